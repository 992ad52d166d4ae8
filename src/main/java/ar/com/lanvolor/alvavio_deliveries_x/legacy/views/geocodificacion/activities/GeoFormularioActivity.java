/*
 * Middle step of the geocoding flow. It receives the chosen coordinates and asks for an external
 * address reference, a client reference or both. It then forwards both texts, with the coordinates
 * unchanged, to ListadoDomicilios.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.geocodificacion.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import ar.com.lanvolor.alvavio_deliveries_x.R;

public class GeoFormularioActivity extends Activity {

    private double latitud;
    private double longitud;

    private EditText refClienteView;
    private EditText refDomicilioView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_geo_formulario);
        Bundle bundle = getIntent().getExtras();
        // Without extras the coordinates keep their default of 0.0.
        if (bundle != null) {
            longitud = bundle.getDouble("longitud");
            latitud = bundle.getDouble("latitud");
        }

        // Both fields are read again at submit time, so they must be found here before
        // registrarUbicacion runs.
        refDomicilioView = (EditText)findViewById(R.id.refDomicilioExternoTxt);
        refClienteView = (EditText)findViewById(R.id.refClienteExternaTxt);
    }

    public void registrarUbicacion(View v) {

        // Only both fields empty is rejected; one filled reference is enough, and the other is
        // sent as an empty string.
        if (TextUtils.isEmpty(refDomicilioView.getText()) && TextUtils.isEmpty(refClienteView.getText())){
            Toast.makeText(getApplicationContext(),"Los campos estan vacíos",Toast.LENGTH_SHORT).show();
        } else {
            // The View parameter is not read; the intent carries exactly the two texts and the two
            // coordinates.
            Intent intent = new Intent(this, ListadoDomicilios.class);
            intent.putExtra("refDomicilio", refDomicilioView.getText().toString());
            intent.putExtra("refCliente", refClienteView.getText().toString());
            intent.putExtra("longitud", longitud);
            intent.putExtra("latitud", latitud);
            startActivity(intent);
        }
    }
}
