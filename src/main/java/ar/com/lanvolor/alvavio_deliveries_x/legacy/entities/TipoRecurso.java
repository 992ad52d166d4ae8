/*
 * Plain holder for a resource type. It declares no constructor, so it is filled field by field
 * through setters. It also carries one static id value that any code can read or reassign.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities;

public class TipoRecurso {

    /**
     * Static and not final, so every instance shares it, and a reassignment anywhere changes it
     * for all readers.
     */
    public static int ID_TIPO_RECURSO_CONDUCTOR = 2;

    private int IdTipoRecurso;
    private String Descripcion;
    /**
     * The flags are Boolean objects, not primitives, so each stays null until its setter runs.
     * Unboxing an unset one into a boolean throws NullPointerException.
     */
    private Boolean Nominado;
    private Boolean ControlUbicacion;
    private Boolean Imprimible;
    private String ReferenciaExterna;
    private Boolean Estandar;
    /**
     * Int fields start at 0 when never set, so an unset value cannot be told apart from an
     * explicit zero.
     */
    private int IdEstadoRecursoInicial;
    private Boolean esFijo;
    private Boolean esPersona;
    private int OrdenVisualizacion;
    private Boolean Descartable;

    public int getIdTipoRecurso() { return IdTipoRecurso; }

    public void setIdTipoRecurso(int idTipoRecurso) { IdTipoRecurso = idTipoRecurso; }

    public String getDescripcion() { return Descripcion; }

    public void setDescripcion(String descripcion) { Descripcion = descripcion; }

    public Boolean getNominado() { return Nominado; }

    public void setNominado(Boolean nominado) { Nominado = nominado; }

    public Boolean getControlUbicacion() { return ControlUbicacion; }

    public void setControlUbicacion(Boolean controlUbicacion) { ControlUbicacion = controlUbicacion; }

    public Boolean getImprimible() { return Imprimible; }

    public void setImprimible(Boolean imprimible) { Imprimible = imprimible; }

    public String getReferenciaExterna() { return ReferenciaExterna; }

    public void setReferenciaExterna(String referenciaExterna) { ReferenciaExterna = referenciaExterna; }

    public Boolean getEstandar() { return Estandar; }

    public void setEstandar(Boolean estandar) { Estandar = estandar; }

    public int getIdEstadoRecursoInicial() { return IdEstadoRecursoInicial; }

    public void setIdEstadoRecursoInicial(int idEstadoRecursoInicial) { IdEstadoRecursoInicial = idEstadoRecursoInicial; }

    public Boolean getEsFijo() { return esFijo; }

    public void setEsFijo(Boolean esFijo) { this.esFijo = esFijo; }

    /**
     * Uses the is prefix yet returns a nullable Boolean, as isDescartable does, so callers must
     * check for null before testing it.
     */
    public Boolean isEsPersona() { return esPersona; }

    public void setEsPersona(Boolean esPersona) { this.esPersona = esPersona; }

    public int getOrdenVisualizacion() { return OrdenVisualizacion; }

    public void setOrdenVisualizacion(int ordenVisualizacion) { OrdenVisualizacion = ordenVisualizacion; }

    @Override
    public String toString() {
        return Descripcion;
    }

    public Boolean isDescartable() { return Descartable; }

    public void setDescartable(Boolean descartable) { Descartable = descartable; }
}
