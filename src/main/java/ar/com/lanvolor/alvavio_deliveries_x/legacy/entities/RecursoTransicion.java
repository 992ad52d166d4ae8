/*
 * Holds one resource row built from a JSON response and later edited in memory. hydrateArray reads
 * the array under key "d" and passes each element to convert. convert fills only the identity,
 * description, quantity, type and stop flag. Photos, observations, the checked flag and both extra
 * quantity fields keep their Java defaults until their setters are called. The added quantity
 * accumulates across setter calls, while every other setter replaces its value.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecursoTransicion implements Serializable {

    private boolean Cheked;
    private int IdUbicacion;
    private int IdRecurso;
    private boolean Nominado;
    private String Descripcion;
    private int Cantidad;
    private String ReferenciaExterna;
    private int IdTipoRecurso;
    private boolean EsRecursoParada;
    /**
     * Stored by reference exactly as passed to setFotos, and null until then, since convert never
     * sets it.
     */
    private List<String> Fotos;
    private String Observaciones;
    /**
     * Running total fed by setCantidadAgregada; it starts at 0 on a new instance and is not read
     * from JSON.
     */
    private int CantidadAgregada;
    private int CantidadInicialNuevoRecurso;

    public boolean isCheked() {
        return Cheked;
    }

    public void setCheked(boolean cheked) {
        Cheked = cheked;
    }

    public int getIdUbicacion() {
        return IdUbicacion;
    }

    public void setIdUbicacion(int idUbicacion) {
        IdUbicacion = idUbicacion;
    }

    public int getIdRecurso() {
        return IdRecurso;
    }

    public void setIdRecurso(int idRecurso) {
        IdRecurso = idRecurso;
    }

    public boolean isNominado() {
        return Nominado;
    }

    public void setNominado(boolean nominado) {
        Nominado = nominado;
    }

    public String getDescripcion() {
        return Descripcion;
    }

    public void setDescripcion(String descripcion) {
        Descripcion = descripcion;
    }

    public int getCantidad() {
        return Cantidad;
    }

    public void setCantidad(int cantidad) {
        Cantidad = cantidad;
    }

    public String getReferenciaExterna() {
        return ReferenciaExterna;
    }

    public void setReferenciaExterna(String referenciaExterna) {
        ReferenciaExterna = referenciaExterna;
    }

    public int getIdTipoRecurso() {
        return IdTipoRecurso;
    }

    public void setIdTipoRecurso(int idTipoRecurso) {
        IdTipoRecurso = idTipoRecurso;
    }

    public void setEsRecursoParada(boolean esRecursoParada) {
        EsRecursoParada = esRecursoParada;
    }

    public boolean getEsRecursoParada() {
        return EsRecursoParada;
    }

    public void setFotos(List<String> fotos) {
        Fotos = fotos;
    }

    public List<String> getFotos() {
        return Fotos;
    }

    public void setObservaciones(String observaciones) {
        Observaciones = observaciones;
    }

    public String getObservaciones() {
        return Observaciones;
    }

    public int getCantidadAgregada() {
        return CantidadAgregada;
    }

    // Accumulates onto the current amount instead of replacing it
    public void setCantidadAgregada(int cantidadAgregada) {
        // Example: starting from 0, calls with 3 and then 2 leave 5. A negative argument
        // subtracts, and the int sum wraps on overflow.
        CantidadAgregada += cantidadAgregada;
    }

    public void setCantidadInicialNuevoRecurso(int cantidadInicialNuevoRecurso) {
        CantidadInicialNuevoRecurso = cantidadInicialNuevoRecurso;
    }

    public int getCantidadInicialNuevoRecurso() {
        return CantidadInicialNuevoRecurso;
    }

    @Override
    public String toString() {
        // Returns the description as is; after convert, a missing Descripcion key shows as "-".
        return Descripcion;
    }


    /**
     * Returns a new empty list when json is null or its "d" array is empty. A missing or non-array
     * "d" makes getJSONArray throw JSONException, which is printed, and the still-empty list is
     * returned, so callers cannot tell these cases from a real empty result.
     */
    public static List<RecursoTransicion> hydrateArray(JSONObject json) {

        List<RecursoTransicion> recursos = new ArrayList<>();

        try {

            if (json != null && json.getJSONArray("d") != null && json.getJSONArray("d").length() != 0) {

                JSONArray jsonArray = json.getJSONArray("d");

                RecursoTransicion post = null;
                // Elements are converted in array order, so the result keeps the JSON ordering.
                for (int i = 0; i < jsonArray.length(); i++) {
                    post = convert(jsonArray.optJSONObject(i));
                    if (post != null) {
                        recursos.add(post);
                    }
                }

            } else {
                return new ArrayList<>(0);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return recursos;
    }

    private static RecursoTransicion convert(JSONObject jsonObject) {

        RecursoTransicion recurso = new RecursoTransicion();

        // Missing keys fall back to fixed defaults: 0 for location, resource id and quantity, "-"
        // for both texts, -1 for the type id and false for both flags.
        recurso.setIdUbicacion(jsonObject.optInt("IdUbicacion", 0));
        recurso.setIdRecurso(jsonObject.optInt("IdRecurso"));
        recurso.setNominado(jsonObject.optBoolean("Nominado"));
        recurso.setDescripcion(jsonObject.optString("Descripcion", "-"));
        recurso.setCantidad(jsonObject.optInt("Cantidad", 0));
        recurso.setReferenciaExterna(jsonObject.optString("ReferenciaExterna", "-"));
        recurso.setIdTipoRecurso(jsonObject.optInt("IdTipoRecurso", -1));
        recurso.setEsRecursoParada(jsonObject.optBoolean("EsRecursoParada", false));

        return recurso;
    }
}
