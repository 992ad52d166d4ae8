/*
 * Holds one trip as the server sends it and turns it into text for the screen. hydrateArray builds
 * each trip with Gson from its JSON object, then fills the resource list and the stop-state list
 * through those types' own hydrateArray methods. The display getters turn null or placeholder
 * values into "", "-" or a generic label. processDynMessage fills "[Viaje.Field]" tokens in a
 * template by reading fields through reflection. A per-trip warning flag is kept outside the
 * object, as a JSON list of trip ids in the app's ComplexPreferences, so every instance of the
 * same trip sees the same flag.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities;

import android.content.Context;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.json.Parser;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.ComplexPreferences;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.util.Utils;
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.paradas.utils.ParadaItemsBonificaciones.UtilidadesBonificacionesKt;

import com.google.common.base.Strings;
import com.google.gson.Gson;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Viaje implements Serializable {
    /**
     * Sorts trips by ascending IdEstadoViaje, using the difference of the two ids as the sign. For
     * example, states 2 and 5 give -3, so the trip in state 2 sorts first.
     */
    public static final Comparator<Viaje> BY_ESTADO = (Viaje v1, Viaje v2) -> v1.IdEstadoViaje - v2.IdEstadoViaje;

    /**
     * Returns an empty list, never null, when the array is null or a JSONException stops the loop;
     * in that second case any trips already parsed are dropped too.
     */
    public static List<Viaje> hydrateArray(JSONArray array) {
        List<Viaje> result =  new ArrayList<>();

        if (array == null) return new ArrayList<>();

        try {
            for (int i = 0; i < array.length(); i++) {
                // Gson binds JSON keys to the fields below by exact name, so the capitalised field
                // names have to match the server keys.
                Viaje viaje = new Gson().fromJson(array.getJSONObject(i).toString(), Viaje.class);
                if (viaje != null) {
                    List<RecursoViaje> recursosViaje = new ArrayList<>();
                    List<EstadoParada> estadoParadas = new ArrayList<>();

                    // The sub-lists come from the keys "RecursosDelViaje" and "EstadoParada"
                    // rather than through Gson. A missing key throws a JSONException, which is
                    // swallowed, so the trip keeps an empty list instead of being dropped.
                    try { recursosViaje = RecursoViaje.hydrateArray(array.optJSONObject(i).getJSONArray("RecursosDelViaje")); } catch (JSONException ignored) { }
                    try { estadoParadas = EstadoParada.hydrateArray(array.optJSONObject(i).getJSONArray("EstadoParada")); } catch (JSONException ignored) { }

                    // These setters overwrite whatever Gson put in the two list fields, so both
                    // lists are non-null on every trip built here.
                    viaje.setRecursosViaje(recursosViaje);
                    viaje.setEstadoParadas(estadoParadas);
					
                    result.add(viaje);
                }
            }
            return result;
        } catch (JSONException e) {
            return new ArrayList<>();
        }
    }

    public AlarmaViajeCantidad getAlarmaViajeCantidad() {
        return AlarmaViajeCantidad;
    }

    /**
     * Stays null unless Gson finds a matching key, so callers of getAlarmaViajeCantidad must
     * handle null.
     */
    private AlarmaViajeCantidad AlarmaViajeCantidad = null;
    private Integer AlarmasCriticasNoTratadas;
    private Integer NumeroVuelta;

    public Integer getAlarmasCriticasNoTratadas() {
        return this.AlarmasCriticasNoTratadas;
    }

    /**
     * True when this trip's id is in the stored warning list. The preferences are read again on
     * every call; with no preferences or no stored list the answer is false.
     */
    public boolean getViajeMobileWarning() {
        List<Integer> warningViajes = getWarningViajes();
        for (Integer idViaje : warningViajes) {
            if (idViaje == this.getIdViaje())
                return true;
        }
        return false;
    }

    /**
     * These fields are filled by Gson and are also looked up by name in getFieldValue, so renaming
     * one changes both the JSON key it binds to and the template token that reaches it.
     */
    private int IdViaje;
    private String Descripcion;
    private String Estado;
    private int IdEstadoViaje;
    private double Peso;
    private double Bultos;
    private double Volumen;
    private double ValorCobrado;
    private String ReferenciaExterna;
    private String Varchar1;
    private String Varchar2;
    private String Varchar3;
    private Double OffsetUTCOperacion;
    private String TimeZoneOperacion;

    public String getVehiculoDominio() { return VehiculoDominio; }

    private String VehiculoDominio;

    private List<RecursoViaje> RecursosViaje = null;
    private List<EstadoParada> EstadoParadas = null;


    private int NumeroDeParadas;
    private int IdJornada;
    private int IdOperacion;
    private int IdTipoOperacion;
    private int IdEmpresa;
    private int IdTipoViaje;
    private Integer IdCategoriaViaje;
    private String Vehiculo2RefExt;
    private String Vehiculo3RefExt;
    private String NombreConductor;
    private String RazonSocialTransportista;
    private String TelefonoConductor;
    /**
     * The underscore-prefixed fields are separate keys from their plain namesakes;
     * getTipoOperacion, getFechaInicioPlan and the check in getFechaInicioCarga read them.
     */
    private String _TipoOperacion;
    private String _FechaInicioCarga;
    private String _FechaInicioPlan;
    private String FechaInicioCarga;
    private String VehiculoRefExt;
    private String FechaJornada;
    private String DepositoSalidaDescripcion;
    private String DepositoLlegadaDescripcion;
    private int IdTransporte;
    private long IdDepositoSalida;
    private long IdDepositoLlegada;
    private String ConfiguracionCustom;
    private int IdRecursoEnUso;

    private List<Integer> IdsParadas = null;



    public List<RecursoViaje> getRecursosViaje() { return RecursosViaje; }
    public List<EstadoParada> getEstadoParada() { return EstadoParadas; }

    /**
     * Asks the app's state machine for the colour text of this trip's state and parses it into an
     * int colour.
     */
    public int getColorEstado() { return Parser.parse_color(UNIApp.getMaquina().getColorEstadoViaje(IdEstadoViaje)); }
    public int getNumeroDeParadas() { return NumeroDeParadas; }
    public int getIdViaje() { return IdViaje; }
    /**
     * A null list yields a new empty list that is not stored, so adding to the returned list
     * leaves the trip unchanged.
     */
    public List<Integer> getIdsParadas() { return IdsParadas == null? new ArrayList<>() : IdsParadas; }

    public int getIdJornada() { return IdJornada; }
    public int getIdOperacion() { return IdOperacion; }
    public int getIdTipoOperacion() { return IdTipoOperacion; }
    public int getIdEmpresa() { return IdEmpresa; }
    public int getIdTipoViaje() { return IdTipoViaje;}
    public Integer getIdCategoriaViaje(){ return IdCategoriaViaje;}
    /**
     * The value shown is the UTC conversion of FechaInicioCarga, but whether it is shown depends
     * on _FechaInicioCarga: null or the fixed placeholder string gives "-". The conversion runs
     * either way.
     */
    public String getFechaInicioCarga() {
        String str = Utils.getDateTimeFromUTC(FechaInicioCarga);
        return _FechaInicioCarga == null || _FechaInicioCarga.equals("01/01/0001") ? "-" : str;
    }

    public String getRazonSocialTransportista() { return RazonSocialTransportista; }
    public String getNombreConductor() { return NombreConductor; }
    public String getTipoOperacion() { return _TipoOperacion; }

    public int getIdEstadoViaje() { return IdEstadoViaje; }
    public String getEstado() { return Estado; }
    public String getFechaJornada() { return FechaJornada; }
    public String getDepositoSalidaDescripcion() { return DepositoSalidaDescripcion; }
    public String getDepositoLlegadaDescripcion() { return DepositoLlegadaDescripcion; }

    public String getFechaInicioPlan() {
        // Null or the same placeholder string gives "-"; any other text is returned without
        // conversion.
        return _FechaInicioPlan == null || _FechaInicioPlan.equals("01/01/0001") ? "-" :_FechaInicioPlan;
    }

    public String getVehiculoRefExt() { return VehiculoRefExt; }
    public String getVehiculo2RefExt() { return Vehiculo2RefExt; }
    public String getVehiculo3RefExt() { return Vehiculo3RefExt; }
    public double getPeso() { return Peso; }
    public double getBultos() { return Bultos; }
    public double getVolumen() { return Volumen; }
    public double getValorCobrado() { return ValorCobrado; }
    public String getReferenciaExterna() { return ReferenciaExterna; }
    /**
     * Null becomes "", so callers get an empty string rather than null.
     */
    public String getVarchar1() { return Varchar1 == null ? "" : Varchar1; }
    public String getVarchar2() { return Varchar2 == null ? "" : Varchar2; }
    public String getVarchar3() { return Varchar3 == null ? "" : Varchar3; }
    public Integer getNumeroVuelta() {return NumeroVuelta;}

    public int getIdTransporte() {return IdTransporte;}
    public long getIdDepositoSalida() { return IdDepositoSalida; }
    public long getIdDepositoLlegada() { return IdDepositoLlegada; }
    public int getIdRecursoEnUso() { return IdRecursoEnUso; }

    public String getTimeZoneOperacion(){ return this.TimeZoneOperacion; }
    public void setTimeZoneOperacion(String tzOperacion){ this.TimeZoneOperacion = tzOperacion; }

    public Double getOffsetUTCOperacion(){ return this.OffsetUTCOperacion; }

    public enum IDENTIFICADOR {
        ID, 
        REFERENCIA, 
        DESCRIPCION
    }

    /**
     * Builds the trip label in the mode chosen by getIdentificador. If the chosen value comes out
     * null or empty, it falls back to the upper-cased trip word plus IdViaje. The ID mode adds a
     * trailing space that the fallback does not have.
     */
    public String getDescripcion(Context context) {
        String descripcion;

        switch (getIdentificador()) {
            case ID:
                descripcion = context.getResources().getString(R.string.obj_viaje).toUpperCase() + " " + IdViaje + " ";
                break;
            case DESCRIPCION:
                descripcion = Utils._string(this.Descripcion);
                break;
            case REFERENCIA:
                descripcion = Utils._string(this.ReferenciaExterna);
                break;
            default:
                descripcion = "";
        }

        if (Strings.isNullOrEmpty(descripcion))
            descripcion = context.getResources().getString(R.string.obj_viaje).toUpperCase() + " " + IdViaje;

        return descripcion;
    }

    /**
     * Picks the label mode from the configured trip label by a case-insensitive prefix match on
     * "id", "descripci" or "ref"; anything else keeps ID. For example, "Referencia Externa"
     * lowercases to "referencia externa" and selects REFERENCIA.
     */
    public IDENTIFICADOR getIdentificador() {
        IDENTIFICADOR valorUtilizado = IDENTIFICADOR.ID;
        String etiqueta = UNIApp.getEtiquetaViaje();

        etiqueta = etiqueta.toLowerCase();

        if (etiqueta.startsWith("id")) {
            valorUtilizado = IDENTIFICADOR.ID;
        } else if (etiqueta.startsWith("descripci")) {
            valorUtilizado = IDENTIFICADOR.DESCRIPCION;
        } else if (etiqueta.startsWith("ref")) {
            valorUtilizado = IDENTIFICADOR.REFERENCIA;
        }

        return valorUtilizado;
    }

    // region Mobile Dialog
    public void setViajeMobileWarning(boolean showInMobile) {
        // Reads the stored list, adds or removes this trip's id, then rewrites the whole list.
        // Adding does not check for an existing entry, and removal drops only the first match.
        List<Integer> warningViaje = getWarningViajes();
        if (!showInMobile) {
            removeWarning(warningViaje, this.getIdViaje());
        } else {
            warningViaje.add(this.getIdViaje());
        }
        // The ids are copied into a fresh JSONArray, so the saved object holds exactly the current
        // list.
        JSONArray jWarnings = new JSONArray();
        for(int i = 0; i < warningViaje.size(); i++){
            jWarnings.put(warningViaje.get(i));
        }

        saveWarningViajes(jWarnings);
    }

    // region Custom Message
    public String processDynMessage(String dynMessage) {
        // Splitting on "[" puts each token's name at the start of a piece; putting the "[" back
        // and checking for "]" skips pieces that have no closing bracket. For example, "Peso
        // [Viaje.Peso] kg" splits into "Peso " and "Viaje.Peso] kg". Only the second piece
        // qualifies, its name is "Viaje.Peso", and "[Viaje.Peso]" is replaced by the field text,
        // such as "12.5".
        String message = dynMessage;
        String[] datos = message.split("\\[");

        Function<String, Boolean> isContainsAllSeparators = input -> input.contains("[") && input.contains("]");

        for (String label : datos) {
            final String fullLabel = "[" + label;
            if (isContainsAllSeparators.apply(fullLabel)) {
                String field = getFieldNameFromTemplate(fullLabel);
                String fieldValue = getFieldValue(field);
                // Replaces every occurrence of the exact token at once, so a repeated token is
                // filled on its first pass. Tokens without the "viaje." prefix, or with an unknown
                // field, become "".
                message = message.replace("[" + field + "]", fieldValue);
            }
        }

        return message;
    }

    private String getFieldNameFromTemplate(String input) {
        // The input always starts with "[" here, so startIndex is 0 and the name runs up to the
        // first "]".
        int startIndex = input.indexOf("[");
        int endIndex = input.indexOf("]");

        return input.substring(startIndex + 1, endIndex);
    }

    /**
     * Resolves a template field such as "Viaje.Descripcion" to the value of the matching field.
     */
    private String getFieldValue(String field) {
        // The prefix is removed after lowercasing and the rest is matched to a declared field
        // ignoring case, so "[VIAJE.peso]" and "[Viaje.Peso]" both reach Peso.
        Field[] fields = this.getClass().getDeclaredFields();
        boolean isViaje = field.toLowerCase().contains("viaje.");

        if (!isViaje) {
            return "";
        }

        field = field.toLowerCase().replace("viaje.", "");
        for (Field classField : fields) {
            if (classField.getName().equalsIgnoreCase(field)) {
                try {
                    Field r = this.getClass().getDeclaredField(classField.getName());
                    r.setAccessible(true);
                    Object value = r.get(this);
                    // ValorCobrado is formatted through roundTo2DecimalPlaces instead of the raw
                    // double text; every other value uses toString and is trimmed.
                    if (value != null && field.trim().toLowerCase().equals("valorcobrado")) {
                        return "" + UtilidadesBonificacionesKt.roundTo2DecimalPlaces(this.getValorCobrado());
                    } else {
                        return value != null ? value.toString().trim() : "";
                    }
                } catch (NoSuchFieldException | IllegalAccessException e) {
                    // A lookup failure is logged and the loop goes on, ending with "" if no other
                    // field matches.
                    e.printStackTrace();
                }
            }
        }

        return "";
    }

    // region Mobile Collection
    private void removeWarning(List<Integer> listaViajes, int idViaje) {
        // The ids are compared as unboxed ints, so they match by number; the loop stops after the
        // first removal.
        for(int i = 0; i < listaViajes.size(); i++){
            if(listaViajes.get(i) == idViaje) {
                listaViajes.remove(i);
                break;
            }
        }
    }

    /**
     * Reads the ids stored under "warningViajes" inside the "JsonWarningMobile" object. Missing
     * preferences, a missing object or a missing array each give an empty list, and an element
     * whose read throws JSONException is skipped.
     */
    private List<Integer> getWarningViajes() {
        List<Integer> listaViajes = new ArrayList<>();
        ComplexPreferences complexPreferences = UNIApp.getComplexPreferences();
        if(complexPreferences != null){
            JSONObject jWarning = complexPreferences.getJson("JsonWarningMobile");
            if(jWarning == null)
                return listaViajes;

            JSONArray jViajes = jWarning.optJSONArray("warningViajes");
            if(jViajes == null)
                return listaViajes;

            for(int i = 0; i < jViajes.length(); i++) {
                try {
                    listaViajes.add((Integer) jViajes.get(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return listaViajes;
    }

    /**
     * Replaces the whole stored object with one that holds only the given array; does nothing when
     * the preferences are unavailable.
     */
    private void saveWarningViajes(JSONArray jArray) {
        ComplexPreferences complexPreferences = UNIApp.getComplexPreferences();
        if(complexPreferences != null){
            JSONObject jOb = new JSONObject();
            try {
                jOb.put("warningViajes", jArray);
                complexPreferences.putJson("JsonWarningMobile", jOb);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    // endregion

    public void setRecursosViaje(List<RecursoViaje> recursosViaje) { this.RecursosViaje = recursosViaje; }
    /**
     * Appends to the current list, which hydrateArray or setRecursosViaje must have set first; on
     * a trip built any other way the field starts null.
     */
    public void addRecursoViaje(RecursoViaje recursoViaje) { this.RecursosViaje.add(recursoViaje); }
    public void setEstadoParadas(List<EstadoParada> estadoParadas) { this.EstadoParadas = estadoParadas; }
    public void setIdViaje(int idViaje) { this.IdViaje = idViaje; }
    public void setDescripcion(String descripcion) { this.Descripcion = descripcion; }
    public void setEstado(String estado) { this.Estado = estado; }
    public void setPeso(double peso) { this.Peso = peso; }
    public void setBultos(double bultos) { this.Bultos = bultos; }
    public void setVolumen(double volumen) { this.Volumen = volumen; }
    public void setValorCobrado(double valorCobrado) { this.ValorCobrado = valorCobrado; }
    public void setReferenciaExterna(String referenciaExterna) { this.ReferenciaExterna = referenciaExterna; }
    public void setVarchar1(String varchar1) { this.Varchar1 = varchar1; }
    public void setVarchar2(String varchar2) { this.Varchar2 = varchar2; }
    public void setVarchar3(String varchar3) { this.Varchar3 = varchar3; }
    public void setIdTransporte(int companyId) { this.IdTransporte = companyId; }
    public void setIdDepositoSalida(long depositoSalida) { this.IdDepositoSalida = depositoSalida; }
    public void setIdDepositoLlegada(long depositoLlegada) { this.IdDepositoLlegada = depositoLlegada; }
    public void setIdRecursoEnUso(int recursoEnUso) { this.IdRecursoEnUso = recursoEnUso; }

    public String getConfiguracionCustom() { return this.ConfiguracionCustom; }
    public void setConfiguracionCustom(String configuracionCustom) { this.ConfiguracionCustom = configuracionCustom; }
}
