package ar.com.lanvolor.alvavio_deliveries_x.legacy.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Battery readings taken from the sticky ACTION_BATTERY_CHANGED broadcast.
 */
public class Bateria {

    /**
     * The last battery broadcast, or null when the system has none.
     */
    static Intent getEstadoBateria(Context context) {
        return context.getApplicationContext()
                .registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /**
     * Charge level in percent (0-100), or 0 when there is no reading.
     */
    public static int getPorcenBat(Context context) {
        return getPorcenBat(getEstadoBateria(context));
    }

    static int getPorcenBat(Intent batteryStatus) {
        if (batteryStatus == null) return 0;
        int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        if (level < 0 || scale <= 0) return 0;
        return Math.round(level * 100f / scale);
    }

    /**
     * Battery temperature in tenths of a degree Celsius (284 = 28.4 °C), or defaultValue when
     * there is no reading.
     */
    public static int getTempBat(Context context, int defaultValue) {
        Intent batteryStatus = getEstadoBateria(context);
        if (batteryStatus == null) return defaultValue;
        return batteryStatus.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, defaultValue);
    }
}
