package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities;

import org.json.JSONObject;

/**
 * Depot built from one element of the obtenerDepositos answer. Missing keys become "", and a
 * numeric id is kept as text.
 */
public class Deposito {
    private String idDeposito;
    private String descripcion;

    public Deposito(JSONObject jsonObject) {
        idDeposito = jsonObject.optString("IdDeposito", "");
        descripcion = jsonObject.optString("Descripcion", "");
    }

    /**
     * The description, which is what the depot spinner shows and matches against.
     */
    @Override
    public String toString() {
        return descripcion;
    }

    public String getIdDeposito() {
        return idDeposito;
    }

    public String getDescripcion() {
        return descripcion;
    }
}
