/*
 * Represents an order-request state built from a JSON object, keeping its id, description and
 * external reference in public fields that the getters and setters also expose.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities;

import java.io.Serializable;

import org.json.JSONObject;

public class EstadoPedido implements Serializable {

    public int IdEstadoPedido;
    public String Descripcion;
    public String ReferenciaExterna;
    public int Color;

    //Ejmplo de json de un estado de pedido
    //      "IdEstadoPedido": 0,
    //      "Descripcion": "string",
    //      "ReferenciaExterna": "string",

    public EstadoPedido(JSONObject json){
        setDescripcion(json.optString("Descripcion"));
        // setIdEstadoOrden is the setter of IdEstadoPedido; a missing key leaves the id at 0.
        setIdEstadoOrden(json.optInt("IdEstadoPedido"));
        setReferenciaExterna(json.optString("ReferenciaExterna"));
    }

    public int getIdEstadoPedido() {
        return IdEstadoPedido;
    }

    public void setIdEstadoOrden(int idEstadoOrden) {
        IdEstadoPedido = idEstadoOrden;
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

    /**
     * Color is not read by the constructor, so it stays 0 unless setColor is called.
     */
    public int getColor() { return Color; }

    public void setColor(int color) { Color = color; }
}
