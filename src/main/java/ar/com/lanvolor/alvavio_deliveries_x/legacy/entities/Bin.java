/*
 * Reads a stop reference and its state id from a JSON object into a serializable holder.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities;

import java.io.Serializable;

import org.json.JSONObject;

public class Bin implements Serializable {
    private String ReferenciaExterna;
    private int IdEstadoParada;

    /**
     * optString and optInt fall back to an empty string and 0 when a key is missing, so an absent
     * field does not make construction throw.
     */
    public Bin(JSONObject json) {
        ReferenciaExterna = json.optString("ReferenciaExterna");
        IdEstadoParada = json.optInt("IdEstadoParada");
    }

    public String getReferenciaExterna() {
        return ReferenciaExterna;
    }

    public void setReferenciaExterna(String referenciaExterna) {
        ReferenciaExterna = referenciaExterna;
    }

    public int getIdEstadoParada() {
        return IdEstadoParada;
    }

    public void setIdEstadoParada(int idEstadoParada) {
        IdEstadoParada = idEstadoParada;
    }
}
