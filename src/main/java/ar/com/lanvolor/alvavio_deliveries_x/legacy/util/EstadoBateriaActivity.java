/*
 * Battery and device screen. onCreate fills the device rows once and fills the battery rows from
 * the current sticky battery reading. After that, each battery broadcast received between onResume
 * and onPause redraws every battery row through mostrarBateria. Each battery row starts as the "no
 * data" text and is replaced only when the reading carries a usable value. Small switch helpers
 * turn BatteryManager codes into string resources. The capacity estimate reuses the level that
 * Bateria.getPorcenBat computes.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.databinding.ActivityEstadoBateriaBinding;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.InformacionDispositivo;

/**
 * Battery and device screen, opened from the main menu's battery item. The battery rows follow
 * the system's battery broadcasts while the screen is shown.
 */
public class EstadoBateriaActivity extends AppCompatActivity {

    private ActivityEstadoBateriaBinding binding;

    /**
     * Kept as one field so that onPause can unregister the same instance that onResume registered;
     * unregisterReceiver needs that exact object.
     */
    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs on the main thread, so it can write to the views directly; each broadcast
            // replaces every battery row.
            mostrarBateria(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityEstadoBateriaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(R.string.estado_bateria_titulo);
        if (getSupportActionBar() != null) getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Device rows do not change while the screen is open, so they are written only here.
        mostrarDispositivo();
        // Shows a reading before the first broadcast arrives; if getEstadoBateria returns null,
        // every battery row shows the no-data text.
        mostrarBateria(Bateria.getEstadoBateria(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // ACTION_BATTERY_CHANGED is sticky: registering also delivers the current reading.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops updates while the screen is hidden; each onResume registers once, so each onPause
        // unregisters once.
        unregisterReceiver(batteryReceiver);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The Up arrow just closes this screen and returns to whatever opened it.
        finish();
        return true;
    }

    private void mostrarDispositivo() {
        InformacionDispositivo info = Utils.getDeviceInfo();
        binding.modeloTextView.setText(getString(R.string.dispositivo_modelo, info.getMarca(), info.getModelo()));
        binding.sistemaOperativoTextView.setText(getString(R.string.dispositivo_sistema_operativo, Build.VERSION.RELEASE, Build.VERSION.SDK_INT));
        // Trimmed before it is shown; the OS release and API level on the previous line come
        // straight from Build.
        binding.arquitecturaTextView.setText(getString(R.string.dispositivo_arquitectura, info.getArquitectura().trim()));
    }

    private void mostrarBateria(Intent status) {
        String sinDato = getString(R.string.bateria_sin_dato);
        // Every value defaults to the no-data text, so a null reading or a missing extra still
        // gives a labelled row.
        String nivel = sinDato, estado = sinDato, salud = sinDato, temperatura = sinDato,
                voltaje = sinDato, tecnologia = sinDato, enchufado = sinDato, capacidad = sinDato;

        if (status != null) {
            // getPorcenBat gives 0 when the level or scale is missing; that 0 is shown as the
            // level and also makes capacidadEstimada return 0.
            int porcentaje = Bateria.getPorcenBat(status);
            nivel = getString(R.string.bateria_valor_porcentaje, porcentaje);
            // The -1 defaults fall into the unknown branch of textoEstado and textoSalud.
            estado = getString(textoEstado(status.getIntExtra(BatteryManager.EXTRA_STATUS, -1)));
            salud = getString(textoSalud(status.getIntExtra(BatteryManager.EXTRA_HEALTH, -1)));
            // The default here is 0, which textoEnchufado shows as "not plugged", so a missing
            // extra reads as running on battery.
            enchufado = getString(textoEnchufado(status.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0)));

            // MIN_VALUE marks "absent" because 0 or a negative temperature is a real reading; the
            // value is in tenths of a degree, so 284 becomes 28.4.
            int decimasGrado = status.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, Integer.MIN_VALUE);
            if (decimasGrado != Integer.MIN_VALUE)
                temperatura = getString(R.string.bateria_valor_temperatura, decimasGrado / 10f);

            // Millivolts: 4123 is shown as 4.123 V; zero or negative is treated as no reading.
            int milivoltios = status.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
            if (milivoltios > 0)
                voltaje = getString(R.string.bateria_valor_voltaje, milivoltios / 1000f);

            String tec = status.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
            if (tec != null && !tec.isEmpty()) tecnologia = tec;

            // Left as no data whenever the estimate is 0.
            int mAh = capacidadEstimada(porcentaje);
            if (mAh > 0) capacidad = getString(R.string.bateria_valor_capacidad, mAh);
        }

        binding.txtBateriaNivel.setText(getString(R.string.bateria_dato, getString(R.string.bateria_nivel), nivel));
        binding.txtBateriaEstado.setText(getString(R.string.bateria_dato, getString(R.string.bateria_estado), estado));
        binding.txtBateriaSalud.setText(getString(R.string.bateria_dato, getString(R.string.bateria_salud), salud));
        binding.txtBateriaTemperatura.setText(getString(R.string.bateria_dato, getString(R.string.bateria_temperatura), temperatura));
        binding.txtBateriaVoltaje.setText(getString(R.string.bateria_dato, getString(R.string.bateria_voltaje), voltaje));
        binding.txtBateriaTecnologia.setText(getString(R.string.bateria_dato, getString(R.string.bateria_tecnologia), tecnologia));
        binding.txtBateriaEnchufado.setText(getString(R.string.bateria_dato, getString(R.string.bateria_enchufado), enchufado));
        binding.txtBateriaCapacidad.setText(getString(R.string.bateria_dato, getString(R.string.bateria_capacidad), capacidad));
    }

