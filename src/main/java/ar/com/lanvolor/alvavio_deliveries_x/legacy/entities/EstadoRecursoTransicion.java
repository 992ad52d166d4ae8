/*
 * Describes one allowed move between two resource states: origin and destination state ids, the
 * resource type, related trip, route, alarm, operation and survey ids, and whether the move
 * requires a reason, a photo or notes. It also carries the full destination EstadoRecurso, the
 * list of Maquina.Motivo reasons and a Maquina.Encuesta. The class declares no constructor, so all
 * of these are filled only through setters. getMotivosAsArray flattens the reasons into their
 * descriptions, so setMotivos must run before it.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities;

import ar.com.lanvolor.alvavio_deliveries_x.legacy.states.Maquina;

import java.io.Serializable;
import java.util.List;

public class EstadoRecursoTransicion implements Serializable{

    private int IdEstadoRecursoTransicion;
    /**
     * Origin and destination are stored as ids, and the destination is also held as an object in
     * EstadoRecursoDestino; the two are set separately and nothing keeps them matching.
     */
    private int IdEstadoRecursoOrigen;
    private int IdEstadoRecursoDestino;
    private int IdTipoRecurso;
    private int IdTipoTipoRecurso;
    /**
     * The int ids for trip state, route state, alarm type, operation type and survey read 0 until
     * set.
     */
    private int IdEstadoViaje;
    private int IdEstadoRuta;
    private int IdTipoAlarma;
    private int IdTipoOperacion;
    private int IdEncuesta;
    /**
     * The three Requiere flags default to false.
     */
    private boolean RequiereMotivo;
    private boolean RequiereFoto;
    private boolean RequiereObservaciones;
    private EstadoRecurso EstadoRecursoDestino;
    private List<Maquina.Motivo> Motivos;
    /**
     * The survey field is lower-case, unlike the rest, and is reached only through setEncuesta and
     * getEncuesta.
     */
    private Maquina.Encuesta encuesta;

    /**
     * Builds a String array with one entry per reason, index for index: with two reasons whose
     * descriptions are A and B, the result is {A, B}. Motivos must already hold a non-null list,
     * and an empty list gives an empty array.
     */
    public String[] getMotivosAsArray() {
        String[] motivos = new String[Motivos.size()];

        for(int i = 0; i < Motivos.size(); i++) {
            motivos[i] = Motivos.get(i).getDescripcion();
        }

        return motivos;
    }

    public int getIdEstadoRecursoTransicion() {
        return IdEstadoRecursoTransicion;
    }

    public void setIdEstadoRecursoTransicion(int idEstadoRecursoTransicion) {
        IdEstadoRecursoTransicion = idEstadoRecursoTransicion;
    }

    public int getIdEstadoRecursoOrigen() {
        return IdEstadoRecursoOrigen;
    }

    public void setIdEstadoRecursoOrigen(int idEstadoRecursoOrigen) {
        IdEstadoRecursoOrigen = idEstadoRecursoOrigen;
    }

    public int getIdEstadoRecursoDestino() {
        return IdEstadoRecursoDestino;
    }

    public void setIdEstadoRecursoDestino(int idEstadoRecursoDestino) {
        IdEstadoRecursoDestino = idEstadoRecursoDestino;
    }

    public int getIdTipoRecurso() {
        return IdTipoRecurso;
    }

    public void setIdTipoRecurso(int idTipoRecurso) {
        IdTipoRecurso = idTipoRecurso;
    }

    public int getIdTipoTipoRecurso() {
        return IdTipoTipoRecurso;
    }

    public void setIdTipoTipoRecurso(int idTipoTipoRecurso) {
        IdTipoTipoRecurso = idTipoTipoRecurso;
    }

    public int getIdEstadoViaje() {
        return IdEstadoViaje;
    }

    public void setIdEstadoViaje(int idEstadoViaje) {
        IdEstadoViaje = idEstadoViaje;
    }

    public int getIdEstadoRuta() {
        return IdEstadoRuta;
    }

    public void setIdEstadoRuta(int idEstadoRuta) {
        IdEstadoRuta = idEstadoRuta;
    }

    public int getIdTipoAlarma() {
        return IdTipoAlarma;
    }

    public void setIdTipoAlarma(int idTipoAlarma) {
        IdTipoAlarma = idTipoAlarma;
    }

    public int getIdTipoOperacion() {
        return IdTipoOperacion;
    }

    public void setIdTipoOperacion(int idTipoOperacion) {
        IdTipoOperacion = idTipoOperacion;
    }

    public int getIdEncuesta() {
        return IdEncuesta;
    }

    public void setIdEncuesta(int idEncuesta) {
        IdEncuesta = idEncuesta;
    }

    public boolean isRequiereMotivo() {
        return RequiereMotivo;
    }

    public void setRequiereMotivo(boolean requiereMotivo) {
        RequiereMotivo = requiereMotivo;
    }

    public boolean isRequiereFoto() {
        return RequiereFoto;
    }

    public void setRequiereFoto(boolean requiereFoto) {
        RequiereFoto = requiereFoto;
    }

    public boolean isRequiereObservaciones() {
        return RequiereObservaciones;
    }

    public void setRequiereObservaciones(boolean requiereObservaciones) {
        RequiereObservaciones = requiereObservaciones;
    }

    public EstadoRecurso getEstadoRecursoDestino() {
        return EstadoRecursoDestino;
    }

    public void setEstadoRecursoDestino(EstadoRecurso estadoRecursoDestino) {
        EstadoRecursoDestino = estadoRecursoDestino;
    }

    public List<Maquina.Motivo> getMotivos() {
        return Motivos;
    }

    public void setMotivos(List<Maquina.Motivo> motivos) {
        Motivos = motivos;
    }

    public void setEncuesta(Maquina.Encuesta encuesta) {
        this.encuesta = encuesta;
    }

    public Maquina.Encuesta getEncuesta() {
        return encuesta;
    }

}
