/*
 * Serializable currency record filled from one JSON object: id, description, symbol and ISO code.
 * Missing keys default to 0 or the empty string, because the opt accessors do not throw on
 * absence. The setters allow later changes.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities;

import java.io.Serializable;

import org.json.JSONObject;

public class Moneda  implements Serializable {

    private int IdMoneda;
    private String Descripcion;
    private String Simbolo;
    private String ISO;

    public Moneda(JSONObject JSONMoneda) {
        // Keys are read with exactly this capitalization, so a key spelled idMoneda would be
        // ignored and leave 0.
        IdMoneda        = JSONMoneda.optInt("IdMoneda", 0);
        Descripcion     = JSONMoneda.optString("Descripcion", "");
        Simbolo         = JSONMoneda.optString("Simbolo", "");
        ISO             = JSONMoneda.optString("ISO", "");
    }

    public int getIdMoneda() {
        return IdMoneda;
    }

    public void setIdMoneda(int idMoneda) {
        IdMoneda = idMoneda;
    }

    public String getDescripcion() {
        return Descripcion;
    }

    public void setDescripcion(String descripcion) {
        Descripcion = descripcion;
    }

    public String getSimbolo() {
        return Simbolo;
    }

    public void setSimbolo(String simbolo) {
        Simbolo = simbolo;
    }

    public String getISO() {
        return ISO;
    }

    public void setISO(String ISO) {
        this.ISO = ISO;
    }
}
