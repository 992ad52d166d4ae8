/*
 * Carries styling values for a LineString feature. It starts from field defaults that each
 * constructor overrides in part or in full.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.GeoJSON_Utils;

public class PropertyLine {
    /*defaults*/
    String stroke = "#B91717";
    int width = 4;
    double opacity = 0.7;
    String lineCap = "round";
    String lineJoin = "round";
    String dashArray = "7";

    /**
     * Keeps every default, so the line is drawn with the dash value "7".
     */
    public PropertyLine() {
    }

    /**
     * Leaves lineCap, lineJoin and dashArray at their defaults, so the dash value "7" still
     * applies.
     */
    public PropertyLine(String stroke, int width, double opacity) {
        this.stroke = stroke;
        this.opacity = opacity;
        this.width = width;
    }

    public PropertyLine(String stroke, int width, double opacity, String lineCap, String lineJoin, String dashArray) {
        this.stroke = stroke;
        this.opacity = opacity;
        this.width = width;
        this.lineCap = lineCap;
        this.lineJoin = lineJoin;
        this.dashArray = dashArray;
    }
}
