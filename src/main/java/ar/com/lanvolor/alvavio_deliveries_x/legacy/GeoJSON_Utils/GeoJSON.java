/*
 * Builds GeoJSON objects for map display. Static factories assemble a property object and a
 * geometry into a FeaturePoint or FeatureLine. The GeoJSON class itself wraps a top-level type and
 * a list of features. Field names across these classes follow GeoJSON member names (type,
 * features, properties, geometry, coordinates), so the object tree mirrors the document shape.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.GeoJSON_Utils;

import java.util.ArrayList;
import java.util.List;

public class GeoJSON {
    private String type;
    private List<Feature> features;
    /**
     * Type values from the GeoJSON standard; GeometryLine reads TLINE and GeometryPoint reads
     * TPOINT.
     */
    public static final String TFEATURECOL = "FeatureCollection";
    public static final String TFEATURE = "Feature";
    public static final String TPOINT = "Point";
    public static final String TLINE = "LineString";

    public GeoJSON(String type, List<Feature> features) {
        this.type = type;
        this.features = features;
    }

    /**
     * GeoJSON orders point coordinates longitude first; valor1 goes into the first slot exactly as
     * passed, with no reordering.
     */
    public static FeaturePoint MarcadorParada(String referencia, String secuencia, String horario_plan, String color_estado, double valor1, double valor2) {
        PropertyPoint propertyPoint = new PropertyPoint(referencia, secuencia, horario_plan, color_estado);
        GeometryPoint geometryPoint = new GeometryPoint(new double[]{valor1, valor2});
        FeaturePoint featurePoint = new FeaturePoint(propertyPoint, geometryPoint);
        return featurePoint;
    }

    /**
     * Uses every PropertyLine default, including the dash value "7".
     */
    public static FeatureLine RecorridoPlaneado(double[][] coordinates) {
        PropertyLine propertyLine = new PropertyLine();
        GeometryLine geometryLine = new GeometryLine(coordinates);
        return new FeatureLine(propertyLine, geometryLine);
    }

    public static FeatureLine RecorridoPlaneado(double[][] coordinates, String color, int weight, double opacity) {
        PropertyLine propertyLine = new PropertyLine(color, weight, opacity);
        GeometryLine geometryLine = new GeometryLine(coordinates);
        FeatureLine featureLine = new FeatureLine(propertyLine, geometryLine);
        return featureLine;
    }

    /**
     * Returns two features over the same coordinates: a wide, more transparent line first and a
     * narrow one second. A renderer drawing in list order therefore puts the narrow line on top of
     * the wide one. Both override the default dash value with an empty string.
     */
    public static List<FeatureLine> RecorridoPlaneadoEstilizado(double[][] coordinates) {
        PropertyLine propertyLine = new PropertyLine("#B74839", 8, 0.6, "round", "round", "");
        GeometryLine geometryLine = new GeometryLine(coordinates);
        FeatureLine featureLine = new FeatureLine(propertyLine, geometryLine);

        PropertyLine propertyLine2 = new PropertyLine("#e53935", 3, 0.7, "round", "round", "");
        // Both geometries hold the same array reference, so changing the array later alters both
        // lines.
        GeometryLine geometryLine2 = new GeometryLine(coordinates);
        FeatureLine featureLine2 = new FeatureLine(propertyLine2, geometryLine2);

        List<FeatureLine> featureLines = new ArrayList<>();
        featureLines.add(featureLine);
        featureLines.add(featureLine2);

        return featureLines;
    }
}
