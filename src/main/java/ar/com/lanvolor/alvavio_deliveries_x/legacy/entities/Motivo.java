/*
 * Serializable reason record read from a JSON object holding an id and a description.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities;

import java.io.Serializable;

import org.json.JSONObject;

public class Motivo implements Serializable {

    private Long    IdMotivo;
    private String  Descripcion;

    public Motivo(JSONObject JSONMotivo) {
        // The id is read from the key "Id". A missing key boxes to 0L, so the field is non-null
        // unless setIdMotivo later stores null.
        IdMotivo = JSONMotivo.optLong("Id", 0);
        Descripcion = JSONMotivo.optString("Descripcion", "");
    }

    public Long getIdMotivo() {
        return IdMotivo;
    }

    public void setIdMotivo(Long idMotivo) {
        IdMotivo = idMotivo;
    }

    public String getDescripcion() {
        return Descripcion;
    }

    public void setDescripcion(String descripcion) {
        Descripcion = descripcion;
    }
}
