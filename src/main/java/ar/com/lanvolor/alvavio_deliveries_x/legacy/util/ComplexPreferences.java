package ar.com.lanvolor.alvavio_deliveries_x.legacy.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON values kept in a named SharedPreferences file ("unigismobile"): profiles, the offline copy
 * of the stops and similar blocks. Each value is one string entry: putJson stores
 * JSONObject.toString(), putObject stores the object's Gson JSON.
 *
 * Every put is applied at once (callers such as the profile editor never call commit); commit()
 * writes the file synchronously, for callers that need the values on disk before going on.
 */
public class ComplexPreferences {

    private static final String TAG = "ComplexPreferences";
    private static final Gson GSON = new Gson();

    private final SharedPreferences preferences;

    private ComplexPreferences(Context context, String namePreferences, int mode) {
        if (namePreferences == null || namePreferences.isEmpty()) {
            namePreferences = "complex_preferences";
        }
        preferences = context.getSharedPreferences(namePreferences, mode);
    }

    public static ComplexPreferences getComplexReferences(Context context, String namePreferences, int mode) {
        return new ComplexPreferences(context, namePreferences, mode);
    }

    public void putJson(String key, JSONObject json) {
        if (json == null) {
            preferences.edit().remove(key).apply();
            return;
        }
        preferences.edit().putString(key, json.toString()).apply();
    }

    /**
     * The stored object, or null when the key is missing or its value is not a JSON object.
     */
    public JSONObject getJson(String key) {
        String value = preferences.getString(key, null);
        if (value == null) return null;
        try {
            return new JSONObject(value);
        } catch (JSONException e) {
            Log.e(TAG, "getJson " + key + ": " + e.getMessage());
            return null;
        }
    }

    public void putObject(String key, Object object) {
        if (object == null) {
            preferences.edit().remove(key).apply();
            return;
        }
        preferences.edit().putString(key, GSON.toJson(object)).apply();
    }

    /**
     * The stored value read back as type, or null when the key is missing or does not parse as
     * that type.
     */
    public <T> T getObject(String key, Class<T> type) {
        String value = preferences.getString(key, null);
        if (value == null) return null;
        try {
            return GSON.fromJson(value, type);
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "getObject " + key + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * Writes the file now. The puts above are already in memory and on their way to disk.
     */
    public void commit() {
        preferences.edit().commit();
    }
}
