/*
 * Holds a LineString geometry: the type fixed to GeoJSON.TLINE and coordinate pairs stored by
 * reference.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.GeoJSON_Utils;

public class GeometryLine {
    String type;
    double[][] coordinates;

    public GeometryLine(double[][] c) {
        this.type = GeoJSON.TLINE;
        this.coordinates = c;
    }
}
