/*
 * Base for GeoJSON features, fixing the type member to "Feature".
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.GeoJSON_Utils;

public class Feature {
    private String type ;

    public Feature() {
        this.type = "Feature";
    }
}
