/*
 * Serializable holder with an id, a description and one boolean flag, filled through setters and
 * printed as its description.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities;

import java.io.Serializable;

public class TipoViaje implements Serializable {
    private int IdTipoViaje;
    private String Descripcion;
    /**
     * A primitive boolean, so an unset flag reads false instead of null, unlike the Boolean flags
     * kept in TipoRecurso.
     */
    private boolean PermiteAgregarDocumentosControlables;

    public int getIdTipoViaje() {
        return IdTipoViaje;
    }

    public void setIdTipoViaje(int idTipoViaje) {
        IdTipoViaje = idTipoViaje;
    }

    public String getDescripcion() {
        return Descripcion;
    }

    public void setDescripcion(String descripcion) {
        Descripcion = descripcion;
    }

    public boolean isPermiteAgregarDocumentosControlables() {
        return PermiteAgregarDocumentosControlables;
    }

    public void setPermiteAgregarDocumentosControlables(boolean permiteAgregarDocumentosControlables) {
        PermiteAgregarDocumentosControlables = permiteAgregarDocumentosControlables;
    }

    public TipoViaje() {
    }

    @Override
    public String toString() {
        return Descripcion;
    }
}
