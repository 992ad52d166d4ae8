/*
 * Supplies app configuration as JSON; getConfiguracion returns a new empty JSONObject.
 */
package ar.com.lanvolor.alvavio_deliveries_x;

import org.json.JSONObject;

public class SettingsGenerator {

    public static JSONObject getConfiguracion() {
        return new JSONObject();
    }

}
