/*
 * Represents a payment method and converts a JSON array into a list of them. hydrateArray walks
 * the array by index and passes each element to convert, which reads the keys of the same name
 * into a new instance through its setters. toString returns the description, so any code that
 * turns the object into text shows that description.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FormaPago {

    private int IdFormaPago;

    private String Descripcion;

    private String ReferenciaExterna;

    private boolean RequiereFormaPago;

    private boolean PermiteValidarCantidades;

    private boolean PermitePartidasAbiertas;

    public int getIdFormaPago() {
        return IdFormaPago;
    }

    public void setIdFormaPago(int idFormaPago) {
        IdFormaPago = idFormaPago;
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

    public boolean isRequiereFormaPago() {
        return RequiereFormaPago;
    }

    public void setRequiereFormaPago(boolean requiereFormaPago) {
        RequiereFormaPago = requiereFormaPago;
    }

    public boolean isPermiteValidarCantidades() {
        return PermiteValidarCantidades;
    }

    public void setPermiteValidarCantidades(boolean permiteValidarCantidades) {
        PermiteValidarCantidades = permiteValidarCantidades;
    }

    public boolean isPermitePartidasAbiertas() {
        return PermitePartidasAbiertas;
    }

    public void setPermitePartidasAbiertas(boolean permitePartidasAbiertas) {
        PermitePartidasAbiertas = permitePartidasAbiertas;
    }

    public static List<FormaPago> hydrateArray(JSONArray array) {
        List<FormaPago> formasPagos = new ArrayList<>();
        // Every index adds exactly one entry, so the list matches the array in length and order,
        // and an empty array gives an empty list.
        for (int i = 0; i < array.length(); i++) {
            formasPagos.add(convert(array.optJSONObject(i)));
        }
        return formasPagos;
    }

    private static FormaPago convert(JSONObject data) {
        FormaPago formaPago = new FormaPago();
        // With no explicit defaults, a missing id reads 0, a missing text reads an empty string
        // and each missing flag reads false.
        formaPago.setIdFormaPago(data.optInt("IdFormaPago"));
        formaPago.setDescripcion(data.optString("Descripcion"));
        formaPago.setReferenciaExterna(data.optString("ReferenciaExterna"));
        formaPago.setRequiereFormaPago(data.optBoolean("RequiereFormaPago"));
        formaPago.setPermiteValidarCantidades(data.optBoolean("PermiteValidarCantidades"));
        formaPago.setPermitePartidasAbiertas(data.optBoolean("PermitePartidasAbiertas"));
        return formaPago;
    }

    @Override
    public String toString() {
        // Returns null if the description was never set, as on an instance made with new
        // FormaPago() and no setter calls.
        return Descripcion;
    }
}
