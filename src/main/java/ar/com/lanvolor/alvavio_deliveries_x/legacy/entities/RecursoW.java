/*
 * Models a resource record read from JSON, with state, deletion, rating, priority, type, provider
 * and location fields. hydrateArray converts every element of the "d" array. hydrate converts a
 * single object under "d" or one of its nested vehicle or driver objects, and both delegate field
 * mapping to convert. convert reads the deletion date through the private parseDate, which pulls
 * the millisecond count out of a parenthesized date string, and stores it as a DateTime in the
 * shared default time zone only when positive. The checked flag and the TipoRecurso object are
 * never filled from JSON.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities;

import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecursoW implements Serializable {

    private int IdRecurso;
    private String ReferenciaExterna;
    private String Descripcion;
    private int IdTipoRecurso;
    private int IdEstado;
    private boolean Eliminado;
    /**
     * Null unless the JSON date parsed to a positive millisecond value.
     */
    private DateTime FechaEliminacion;
    private double Calificacion;
    private int Prioridad;
    private int Cantidad;
    private boolean Autocreado;
    private double HorasMaximaPeriodo;
    private int IdEstadoRecurso;
    /**
     * Not set by convert; it stays null until setTipoRecurso is called.
     */
    private TipoRecurso TipoRecurso;
    private String Tipo;
    private int IdTipo;
    private String Proveedor;
    private String Ubicacion;
    private int IdCliente;
    /**
     * In-memory flag only; convert leaves it false.
     */
    private boolean Checked;
    private String TipoUbicacion;
    private int CantidadUbicaciones;

    /**
     * Default zone captured at class load; being static, it is not serialized with the instances.
     */
    private static TimeZone tz = TimeZone.getDefault();

    @Override
    public String toString() {
        // Shows the external reference, which is "" after convert when the key is missing.
        return ReferenciaExterna;
    }

    public int getIdRecurso() {
        return IdRecurso;
    }

    public void setIdRecurso(int idRecurso) {
        IdRecurso = idRecurso;
    }

    public String getReferenciaExterna() {
        return ReferenciaExterna;
    }

    public void setReferenciaExterna(String referenciaExterna) {
        ReferenciaExterna = referenciaExterna;
    }

    public String getDescripcion() {
        return Descripcion;
    }

    public void setDescripcion(String descripcion) {
        Descripcion = descripcion;
    }

    public int getIdTipoRecurso() {
        return IdTipoRecurso;
    }

    public void setIdTipoRecurso(int idTipoRecurso) {
        IdTipoRecurso = idTipoRecurso;
    }

    public int getIdEstado() {
        return IdEstado;
    }

    public void setIdEstado(int idEstado) {
        IdEstado = idEstado;
    }

    public boolean isEliminado() {
        return Eliminado;
    }

    public void setEliminado(boolean eliminado) {
        Eliminado = eliminado;
    }

    public DateTime getFechaEliminacion() {
        return FechaEliminacion;
    }

    public void setFechaEliminacion(DateTime fechaEliminacion) {
        FechaEliminacion = fechaEliminacion;
    }

    public double getCalificacion() {
        return Calificacion;
    }

    public void setCalificacion(double calificacion) {
        Calificacion = calificacion;
    }

    public int getPrioridad() {
        return Prioridad;
    }

    public void setPrioridad(int prioridad) {
        Prioridad = prioridad;
    }

    public int getCantidad() {
        return Cantidad;
    }

    public void setCantidad(int cantidad) {
        Cantidad = cantidad;
    }

    public boolean isAutocreado() {
        return Autocreado;
    }

    public void setAutocreado(boolean autocreado) {
        Autocreado = autocreado;
    }

    public double getHorasMaximaPeriodo() {
        return HorasMaximaPeriodo;
    }

    public void setHorasMaximaPeriodo(double horasMaximaPeriodo) {
        HorasMaximaPeriodo = horasMaximaPeriodo;
    }

    public int getIdEstadoRecurso() {
        return IdEstadoRecurso;
    }

    public void setIdEstadoRecurso(int idEstadoRecurso) {
        IdEstadoRecurso = idEstadoRecurso;
    }

    public ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.TipoRecurso getTipoRecurso() {
        return TipoRecurso;
    }

    public void setTipoRecurso(ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.TipoRecurso tipoRecurso) {
        TipoRecurso = tipoRecurso;
    }

    public String getTipo() {
        return Tipo;
    }

    public void setTipo(String tipo) {
        Tipo = tipo;
    }

    public int getIdTipo() {
        return IdTipo;
    }

    public void setIdTipo(int idTipo) {
        IdTipo = idTipo;
    }

    public String getProveedor() {
        return Proveedor;
    }

    public void setProveedor(String proveedor) {
        Proveedor = proveedor;
    }

    public String getUbicacion() {
        return Ubicacion;
    }

    public void setUbicacion(String ubicacion) {
        Ubicacion = ubicacion;
    }

    public String getTipoUbicacion() {
        return TipoUbicacion;
    }

    public void setTipoUbicacion(String tipoUbicacion) {
        TipoUbicacion = tipoUbicacion;
    }

    public int getCantidadUbicaciones() {
        return CantidadUbicaciones;
    }

    public void setCantidadUbicaciones(int cantidadUbicaciones) {
        CantidadUbicaciones = cantidadUbicaciones;
    }

    public int getIdCliente() {
        return IdCliente;
    }

    public void setIdCliente(int idCliente) {
        IdCliente = idCliente;
    }

    public boolean isChecked() {
        return Checked;
    }

    public void setChecked(boolean checked) {
        Checked = checked;
    }

    /**
     * A null json or an empty "d" array gives a new empty list. A missing or non-array "d" makes
     * getJSONArray throw JSONException, which is printed, and the still-empty list is returned.
     */
    public static List<RecursoW> hydrateArray(JSONObject json) {

        List<RecursoW> recursos = new ArrayList<>();

        try {

            if (json != null && json.getJSONArray("d") != null && json.getJSONArray("d").length() != 0) {

                JSONArray jsonArray = json.getJSONArray("d");

                RecursoW recursoW = null;
                // Converted in array order, so list positions match the JSON.
                for (int i = 0; i < jsonArray.length(); i++) {
                    recursoW = RecursoW.convert(jsonArray.optJSONObject(i));
                    if (recursoW != null) {
                        recursos.add(recursoW);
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

    /**
     * Returns null when json is null, when "d" is an empty object, or when "d" is missing or not
     * an object. In the last case getJSONObject throws and the exception is only printed.
     */
    public static RecursoW hydrate(JSONObject json) {

        RecursoW recurso = null;
        JSONObject tmp = null;
        JSONObject jsonObject = null;
        JSONObject res = null;

        try {

            if (json != null && json.getJSONObject("d") != null && json.getJSONObject("d").length() != 0) {

                jsonObject = json.getJSONObject("d");
                tmp = jsonObject.optJSONObject("VehiculoRecurso");
                res = jsonObject.optJSONObject("ConductorRecurso");

                // Prefer the nested vehicle or driver resource when present
                if (tmp != null) {
                    // VehiculoRecurso wins when both nested objects exist; with neither, the
                    // top-level "d" object itself is converted.
                    jsonObject = tmp;
                } else if (res != null) {
                    jsonObject = res;
                }

                // convert receives only whichever object was chosen above; top-level fields are
                // not merged into a nested one.
                recurso = RecursoW.convert(jsonObject);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return recurso;
    }

    /**
     * Public so callers can map a single object directly; jsonObject must not be null. Missing
     * numbers default to 0, missing booleans to false, and missing strings to the empty string
     * that optString returns.
     */
    public static RecursoW convert(JSONObject jsonObject) {

        RecursoW recursoW = new RecursoW();

        // parseDate returns -1 for an empty, unparsable or parenthesis-free value, which the
        // positive check below turns into a null deletion date.
        long fechaEliminacion = parseDate(jsonObject.optString("FechaEliminacion"));

        recursoW.setIdRecurso(jsonObject.optInt("IdRecurso", 0));
        recursoW.setReferenciaExterna(jsonObject.optString("ReferenciaExterna"));
        recursoW.setDescripcion(jsonObject.optString("Descripcion"));
        recursoW.setIdTipoRecurso(jsonObject.optInt("IdTipoRecurso", 0));
        recursoW.setIdEstado(jsonObject.optInt("IdEstado", 0));
        recursoW.setEliminado(jsonObject.optBoolean("Eliminado", false));
        // Only positive values become a DateTime, so a value of 0 milliseconds is dropped as well.
        if (fechaEliminacion > 0) recursoW.setFechaEliminacion(Utils.dateTime(fechaEliminacion, tz));
        recursoW.setCalificacion(jsonObject.optDouble("Calificacion", 0));
        recursoW.setPrioridad(jsonObject.optInt("Prioridad", 0));
        recursoW.setCantidad(jsonObject.optInt("Cantidad", 0));
        recursoW.setAutocreado(jsonObject.optBoolean("Autocreado", false));
        recursoW.setHorasMaximaPeriodo(jsonObject.optDouble("HorasMaximaPeriodo", 0));
        recursoW.setIdEstadoRecurso(jsonObject.optInt("IdEstadoRecurso", 0));
        recursoW.setTipo(jsonObject.optString("Tipo"));
        recursoW.setIdTipo(jsonObject.optInt("IdTipo", 0));
        recursoW.setProveedor(jsonObject.optString("Proveedor"));
        recursoW.setUbicacion(jsonObject.optString("Ubicacion"));
        recursoW.setTipoUbicacion(jsonObject.optString("TipoUbicacion"));
        recursoW.setCantidadUbicaciones(jsonObject.optInt("CantidadUbicaciones", 0));
        recursoW.setIdCliente(jsonObject.optInt("IdCliente", 0));

        return recursoW;
    }

    // Extracts the millisecond value from a "/Date(...)/" string, -1 if not present
    private static long parseDate(String fecha) {

        // Blank input, including whitespace only, returns -1 before any index search.
        if (fecha.trim().isEmpty()) return -1;

        long idx = 0;
        // Takes the first "(" and the first ")": "/Date(1500000000000)/" yields 1500000000000.
        int paI = fecha.indexOf("(");
        int paF = fecha.indexOf(")");

        if (paF >= 0 && paI >= 0) {
            String subDate = fecha.substring(paI + 1, paF);
            try {
                // The whole text between the parentheses must be a long; a value with an offset
                // such as "1500000000000-0300" fails to parse and returns -1.
                idx = Long.parseLong(subDate);
            } catch (NumberFormatException e) {
                return -1;
            }

            return idx;
        }

        // Reached when either parenthesis is missing.
        return -1;
    }
}
