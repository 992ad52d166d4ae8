/*
 * Holds one order type read from a JSON object, keeping all six values as strings behind plain
 * getters and setters, with the description doubling as its text form.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities;

import org.json.JSONObject;

public class TipoOrden {
    private String idTipoOrden;
    private String descripcion;
    private String idEmpresa;
    private String color;
    private String referenciaExterna;
    private String nivel;

    /**
     * Each key is read with optString, so a missing key or a JSON null leaves an empty string
     * rather than null, and a non-string value is stored as its text; for example, a number 3
     * becomes "3".
     */
    public TipoOrden(JSONObject jsonObject) {
        idTipoOrden = jsonObject.optString("IdTipoOrden", "");
        descripcion = jsonObject.optString("Descripcion", "");
        idEmpresa = jsonObject.optString("IdEmpresa", "");
        color = jsonObject.optString("Color", "");
        referenciaExterna = jsonObject.optString("ReferenciaExterna", "");
        nivel = jsonObject.optString("Nivel", "");
    }

    @Override
    public String toString() {
        return descripcion;
    }

    public String getIdTipoOrden() {
        return idTipoOrden;
    }

    public void setIdTipoOrden(String idTipoOrden) {
        this.idTipoOrden = idTipoOrden;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getIdEmpresa() {
        return idEmpresa;
    }

    public void setIdEmpresa(String idEmpresa) {
        this.idEmpresa = idEmpresa;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getReferenciaExterna() {
        return referenciaExterna;
    }

    public void setReferenciaExterna(String referenciaExterna) {
        this.referenciaExterna = referenciaExterna;
    }

    public String getNivel() {
        return nivel;
    }

    public void setNivel(String nivel) {
        this.nivel = nivel;
    }
}
