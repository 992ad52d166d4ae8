/*
 * Holds an id, a reference, a description and debit and credit permission flags read from a JSON
 * object, which its only constructor requires; the setters allow later edits.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities;

import java.io.Serializable;

import org.json.JSONObject;

public class TipoCuenta implements Serializable {

    private int IdTipoCuenta;
    private String ReferenciaExterna;
    private String Descripcion;
    private boolean PermiteDebito;
    private boolean PermiteCredito;

    public TipoCuenta(JSONObject jsonObject) {

        // jsonObject must not be null. Missing keys default to 0, empty strings and false, so a
        // bare JSON object yields an instance with both permissions off.
        this.IdTipoCuenta = jsonObject.optInt("IdTipoCuenta", 0);
        this.ReferenciaExterna = jsonObject.optString("ReferenciaExterna", "");
        this.Descripcion = jsonObject.optString("Descripcion", "");
        this.PermiteDebito = jsonObject.optBoolean("PermiteDebito", false);
        this.PermiteCredito = jsonObject.optBoolean("PermiteCredito", false);

    }

    public int getIdTipoCuenta() {
        return IdTipoCuenta;
    }

    public void setIdTipoCuenta(int idTipoCuenta) {
        IdTipoCuenta = idTipoCuenta;
    }

    public String getReferenciaExterna() {
        return ReferenciaExterna;
    }

    public void setReferenciaExterna(String referenciaExterna) {
        ReferenciaExterna = referenciaExterna;
    }

    public String getDescripcion() {
        return Descripcion;
    }

    public void setDescripcion(String descripcion) {
        Descripcion = descripcion;
    }

    public boolean isPermiteDebito() {
        return PermiteDebito;
    }

    public void setPermiteDebito(boolean permiteDebito) {
        PermiteDebito = permiteDebito;
    }

    public boolean isPermiteCredito() {
        return PermiteCredito;
    }

    public void setPermiteCredito(boolean permiteCredito) {
        PermiteCredito = permiteCredito;
    }
}
