/*
 * Groups one Documento with its list of Archivo records. Both are set through the constructor and
 * can be replaced through setters, and the list is stored as the reference passed in.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities;

import java.util.List;

public class Documentacion {
    private Documento Documento;
    private List<ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Archivo> Archivo;

    /**
     * Neither argument is checked, so either may be null.
     */
    public Documentacion(Documento documento, List<ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Archivo> archivo) {
        Documento = documento;
        Archivo = archivo;
    }

    public Documento getDocumento() {
        return Documento;
    }

    public void setDocumento(Documento documento) {
        Documento = documento;
    }

    public List<ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Archivo> getArchivo() {
        return Archivo;
    }

    public void setArchivo(List<ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Archivo> archivo) {
        Archivo = archivo;
    }
}
