package ar.com.lanvolor.alvavio_deliveries_x.legacy.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import ar.com.lanvolor.alvavio_deliveries_x.databinding.ActivityAccesoUbicacionBinding;

/**
 * Asks the user to turn the GPS on. The button opens the system location settings; once the GPS
 * provider is on (checked each time the screen comes back) the screen closes with RESULT_OK.
 * Leaving with back closes it with RESULT_CANCELED. Settings starts it for result (request 100)
 * when GPS tracking is switched on with the GPS off; the stop detail starts it plainly.
 */
public class AccesoUbicacionActivity extends AppCompatActivity {

    private ActivityAccesoUbicacionBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAccesoUbicacionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.btnActivarGps.setOnClickListener(v -> {
            try {
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Settings.ACTION_SETTINGS));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isGpsEncendido()) {
            setResult(RESULT_OK);
            finish();
        }
    }

    private boolean isGpsEncendido() {
        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
