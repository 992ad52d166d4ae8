/*
 * Holds one label tied to an order item: its own long id, the IdOrdenItem it belongs to, the label
 * text, an LPN string and a description, all set and read through plain accessors.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities;

import java.io.Serializable;

public class EtiquetaControlCarga implements Serializable {

    private long IdOrdenItemEtiqueta;
    private long IdOrdenItem;
    private String Etiqueta;
    private String LPN;
    private String Descripcion;

    public long getIdOrdenItemEtiqueta() {
        return IdOrdenItemEtiqueta;
    }

    public void setIdOrdenItemEtiqueta(long idOrdenItemEtiqueta) {
        IdOrdenItemEtiqueta = idOrdenItemEtiqueta;
    }

    public long getIdOrdenItem() {
        return IdOrdenItem;
    }

    public void setIdOrdenItem(long idOrdenItem) {
        IdOrdenItem = idOrdenItem;
    }

    public String getEtiqueta() {
        return Etiqueta;
    }

    public void setEtiqueta(String etiqueta) {
        Etiqueta = etiqueta;
    }

    public String getLPN() {
        return LPN;
    }

    /**
     * The parameter shares the field's name, so this.LPN is needed to assign the field rather than
     * the parameter.
     */
    public void setLPN(String LPN) {
        this.LPN = LPN;
    }

    public String getDescripcion() {
        return Descripcion;
    }

    public void setDescripcion(String descripcion) {
        Descripcion = descripcion;
    }
}