    /**
     * Full-charge capacity in mAh, estimated from the charge counter (µAh left) and the level; 0
     * when the device does not report the counter.
     */
    private int capacidadEstimada(int porcentaje) {
        BatteryManager bm = (BatteryManager) getSystemService(Context.BATTERY_SERVICE);
        // A level of 0 returns early, which also keeps the division below from dividing by zero.
        if (bm == null || porcentaje <= 0) return 0;
        int microAh = bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
        if (microAh <= 0 || microAh == Integer.MIN_VALUE) return 0;
        // Scales the remaining charge up to 100 %: 2,000,000 µAh at 50 % gives 2000 mAh × 100 / 50
        // = 4000 mAh.
        return Math.round(microAh / 1000f * 100f / porcentaje);
    }

    private static int textoEstado(int estado) {
        switch (estado) {
            case BatteryManager.BATTERY_STATUS_CHARGING: return R.string.bateria_estado_cargando;
            case BatteryManager.BATTERY_STATUS_DISCHARGING: return R.string.bateria_estado_descargando;
            case BatteryManager.BATTERY_STATUS_FULL: return R.string.bateria_estado_completa;
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING: return R.string.bateria_estado_no_cargando;
            // Any other code, including the -1 default, shows as unknown.
            default: return R.string.bateria_desconocido;
        }
    }

    private static int textoSalud(int salud) {
        switch (salud) {
            case BatteryManager.BATTERY_HEALTH_GOOD: return R.string.bateria_salud_buena;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT: return R.string.bateria_salud_sobrecalentada;
            case BatteryManager.BATTERY_HEALTH_DEAD: return R.string.bateria_salud_agotada;
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE: return R.string.bateria_salud_sobretension;
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE: return R.string.bateria_salud_falla;
            case BatteryManager.BATTERY_HEALTH_COLD: return R.string.bateria_salud_fria;
            default: return R.string.bateria_desconocido;
        }
    }

    /**
     * Only exact matches get their own text; any other value shows as unknown.
     */
    private static int textoEnchufado(int enchufado) {
        switch (enchufado) {
            case BatteryManager.BATTERY_PLUGGED_AC: return R.string.bateria_enchufado_ca;
            case BatteryManager.BATTERY_PLUGGED_USB: return R.string.bateria_enchufado_usb;
            case BatteryManager.BATTERY_PLUGGED_WIRELESS: return R.string.bateria_enchufado_inalambrico;
            case 0: return R.string.bateria_enchufado_no;
            default: return R.string.bateria_desconocido;
        }
    }
}
