/*
 * Records a location event when the user is logged in. For a "GPS_OFF" event it rebuilds a
 * location from the last saved coordinates, defaulting to 0, and stamps it with the current time.
 * Every accepted location is saved as the new last position. When the "_gps_status" preference is
 * true, the event is also built as JSON and stored as a pending row, which LocationPendingJob
 * later sends.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.util.Log;

import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.SharedPreferencesHelper;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;

import java.sql.Timestamp;
import java.util.Date;

import org.json.JSONObject;

import static android.content.ContentValues.TAG;

public class LocationSave {
    @SuppressLint("LongLogTag")
    public LocationSave(Context context, Location location, String codigo_evento) {

        // Nothing is saved, not even the last position, while no user is logged in.
        if (!UNIApp.isLogged()) return;

        if(codigo_evento.equals("GPS_OFF")){
            // Obtenemos la Ultima ubicacion posible.
            String strLong = (String) SharedPreferencesHelper.get("_gps_longitud", "0");
            String strLat = (String) SharedPreferencesHelper.get("_gps_latitud", "0");
            // The Location is rebuilt from the saved coordinates and does not set altitude or
            // speed, so those fields are whatever Location holds by default.
            location = new Location("");
            location.setLongitude(Double.parseDouble(strLong == null ? "0" : strLong));
            location.setLatitude(Double.parseDouble(strLat == null ? "0" : strLat));
            location.setTime(new Date().getTime());
        }

        // A null location is only accepted for non-"GPS_OFF" codes and ends here with nothing
        // stored.
        if (location == null) return;

        LocationDataSource dataSource;
        dataSource = LocationDataSource.getInstance(context);
        dataSource.open();

        // Guardo la ultima posicion
        SharedPreferencesHelper.put("_gps_longitud", "" + location.getLongitude());
        SharedPreferencesHelper.put("_gps_latitud", "" + location.getLatitude());

        boolean gps_status = (boolean) SharedPreferencesHelper.get("_gps_status", Boolean.FALSE);
        if (gps_status) {
            String fechaHoraRecepcion = "" + new Timestamp(new Date().getTime());
            String fHoraEvento = Utils.getUTCdatetimeAsString();

            JSONObject jString = new JSONObject();
            try {
                jString.put("Latitud", "" + location.getLatitude());
                jString.put("Longitud", "" + location.getLongitude());
                jString.put("FechaHoraEvento", fHoraEvento);
                jString.put("FechaHoraRecepcion", fechaHoraRecepcion);
                jString.put("SystemUser", (String) SharedPreferencesHelper.get("_app_user", ""));
                jString.put("Password", (String) SharedPreferencesHelper.get("", ""));
                jString.put("Dominio", (String) SharedPreferencesHelper.get("_app_dominio", ""));
                jString.put("NroSerie", (String) SharedPreferencesHelper.get("_gps_numero_serie", ""));
                jString.put("Codigo", codigo_evento);
                jString.put("Altitud", "" + location.getAltitude());
                // Location reports speed in m/s; multiplying by 3.6 gives km/h, so 10 m/s becomes
                // 36.0.
                jString.put("Velocidad", "" + (location.getSpeed() * 3.6));

                UNIApp.latitud = location.getLatitude();
                UNIApp.longitud = location.getLongitude();
                // Stored as a JSON string, which LocationPendingJob reads back through getData and
                // posts as the request body.
                boolean isCreated = dataSource.createPending(codigo_evento, location, jString.toString());
                if (!isCreated) {
                    Log.d(TAG, "LocationSave: " + codigo_evento + " no guardado");
                }
            } catch (Exception e) {
                Log.e(TAG, "LocationSave: " + e.getMessage());
            }
        }
    }
}
