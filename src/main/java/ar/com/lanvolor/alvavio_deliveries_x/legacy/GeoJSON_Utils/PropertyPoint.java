/*
 * Holds the four string properties of a stop marker; GeoJSON.MarcadorParada fills it from its
 * arguments.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.GeoJSON_Utils;

public class PropertyPoint {
    private String referencia;
    private String secuencia;
    private String horario_plan;
    private String color_estado;


    /**
     * The third argument is stored in horario_plan.
     */
    public PropertyPoint(String referencia, String secuencia, String fecha_parda_plan, String color_estado) {
        this.referencia = referencia;
        this.secuencia = secuencia;
        this.horario_plan = fecha_parda_plan;
        this.color_estado = color_estado;
    }
}
