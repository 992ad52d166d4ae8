/*
 * Plain holder for a file record: an id, a description, a login, a creation date kept as text, a
 * type and the content. The constructor sets all six together, and setters change them afterwards.
 * No value is parsed or checked, so a date or content string is kept exactly as given.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities;

public class Archivo {

    private int IdArchivo;
    private String Descripcion;
    private String Login;
    private String FechaCreacion;
    private String Tipo;
    private String Contenido;

    /**
     * Argument order matches field order, and every field is assigned directly.
     */
    public Archivo(int idArchivo, String descripcion, String login, String fechaCreacion, String tipo, String contenido) {
        IdArchivo = idArchivo;
        Descripcion = descripcion;
        Login = login;
        FechaCreacion = fechaCreacion;
        Tipo = tipo;
        Contenido = contenido;
    }

    public int getIdArchivo() {
        return IdArchivo;
    }

    public void setIdArchivo(int idArchivo) {
        IdArchivo = idArchivo;
    }

    public String getDescripcion() {
        return Descripcion;
    }

    public void setDescripcion(String descripcion) {
        Descripcion = descripcion;
    }

    public String getLogin() {
        return Login;
    }

    public void setLogin(String login) {
        Login = login;
    }

    public String getFechaCreacion() {
        return FechaCreacion;
    }

    public void setFechaCreacion(String fechaCreacion) {
        FechaCreacion = fechaCreacion;
    }

    public String getTipo() {
        return Tipo;
    }

    public void setTipo(String tipo) {
        Tipo = tipo;
    }

    public String getContenido() {
        return Contenido;
    }

    public void setContenido(String contenido) {
        Contenido = contenido;
    }
}
