/*
 * Builds payment-method records from JSON objects, each with an id, a description and an external
 * reference. The constructor reads one object, and getMediosPagos turns a whole array into a list
 * by calling that constructor once per element.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MedioPago implements Serializable {

    //Campos
    private int    IdMedioPago;
    private String Descripcion;
    private String ReferenciaExterna;

    //Metodos
    public MedioPago(JSONObject JSONMedioPago) {
        // Missing keys fall back to 0 or the empty string instead of throwing, so a partial object
        // still yields an instance.
        IdMedioPago       = JSONMedioPago.optInt("IdMedioPago", 0);
        Descripcion       = JSONMedioPago.optString("Descripcion", "");
        ReferenciaExterna = JSONMedioPago.optString("ReferenciaExterna", "");
    }

    public static List<MedioPago> getMediosPagos(JSONArray JSONMediosPagos) {
        // Stays null when the array argument is null, so in that case callers get null and not an
        // empty list.
        List<MedioPago> mediosPago = null;

        if (JSONMediosPagos != null) {
            try {
                mediosPago = new ArrayList<MedioPago>(JSONMediosPagos.length());
                for (int i = 0; i < JSONMediosPagos.length(); i++)
                    mediosPago.add(new MedioPago(JSONMediosPagos.getJSONObject(i)));

            } catch (JSONException e) {
                // If any element is not a JSON object, getJSONObject throws and the partly filled
                // list is discarded. For example, an array of three whose third entry is a number
                // gives an empty list, not two records.
                mediosPago = new ArrayList<MedioPago>(0);
            }
        }
        return mediosPago;
    }

    public int getIdMedioPago() {
        return IdMedioPago;
    }

    public void setIdMedioPago(int idMedioPago) {
        IdMedioPago = idMedioPago;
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
}
