/*
 * Holds a resource type id together with an origin and a destination type value, filled through
 * setters after the empty constructor.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities;

public class TipoRecursoMovimiento {

    private int IdTipoRecursoMovimiento;
    private int IdTipoRecurso;
    private String TipoOrigen;
    private String TipoDestino;

    /**
     * Until set, both ids read as 0 and both type strings as null.
     */
    public TipoRecursoMovimiento(){}

    public int getIdTipoRecursoMovimiento() { return IdTipoRecursoMovimiento; }

    public int getIdTipoRecurso() { return IdTipoRecurso; }

    public String getTipoOrigen() { return TipoOrigen; }

    public String getTipoDestino() { return TipoDestino; }

    public void setIdTipoRecursoMovimiento(int idTipoRecursoMovimiento) { IdTipoRecursoMovimiento = idTipoRecursoMovimiento; }

    public void setIdTipoRecurso(int idTipoRecurso) { IdTipoRecurso = idTipoRecurso; }

    public void setTipoOrigen(String tipoOrigen) { TipoOrigen = tipoOrigen; }

    public void setTipoDestino(String tipoDestino) { TipoDestino = tipoDestino; }

}
