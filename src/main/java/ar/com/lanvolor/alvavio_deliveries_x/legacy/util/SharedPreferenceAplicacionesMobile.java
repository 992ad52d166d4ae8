package ar.com.lanvolor.alvavio_deliveries_x.legacy.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.ApplicationMobile;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the companion apps the server lists in the login configuration. UNIApp.setConf stores
 * them in "user_session" under "AplicacionesMobile" as a JSON array of
 * {Application, Descripcion, Version, ActualizacionObligatoria}.
 */
public class SharedPreferenceAplicacionesMobile {

    private static final String USER_SESSION = "user_session";
    private static final String KEY_APLICACIONES_MOBILE = "AplicacionesMobile";

    /**
     * One entry per object of the stored array; absent text fields read as "" and an absent flag
     * as false. Nothing stored, or text that is not an array, gives an empty list.
     */
    public static List<ApplicationMobile> getAplicacionesMobile(Context context) {
        List<ApplicationMobile> apps = new ArrayList<>();
        if (context == null) return apps;

        SharedPreferences pref = context.getSharedPreferences(USER_SESSION, Context.MODE_PRIVATE);
        String stored = pref.getString(KEY_APLICACIONES_MOBILE, "[]");
        if (stored == null || stored.trim().isEmpty()) return apps;

        try {
            JSONArray array = new JSONArray(stored);
            for (int i = 0; i < array.length(); i++) {
                JSONObject app = array.optJSONObject(i);
                if (app == null) continue;
                apps.add(new ApplicationMobile(
                        app.optString("Application", ""),
                        app.optString("Descripcion", ""),
                        app.optString("Version", ""),
                        app.optBoolean("ActualizacionObligatoria", false)));
            }
        } catch (JSONException e) {
            Log.e("AplicacionesMobile", e.getMessage());
        }
        return apps;
    }
}
