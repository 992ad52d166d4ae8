/*
 * Holds a record with an id, a description, an external reference and a decimal rate, built from
 * JSON. hydrateArray converts each array element through convert in order, and toString exposes
 * the description for display.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TipoImpuesto implements Serializable {

    private int IdTipoImpuesto;
    private String Descripcion;
    private String ReferenciaExterna;
    private double Alicuota;

    public int getIdTipoImpuesto() {
        return IdTipoImpuesto;
    }

    public void setIdTipoImpuesto(int idTipoImpuesto) {
        IdTipoImpuesto = idTipoImpuesto;
    }

    public String getDescripcion() {
        return Descripcion;
    }

    public void setDescripcion(String descripcion) {
        Descripcion = descripcion;
    }

    public String getReferenciaExterna() {
        return ReferenciaExterna;
    }

    public void setReferenciaExterna(String referenciaExterna) {
        ReferenciaExterna = referenciaExterna;
    }

    public double getAlicuota() {
        return Alicuota;
    }

    public void setAlicuota(double alicuota) {
        Alicuota = alicuota;
    }


    /**
     * jsonArray must not be null. Each converted element is added without a null filter, and an
     * empty array gives an empty list.
     */
    public static List<TipoImpuesto> hydrateArray(JSONArray jsonArray) {

        List<TipoImpuesto> response = new ArrayList<>();
        TipoImpuesto post = null;

        for (int i = 0; i < jsonArray.length(); i++) {
            post = convert(jsonArray.optJSONObject(i));
            response.add(post);
        }

        return response;
    }

    private static TipoImpuesto convert(JSONObject jsonObject) {

        TipoImpuesto tipoImpuesto = new TipoImpuesto();

        // Missing keys give 0 for the id and the rate, and empty strings for both texts.
        tipoImpuesto.setIdTipoImpuesto(jsonObject.optInt("IdTipoImpuesto"));
        tipoImpuesto.setDescripcion(jsonObject.optString("Descripcion"));
        tipoImpuesto.setReferenciaExterna(jsonObject.optString("ReferenciaExterna"));
        tipoImpuesto.setAlicuota(jsonObject.optDouble("Alicuota", 0));

        return tipoImpuesto;
    }

    @Override
    public String toString() {
        // After convert this is "" rather than null when Descripcion is missing.
        return Descripcion;
    }
}
