/*
 * Pairs stop properties with a Point geometry as one GeoJSON feature, inheriting the fixed
 * "Feature" type.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.GeoJSON_Utils;

public class FeaturePoint extends Feature {
    private PropertyPoint properties;
    private GeometryPoint geometry;

    public FeaturePoint(PropertyPoint p, GeometryPoint g) {
        this.properties = p;
        this.geometry = g;
    }
}
