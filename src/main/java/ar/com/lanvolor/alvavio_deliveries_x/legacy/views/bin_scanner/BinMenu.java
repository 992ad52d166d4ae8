/*
 * Menu screen with two image buttons: one opens BinActivity to build an order from a bin, and the
 * other opens BinConsultaDireccion.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.bin_scanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.bin_scanner.consulta.BinConsultaDireccion;

public class BinMenu extends Activity {

    ImageView ivcodigo;
    ImageView ivgeo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu_bin);

        ivcodigo = findViewById(R.id.ivcodigo);
        ivgeo = findViewById(R.id.ivgeo);

        ivcodigo.setOnClickListener(onClickListenerCodigo);
        ivgeo.setOnClickListener(onClickListenerGeo);
    }

    /**
     * These listeners are field initializers, so they are assigned when the activity is
     * constructed, before onCreate attaches them to the views.
     */
    View.OnClickListener onClickListenerCodigo = view -> startActivity(new Intent(getApplicationContext(), BinActivity.class));
    View.OnClickListener onClickListenerGeo = view -> startActivity(new Intent(getApplicationContext(), BinConsultaDireccion.class));


}
