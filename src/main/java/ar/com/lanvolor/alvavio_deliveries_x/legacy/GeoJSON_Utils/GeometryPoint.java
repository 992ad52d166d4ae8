/*
 * Holds a Point geometry: the type fixed to GeoJSON.TPOINT and one coordinate pair stored by
 * reference.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.GeoJSON_Utils;

public class GeometryPoint {
    private String type;
    private double[] coordinates;

    public GeometryPoint(double[] c) {
        this.type = GeoJSON.TPOINT;
        this.coordinates = c;
    }

}
