/*
 * Serializable unit with a Long id and a description, built from JSON or from a description alone;
 * the id has no setter, so it is fixed at construction.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities;

import java.io.Serializable;

import org.json.JSONObject;

public class UnidadMedida implements Serializable {

    private Long IdUnidadMedida;
    private String Descripcion;

    public UnidadMedida(JSONObject jsonObject) {
        IdUnidadMedida = jsonObject.optLong("IdUnidadMedida", 0);
        Descripcion = jsonObject.optString("Descripcion", "");
    }

    public UnidadMedida(String Descripcion){
        // -1 marks a unit built without JSON, distinct from the 0 the JSON constructor gives a
        // missing id.
        IdUnidadMedida = -1L;
        this.Descripcion = Descripcion;
    }

    public Long getIdUnidadMedida() {
        return IdUnidadMedida;
    }

    public String getDescripcion() {
        return Descripcion;
    }

    public void setDescripcion(String descripcion) {
        Descripcion = descripcion;
    }
}
