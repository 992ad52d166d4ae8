/*
 * Pairs line styling properties with a LineString geometry as one GeoJSON feature, inheriting the
 * fixed "Feature" type.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.GeoJSON_Utils;

public class FeatureLine extends Feature {
    private PropertyLine properties;
    private GeometryLine geometry;

    public FeatureLine(PropertyLine p, GeometryLine g) {
        this.properties = p;
        this.geometry = g;
    }

}
