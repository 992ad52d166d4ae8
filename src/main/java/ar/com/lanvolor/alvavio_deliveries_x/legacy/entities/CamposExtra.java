/*
 * Holds one key/value pair, built directly or from a JSON object.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities;

import java.io.Serializable;

import org.json.JSONObject;

public class CamposExtra implements Serializable {
    private String Key;
    private String Value;

    public CamposExtra(String key, String value) {
        Key = key;
        Value = value;
    }

    /**
     * Example: {"Name":"Color","Value":"Rojo"} gives Key "Color". With neither Key nor Name
     * present, Key ends up empty, and a missing Value also yields an empty string.
     */
    public CamposExtra(JSONObject json) {
        // Si "Key" viene vacío o no existe, se usa "Name".
        Key = !json.optString("Key").equals("") ? json.optString("Key") : json.optString("Name");
        Value = json.optString("Value");
    }

    public String getKey() {
        return Key;
    }

    public void setKey(String key) {
        Key = key;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }
}
