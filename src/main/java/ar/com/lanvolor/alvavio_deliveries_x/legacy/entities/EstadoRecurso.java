/*
 * Represents a resource state built from a JSON object: id, description, external reference,
 * color, a resource-planning flag and a maximum time. The constructor copies each key of the same
 * name through its setter, with explicit defaults for anything absent, and the setters can change
 * the object afterwards.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities;

import java.io.Serializable;

import org.json.JSONObject;

public class EstadoRecurso implements Serializable{

    private int IdEstadoRecurso;
    private String Descripcion;
    private String ReferenciaExterna;
    private int Color;
    private boolean PlanificacionRecursos;
    /**
     * TiempoMaximo carries no unit in this code and is stored as received.
     */
    private int TiempoMaximo;

    /*
    Ejemplo de json de un EstadoRecurso
    {
      "IdEstadoRecurso": 0,
      "Descripcion": "string",
      "ReferenciaExterna": "string",
      "Color": 0,
      "PlanificacionRecursos": true,
      "TiempoMaximo": 0
    }
    */

    public EstadoRecurso(JSONObject json){
        // Absent numeric keys give 0 and absent texts give empty strings.
        setIdEstadoRecurso(json.optInt("IdEstadoRecurso", 0));
        setDescripcion(json.optString("Descripcion"));
        setReferenciaExterna(json.optString("ReferenciaExterna"));
        setColor(json.optInt("Color", 0));
        // PlanificacionRecursos defaults to false when the key is missing, even though the example
        // above shows true, so only an explicit true enables it.
        setPlanificacionRecursos(json.optBoolean("PlanificacionRecursos", false));
        setTiempoMaximo(json.optInt("TiempoMaximo", 0));
    }

    public int getIdEstadoRecurso() {
        return IdEstadoRecurso;
    }

    public void setIdEstadoRecurso(int idEstadoRecurso) {
        IdEstadoRecurso = idEstadoRecurso;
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

    public int getColor() {
        return Color;
    }

    public void setColor(int color) {
        Color = color;
    }

    public boolean isPlanificacionRecursos() {
        return PlanificacionRecursos;
    }

    public void setPlanificacionRecursos(boolean planificacionRecursos) {
        PlanificacionRecursos = planificacionRecursos;
    }

    public int getTiempoMaximo() {
        return TiempoMaximo;
    }

    public void setTiempoMaximo(int tiempoMaximo) {
        TiempoMaximo = tiempoMaximo;
    }
}
