/*
 * Represents a resource tied to a trip id, with planned and actual start and end times, built from
 * one JSON object per resource. hydrateArray walks a JSON array in order and hands each element to
 * convert. convert parses the four date strings through Utils and keeps only positive results, as
 * DateTime values in the shared default time zone. It copies the remaining fields with per-key
 * defaults. Two getters derive a display reference that falls back to the description when the
 * external reference is empty or the text "null".
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities;

import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONObject;

public class RecursoViaje implements Serializable {

    private int IdViajeRecurso;
    private int IdViaje;
    private int IdRecurso;
    /**
     * Each of the four dates stays null unless convert parsed a positive value for it.
     */
    private DateTime FechaDesdePlan;
    private DateTime FechaHastaPlan;
    private DateTime FechaDesdeReal;
    private DateTime FechaHastaReal;
    private String ReferenciaExterna;
    private String Descripcion;
    private int Cantidad;
    private int IdEstadoRecurso;
    private int IdTipoRecurso;
    private String TipoRecursoDescripcion;
    private boolean Nominado;
    private int OrdenVisualizacion;
    private String NombreConductor;

    /**
     * -1 marks no assigned address; convert also uses -1 when IdDomicilioOrden is absent.
     */
    private long IdDomicilioAsignado = -1;
    private String DomicilioAsignado;


    /**
     * Read once when the class loads, so a later change of the JVM default zone does not affect
     * conversions; being static, it is not part of the serialized state.
     */
    private static TimeZone tz = TimeZone.getDefault();

    public int getIdViajeRecurso() {
        return IdViajeRecurso;
    }

    public void setIdViajeRecurso(int idViajeRecurso) {
        IdViajeRecurso = idViajeRecurso;
    }

    public int getIdViaje() {
        return IdViaje;
    }

    public void setIdViaje(int idViaje) {
        IdViaje = idViaje;
    }

    public int getIdRecurso() {
        return IdRecurso;
    }

    public void setIdRecurso(int idRecurso) {
        IdRecurso = idRecurso;
    }

    public DateTime getFechaDesdePlan() {
        return FechaDesdePlan;
    }

    public void setFechaDesdePlan(DateTime fechaDesdePlan) {
        FechaDesdePlan = fechaDesdePlan;
    }

    public DateTime getFechaHastaPlan() {
        return FechaHastaPlan;
    }

    public void setFechaHastaPlan(DateTime fechaHastaPlan) {
        FechaHastaPlan = fechaHastaPlan;
    }

    public DateTime getFechaDesdeReal() {
        return FechaDesdeReal;
    }

    public void setFechaDesdeReal(DateTime fechaDesdeReal) {
        FechaDesdeReal = fechaDesdeReal;
    }

    public DateTime getFechaHastaReal() {
        return FechaHastaReal;
    }

    public void setFechaHastaReal(DateTime fechaHastaReal) {
        FechaHastaReal = fechaHastaReal;
    }

    public String getReferenciaExterna() {
        // Requires ReferenciaExterna to be non-null, as convert always leaves it. Example:
        // reference "" with description "Caja 4" returns "Caja 4"; reference "R-10" returns "R-10"
        // whatever the description.
        return ReferenciaExterna.equals("") || ReferenciaExterna.equals("null") ? Descripcion : ReferenciaExterna;
    }

    public void setReferenciaExterna(String referenciaExterna) {
        ReferenciaExterna = referenciaExterna;
    }

    public String getReferenciaRecursoViaje() {
        // Same fallback as getReferenciaExterna, then trimmed. Reference "null" with description "
        // Caja 4 " gives "Caja 4", while getReferenciaExterna would keep the spaces.
        String r = ReferenciaExterna.equals("") || ReferenciaExterna.equals("null") ? Descripcion : ReferenciaExterna;
        return r.trim();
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

    public int getIdTipoRecurso() {
        return IdTipoRecurso;
    }

    public void setIdTipoRecurso(int idTipoRecurso) {
        IdTipoRecurso = idTipoRecurso;
    }

    public String getTipoRecursoDescripcion() {
        return TipoRecursoDescripcion;
    }

    public void setTipoRecursoDescripcion(String tipoRecursoDescripcion) {
        TipoRecursoDescripcion = tipoRecursoDescripcion;
    }

    public boolean getNominado() {
        return Nominado;
    }

    public void setNominado(boolean nominado) {
        Nominado = nominado;
    }

    public int getOrdenVisualizacion() {
        return OrdenVisualizacion;
    }

    public void setOrdenVisualizacion(int ordenVisualizacion) {
        OrdenVisualizacion = ordenVisualizacion;
    }

    public String getNombreConductor() {
        return NombreConductor;
    }

    public void setNombreConductor(String nombreConductor) {
        NombreConductor = nombreConductor;
    }

    /**
     * Returns the same field as getNominado.
     */
    public boolean isNominado() {
        return Nominado;
    }

    public int getIdEstadoRecurso() {
        return IdEstadoRecurso;
    }

    public void setIdEstadoRecurso(int idEstadoRecurso) {
        IdEstadoRecurso = idEstadoRecurso;
    }

    public long getIdDomicilioAsignado() {
        return IdDomicilioAsignado;
    }

    public void setIdDomicilioAsignado(long idDomicilioAsignado) {
        IdDomicilioAsignado = idDomicilioAsignado;
    }

    public String getDomicilioAsignado() {
        return DomicilioAsignado;
    }

    public void setDomicilioAsignado(String domicilioAsignado) {
        DomicilioAsignado = domicilioAsignado;
    }



    /**
     * jsonArray must not be null. An empty array yields an empty list, and the output keeps the
     * array order.
     */
    public static List<RecursoViaje> hydrateArray(JSONArray jsonArray) {

        List<RecursoViaje> recursos = new ArrayList<>();
        RecursoViaje post = null;

        for (int i = 0; i < jsonArray.length(); i++) {
            post = convert(jsonArray.optJSONObject(i));
            if (post != null) {
                recursos.add(post);
            }
        }

        return recursos;
    }


    private static RecursoViaje convert(JSONObject jsonObject) {

        RecursoViaje recursoViaje = new RecursoViaje();

        // All four dates are parsed before any field is set; the Utils.parseDate results are used
        // below only when above zero.
        long desdePlan = Utils.parseDate(jsonObject.optString("FechaDesdePlan"));
        long hastaPlan = Utils.parseDate(jsonObject.optString("FechaHastaPlan"));
        long desdeReal = Utils.parseDate(jsonObject.optString("FechaDesdeReal"));
        long hastaReal = Utils.parseDate(jsonObject.optString("FechaHastaReal"));

        recursoViaje.setIdViajeRecurso(jsonObject.optInt("IdViajeRecurso", 0));
        recursoViaje.setIdViaje(jsonObject.optInt("IdViaje", 0));
        recursoViaje.setIdRecurso(jsonObject.optInt("IdRecurso", 0));
        recursoViaje.setIdTipoRecurso(jsonObject.optInt("IdTipoRecurso", 0));
        recursoViaje.setIdEstadoRecurso(jsonObject.optInt("IdEstadoRecurso", 0));

        // A non-positive parse result leaves that date null, so callers must null-check each
        // DateTime.
        if (desdePlan > 0) recursoViaje.setFechaDesdePlan(Utils.dateTime(desdePlan, tz));
        if (desdeReal > 0) recursoViaje.setFechaDesdeReal(Utils.dateTime(desdeReal, tz));
        if (hastaPlan > 0) recursoViaje.setFechaHastaPlan(Utils.dateTime(hastaPlan, tz));
        if (hastaReal > 0) recursoViaje.setFechaHastaReal(Utils.dateTime(hastaReal, tz));

        // Without a fallback, optString gives an empty string for a missing key, which the
        // reference getters then replace with the description.
        recursoViaje.setReferenciaExterna(jsonObject.optString("ReferenciaExterna"));
        recursoViaje.setDescripcion(jsonObject.optString("Descripcion"));
        recursoViaje.setCantidad(jsonObject.optInt("Cantidad", 0));
        recursoViaje.setTipoRecursoDescripcion(jsonObject.optString("TipoRecursoDescripcion", ""));
        recursoViaje.setNominado(jsonObject.optBoolean("Nominado", false));
        // Defaults to -1 when OrdenVisualizacion is missing, distinct from a real position 0.
        recursoViaje.setOrdenVisualizacion(jsonObject.optInt("OrdenVisualizacion", -1));
        recursoViaje.setNombreConductor(jsonObject.optString("NombreConductor",""));
        // The assigned-address fields come from the IdDomicilioOrden and DomicilioOrden keys, not
        // from keys named after the fields.
        recursoViaje.setIdDomicilioAsignado(jsonObject.optLong("IdDomicilioOrden", -1));
        recursoViaje.setDomicilioAsignado(jsonObject.optString("DomicilioOrden", ""));

        return recursoViaje;
    }
}
