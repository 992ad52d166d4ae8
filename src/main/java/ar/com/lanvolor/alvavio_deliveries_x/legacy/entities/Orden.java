/*
 * Order wrapper that keeps the source JSON object together with three string fields copied from
 * it. toString prints the stored JSON, not the fields, so changes made through the setters never
 * show in it.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities;

import org.json.JSONObject;

public class Orden {
    private JSONObject json;
    private String idOrden;
    private String descripcion;
    private String refOrdenExterna;

    public Orden() {
        // This form leaves the three fields null, and toString then gives the empty object text
        // "{}".
        this.json = new JSONObject();
    }

    public Orden(JSONObject json) {
        this.json             = json;
        // Missing keys become empty strings, so an object built from JSON never holds null in
        // these fields.
        this.idOrden          = json.optString("IdOrden", "");
        this.descripcion      = json.optString("Descripcion", "");
        this.refOrdenExterna  = json.optString("RefOrdenExterna", "");
    }

    @Override
    public String toString() {
        return json.toString();
    }

    public String getIdOrden() {
        return idOrden;
    }

    public void setIdOrden(String idOrden) {
        this.idOrden = idOrden;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getRefOrdenExterna() {
        return refOrdenExterna;
    }

    public void setRefOrdenExterna(String refOrdenExterna) {
        this.refOrdenExterna = refOrdenExterna;
    }
}
