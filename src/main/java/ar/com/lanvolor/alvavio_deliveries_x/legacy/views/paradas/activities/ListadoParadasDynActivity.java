/*
 * Shows a screen with the activity_listado_paradas_dyn layout on top of BaseActivity, adds no
 * behaviour of its own and ignores the base view it is given.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.activities;

import android.os.Bundle;
import android.view.View;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.BaseActivity;

public class ListadoParadasDynActivity extends BaseActivity {

    @Override
    protected void setBaseview(View baseview) {}

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listado_paradas_dyn);
    }
}
