/*
 * Holds an image reference as a file path with a description and a classification, linked to a
 * stop by IdParada and to an order request by IdPedido; all values are set and read through plain
 * accessors.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities;

import java.io.Serializable;

public class Imagen implements Serializable {

    /**
     * Both ids are int and read 0 until set.
     */
    private int IdParada;
    private int IdPedido;
    private String Path;
    private String Descripcion;
    private String Clasificacion;

    public int getIdParada() {
        return IdParada;
    }

    public int getIdPedido() {
        return IdPedido;
    }

    public String getPath() {
        return Path;
    }

    public String getClasificacion() {
        return Clasificacion;
    }

    public String getDescripcion() {
        return Descripcion;
    }

    public void setIdParada(int idParada) {
        this.IdParada = idParada;
    }

    public void setIdPedido(int idPedido) {
        this.IdPedido = idPedido;
    }

    public void setPath(String path) {
        Path = path;
    }

    public void setDescripcion(String descripcion) {
        Descripcion = descripcion;
    }

    public void setClasificacion(String clasificacion) {
        Clasificacion = clasificacion;
    }
}
