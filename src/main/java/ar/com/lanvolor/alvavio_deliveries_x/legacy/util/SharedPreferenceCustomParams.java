package ar.com.lanvolor.alvavio_deliveries_x.legacy.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the custom parameters the server sends in the login configuration. UNIApp.setConf stores
 * them in "user_session" under "CustomParams" as a JSON array of {Clave, Valor}, the same shape
 * as the login's "parametros".
 */
public class SharedPreferenceCustomParams {

    private static final String USER_SESSION = "user_session";
    private static final String CUSTOM_PARAMS = "CustomParams";

    /**
     * The Valor of the first entry whose Clave equals key (trimmed, ignoring case, as setConf
     * matches "parametros"), as text. defaultValue when nothing is stored, the text is not an
     * array, or no entry has that key.
     */
    public static String getCustomStringParam(Context context, String key, String defaultValue) {
        if (context == null || key == null) return defaultValue;

        SharedPreferences pref = context.getSharedPreferences(USER_SESSION, Context.MODE_PRIVATE);
        String stored = pref.getString(CUSTOM_PARAMS, "[]");
        if (stored == null || stored.trim().isEmpty()) return defaultValue;

        try {
            JSONArray params = new JSONArray(stored);
            for (int i = 0; i < params.length(); i++) {
                JSONObject param = params.optJSONObject(i);
                if (param == null) continue;
                if (key.trim().equalsIgnoreCase(param.optString("Clave", "").trim())) {
                    if (param.isNull("Valor")) return defaultValue;
                    return param.optString("Valor", defaultValue);
                }
            }
        } catch (JSONException e) {
            Log.e("CustomParams", e.getMessage());
        }
        return defaultValue;
    }
}
