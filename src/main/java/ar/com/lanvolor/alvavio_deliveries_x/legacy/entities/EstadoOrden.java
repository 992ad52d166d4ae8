/*
 * Represents one order state read from a JSON object. The constructor copies each key of the same
 * name into the fields through the setters and fills in defaults for missing keys. The fields are
 * public and also reachable through getters and setters, so both paths read and write the same
 * values.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities;

import java.io.Serializable;

import org.json.JSONObject;

public class EstadoOrden implements Serializable{

    public long IdEstadoOrden;
    public String Descripcion;
    public String ReferenciaExterna;
    public boolean Barcode;
    public int Color;
    public boolean Final;
    public boolean Anulacion;

    //Ejmplo de json de un estado de orden
    //{
    //      "IdEstadoOrden": 0,
    //      "Descripcion": "string",
    //      "ReferenciaExterna": "string",
    //      "Barcode": true,
    //      "Color": 0,
    //      "Final": false,
    //      "Anulacion": false
    //}

    public EstadoOrden(JSONObject json){
        // optString gives an empty string and optInt gives 0 when a key is missing; the id is read
        // as an int and widened to the long field.
        setDescripcion(json.optString("Descripcion"));
        setIdEstadoOrden(json.optInt("IdEstadoOrden"));
        setReferenciaExterna(json.optString("ReferenciaExterna"));
        // Barcode defaults to true when absent, while Final and Anulacion default to false, so an
        // empty object gives a state with Barcode set and neither flag raised.
        setBarcode(json.optBoolean("Barcode", true));
        setColor(json.optInt("Color", 0));
        setFinal(json.optBoolean("Final", false));
        setAnulacion(json.optBoolean("Anulacion", false));
    }

    public long getIdEstadoOrden() {
        return IdEstadoOrden;
    }

    public void setIdEstadoOrden(long idEstadoOrden) {
        IdEstadoOrden = idEstadoOrden;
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

    public boolean isBarcode() {
        return Barcode;
    }

    public void setBarcode(boolean barcode) {
        Barcode = barcode;
    }

    public int getColor() {
        return Color;
    }

    public void setColor(int color) {
        Color = color;
    }

    public void setFinal(boolean aFinal) {
        Final = aFinal;
    }

    public boolean getFinal(){
        return Final;
    }

    public void setAnulacion(boolean anulacion) { Anulacion = anulacion; }

    public boolean getAnulacion() { return Anulacion; }

}
