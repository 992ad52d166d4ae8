package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities;

import java.util.concurrent.Callable;

/**
 * Describes one menu button: resource, caption, visibility, style and the action it runs. Unlike
 * the other entities here, it does not implement Serializable.
 */
public class OpcionesMenu {

    public enum EBOTON {
        EB_NORMAL,
        EB_WARNING,
        EB_INFO,
        EB_EROR
    }

    // Campos del objeto.
    private int		   idOpt;
    private int        idRes;
    private String     titulo;
    private boolean    mostrar;
    private EBOTON     tipo;
    private Callable<Void> method;
    //metodos

    /**
     *
     * @param idRes        Resource ID del boton.
     * @param titulo       Titulo que se mostrara en el boton.
     * @param mostrar      true: Aparece, false: No aparece.
     * @param idOpt        Id de la opcion asignada.
     * @param tipo         Tipo de boton.
     * @param method       Metodo a ser ejecutado por el boton.
     */
    public OpcionesMenu(int idRes, String titulo, boolean mostrar, int idOpt,
                        EBOTON tipo, Callable<Void> method) {
        this.idOpt   = idOpt;
        this.idRes   = idRes;
        this.titulo  = titulo;
        this.mostrar = mostrar;
        this.tipo    = tipo;
        this.method  = method;
    }

    /**
     * Builds a plain EB_NORMAL button with no action, so getMethod returns null for it.
     */
    public OpcionesMenu(int idRes, String titulo, boolean mostrar, int idOpt) {
        this.idOpt   = idOpt;
        this.idRes   = idRes;
        this.titulo  = titulo;
        this.mostrar = mostrar;
        this.tipo    = EBOTON.EB_NORMAL;
        this.method  = null;
    }

    public int getIdOpt() {
        return idOpt;
    }
    public int getIdRes() {
        return idRes;
    }
    public String getTitulo() {
        return titulo;
    }
    public boolean isMostrar() {
        return mostrar;
    }
    public EBOTON getTipo() {
        return tipo;
    }
    /**
     * Null after the four-argument constructor or setMethod(null). Check for null before calling
     * call().
     */
    public Callable<Void> getMethod() {return method; }
    public void setIdOpt(int idOpt) {
        this.idOpt = idOpt;
    }
    public void setIdRes(int idRes) {
        this.idRes = idRes;
    }
    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }
    public void setMostrar(boolean mostrar) {
        this.mostrar = mostrar;
    }
    public void setTipo(EBOTON tipo) {
        this.tipo = tipo;
    }
    public void setMethod(Callable<Void> method) {this.method = method;}
}
