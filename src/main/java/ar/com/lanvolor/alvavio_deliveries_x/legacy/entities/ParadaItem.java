/*
 * Models one item of a delivery stop, built from server JSON and kept as a Serializable object.
 * paradaItemFromJson and both hydrateArray overloads pass each JSON object through convert.
 * convert fills most fields, using fallbacks for missing keys, and turns the literal text "null"
 * into an empty string. Once convert returns, OrdenItemDyn and IdsTiposImpuesto are non-null
 * lists, but Etiquetas stays null unless the JSON holds a non-empty tag array. The OrdenItemDyn
 * helpers then read and write its key/value pairs by case-insensitive key, and IsChecked is a flag
 * that is not read from JSON.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The capitalised field names mirror the JSON keys that convert reads, except EstadoParadaDesc,
 * which comes from the key EstadoParada__Descripcion.
 */
public class ParadaItem implements Serializable {

    private double Alto;
    private double Ancho;
    private double Cantidad;
    private double Costo;
    private String Descripcion;
    private String EstadoParadaDesc;
    /**
     * convert never sets this, so it stays null until setMotivo is called.
     */
    private String Motivo;

    /**
     * convert leaves this null when the JSON has no tag array or an empty one, so getEtiquetas can
     * return null.
     */
    private List<ParadaItemEtiqueta> Etiquetas;

    private int IdEstadoParadaItem;
    private int IdParada;
    private int IdParadaItem;
    private int IdOrdenItem;
    private int ItemCantidad;
    private int ItemCantidadSecundaria;
    private int ItemIdUnidadMedida;
    private int ItemIdUnidadMedidaSecundaria;
    private int Parada_Orden;
    private double Peso;
    private double Profundidad;
    private String ReferenciaAdicional;
    private String ReferenciaExterna;
    private double Volumen;
    private double ValorACobrar;
    private double ValorUnitario;
    /**
     * Holds -1 when the JSON lacks IdProducto.
     */
    private long IdProducto;
    private long IdMotivoCantidadReal;
    /**
     * Both getTiposImpuesto/setTiposImpuesto and getIdsTiposImpuesto/setIdsTiposImpuesto work on
     * this one list.
     */
    private List<Integer> IdsTiposImpuesto;
    private List<CamposExtra> OrdenItemDyn;
    private String Parada_Descripcion;
    private String NumeroTicket;
    private String Varchar1;
    private String Varchar2;
    private String Varchar3;
    /**
     * convert resets this to false on every item it builds.
     */
    private boolean IsChecked;

    public boolean isChecked() {
        return IsChecked;
    }

    public void setChecked(boolean checked) {
        IsChecked = checked;
    }
    
    /**
     * Lower-cases both keys to match ignoring case, overwrites the value of the first match and
     * stops; with no match it appends a new entry. It uses the field directly rather than
     * getOrdenItemDyn, so OrdenItemDyn must already be non-null, as it is after convert. Example:
     * with an entry "Lote", setting "LOTE" to "7" updates that entry instead of adding a second
     * one.
     */
    public void setOrdenItemDynFieldValue(String key, String value) {
        for (CamposExtra item : this.OrdenItemDyn) {
            if (item.getKey().toLowerCase().equals(key.toLowerCase())) {
                item.setValue(value);
                return;
            }
        }

        // como no fue encontrado, lo agrego
        this.OrdenItemDyn.add(new CamposExtra(key, value));
    }

    /**
     * Returns the value of the first case-insensitive key match, or "" when nothing matches, so a
     * value stored as empty looks the same as a missing key.
     */
    public String getOrdenItemDynFieldValue(String key) {
        for (CamposExtra item : this.OrdenItemDyn) {
            if (item.getKey().toLowerCase().equals(key.toLowerCase()))
                return item.getValue();
        }
        return "";
    }

    /**
     * Returns defaultValue whenever the lookup gives "", which covers both a missing key and an
     * empty stored value; for example, an absent key with default "N/A" gives "N/A". When a value
     * is found, the lookup runs twice.
     */
    public String getOrdenItemDynFieldValue(String key, String defaultValue) {
        return !getOrdenItemDynFieldValue(key).equals("") ? getOrdenItemDynFieldValue(key) : defaultValue;
    }

    /**
     * Public entry point for a single JSON object; all the mapping is in convert.
     */
    public static ParadaItem paradaItemFromJson(JSONObject obj) {
        return convert(obj);
    }

    /**
     * Reads the array under key "d" and converts each element, in order, via optJSONObject. A null
     * item or an empty array gives an empty list. A missing or non-array "d" makes getJSONArray
     * throw JSONException, which is caught and also gives an empty list.
     */
    public static List<ParadaItem> hydrateArray(JSONObject item) {

        List<ParadaItem> paradaItems = new ArrayList<>();

        try {
            if (item != null && item.getJSONArray("d") != null && item.getJSONArray("d").length() != 0) {
                JSONArray items = item.getJSONArray("d");
                for (int i = 0; i < items.length(); i++) {
                    paradaItems.add(convert(items.optJSONObject(i)));
                }
            } else {
                return new ArrayList<>(0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
        return paradaItems;
    }

    /**
     * Copies each known key into a fresh ParadaItem. Absent keys fall back to 0 for most numbers,
     * 1 for Cantidad, -1 for IdProducto and "" for text.
     */
    private static ParadaItem convert(JSONObject item) {

        ParadaItem obj = new ParadaItem();

        obj.IdParadaItem = item.optInt("IdParadaItem");

        obj.IdParada = item.optInt("IdParada");

        obj.IdOrdenItem = item.optInt("IdOrdenItem", 0);

        obj.IdMotivoCantidadReal = item.optLong("IdMotivoCantidadReal", 0);

        obj.NumeroTicket = item.optString("NumeroTicket", "");

        // Here, and for ReferenciaAdicional, Descripcion and Varchar1 to Varchar3, the literal
        // text "null" is mapped to "", so those getters return empty rather than that word.
        String externalReference = item.optString("ReferenciaExterna", "");
        obj.ReferenciaExterna = externalReference == null || externalReference.equals("null") ? "" : externalReference;

        String additionalReference = item.optString("ReferenciaAdicional", "");
        obj.setReferenciaAdicional(additionalReference.equals("null") ? "" : additionalReference);

        String description = item.optString("Descripcion", "");
        obj.Descripcion = description == null || description.equals("null") ? "" : description;

        // Cantidad falls back to 1, not 0, when the key is absent.
        obj.Cantidad = item.optDouble("Cantidad", 1);

        // Peso and Volumen use optDouble with no fallback, so a missing key leaves NaN rather than
        // 0.
        obj.Peso = item.optDouble("Peso");
        obj.Volumen = item.optDouble("Volumen");

        obj.ItemCantidad = item.optInt("ItemCantidad");

        obj.ItemCantidadSecundaria = item.optInt("ItemCantidadSecundaria");

        obj.ItemIdUnidadMedida = item.optInt("ItemIdUnidadMedida");

        obj.ItemIdUnidadMedidaSecundaria = item.optInt("ItemIdUnidadMedidaSecundaria");

        obj.IdEstadoParadaItem = item.optInt("IdEstadoParadaItem");

        obj.IdProducto = item.optLong("IdProducto", -1);

        obj.EstadoParadaDesc = item.optString("EstadoParada__Descripcion", "");

        obj.Alto = item.optDouble("Alto", 0);
        obj.Ancho = item.optDouble("Ancho", 0);
        obj.Profundidad = item.optDouble("Profundidad", 0);

        obj.ValorACobrar = item.optDouble("ValorACobrar", 0);
        obj.ValorUnitario = item.optDouble("ValorUnitario", 0);

        obj.Parada_Descripcion = item.optString("Parada_Descripcion", "");

        obj.Parada_Orden = item.optInt("Parada_Orden", 0);
        obj.setChecked(false);

        // Costo is read as text and then parsed, so both a JSON number and a numeric string work.
        // A missing key gives "", and any parse failure sets 0; for example, "12.5" gives 12.5 and
        // "abc" gives 0.
        String costo = item.optString("Costo", "");
        try {
            obj.Costo = Double.parseDouble(costo);
        } catch (Exception e) {
            obj.Costo = 0;
        }

        // Keeps only positive ids. Non-numeric entries fall back to -1 and are dropped, as is 0;
        // for example, [3, 0, "x", 7] becomes [3, 7]. A missing array or any exception gives an
        // empty list.
        List<Integer> idsTiposImpuesto = new ArrayList<>();
        try {
            JSONArray idsTiposImpuestoJson = item.optJSONArray("IdsTiposImpuesto");
            if (idsTiposImpuestoJson != null) {
                for (int j = 0; j < idsTiposImpuestoJson.length(); j++) {
                    int idImpuesto = idsTiposImpuestoJson.optInt(j, -1);
                    if (idImpuesto > 0) {
                        idsTiposImpuesto.add(idImpuesto);
                    }
                }
            } else {
                idsTiposImpuesto = new ArrayList<>(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            idsTiposImpuesto = new ArrayList<>(0);
        }
        obj.IdsTiposImpuesto = idsTiposImpuesto;

        // If any element is not a JSON object, getJSONObject throws and the whole list becomes
        // empty, discarding entries already parsed; a missing array also gives an empty list.
        List<CamposExtra> items;
        try {
            JSONArray jsonArray = item.optJSONArray("OrdenItemDyn");

            if (jsonArray != null) {
                items = new ArrayList<>(jsonArray.length());

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    items.add(new CamposExtra(jsonObject));
                }
            } else {
                items = new ArrayList<>();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            items = new ArrayList<>(0);
        }
        obj.setOrdenItemDyn(items);

        String var1 = item.optString("Varchar1", "");
        obj.setVarchar1(var1.equals("null") ? "" : var1);

        String var2 = item.optString("Varchar2", "");
        obj.setVarchar2(var2.equals("null") ? "" : var2);

        String var3 = item.optString("Varchar3", "");
        obj.setVarchar3(var3.equals("null") ? "" : var3);

        // Each tag is parsed with Gson from its element's JSON text, and null results are skipped.
        // An exception silently ends the loop but keeps the tags added before it.
        JSONArray tagsJson = item.optJSONArray("Etiquetas");
        if (tagsJson != null && tagsJson.length() > 0) {
            try {
                obj.Etiquetas = new ArrayList<>();
                for (int i = 0; i < tagsJson.length(); i++) {
                    JSONObject tagJson = tagsJson.getJSONObject(i);
                    ParadaItemEtiqueta tag = new Gson().fromJson(tagJson.toString(), ParadaItemEtiqueta.class);
                    if (tag != null) {
                        obj.Etiquetas.add(tag);
                    }
                }
            } catch (Exception ignored) {
            }
        }

        return obj;
    }

    public int getIdOrdenItem() {
        return IdOrdenItem;
    }

    public void setIdOrdenItem(int idOrdenItem) {
        IdOrdenItem = idOrdenItem;
    }

    /**
     * When the field is null this returns a new empty list, so anything added to it is not stored;
     * otherwise it returns the live list.
     */
    public List<CamposExtra> getOrdenItemDyn() {

        if (this.OrdenItemDyn == null) return new ArrayList<>();

        return OrdenItemDyn;
    }

    public void setOrdenItemDyn(List<CamposExtra> ordenItemDyn) {
        OrdenItemDyn = ordenItemDyn;
    }

    public double getCosto() {
        return Costo;
    }

    public void setCosto(double costo) {
        Costo = costo;
    }

    public String getVarchar1() {
        return Varchar1;
    }

    public void setVarchar1(String varchar1) {
        Varchar1 = varchar1;
    }

    public String getVarchar2() {
        return Varchar2;
    }

    public void setVarchar2(String varchar2) {
        Varchar2 = varchar2;
    }

    public String getVarchar3() {
        return Varchar3;
    }

    public void setVarchar3(String varchar3) {
        Varchar3 = varchar3;
    }

    public String getMotivo() {
        return Motivo;
    }

    public void setMotivo(String motivo) {
        Motivo = motivo;
    }

    public int getIdParadaItem() {
        return IdParadaItem;
    }

    public void setIdParadaItem(int idParadaItem) {
        IdParadaItem = idParadaItem;
    }

    public int getIdParada() {
        return IdParada;
    }

    public void setIdParada(int idParada) {
        IdParada = idParada;
    }

    public String getReferenciaExterna() {
        return ReferenciaExterna;
    }

    public void setReferenciaExterna(String referenciaExterna) {
        ReferenciaExterna = referenciaExterna;
    }

    public String getReferenciaAdicional() {
        return ReferenciaAdicional;
    }

    public void setReferenciaAdicional(String referenciaAdicional) {
        ReferenciaAdicional = referenciaAdicional;
    }

    public String getDescripcion() {
        return Descripcion;
    }

    public void setDescripcion(String descripcion) {
        Descripcion = descripcion;
    }

    public double getCantidad() {
        return Cantidad;
    }

    public void setCantidad(double cantidad) {
        Cantidad = cantidad;
    }

    public double getVolumen() {
        return Volumen;
    }

    public void setVolumen(double volumen) {
        Volumen = volumen;
    }

    public double getPeso() {
        return Peso;
    }

    public void setPeso(double peso) {
        Peso = peso;
    }

    public int getItemCantidad() {
        return ItemCantidad;
    }

    public void setItemCantidad(int itemCantidad) {
        ItemCantidad = itemCantidad;
    }

    public void setEstadoParadaDesc(String estadoParadaDesc) {
        EstadoParadaDesc = estadoParadaDesc;
    }

    public double getAncho() {
        return Ancho;
    }

    public void setAncho(double ancho) {
        Ancho = ancho;
    }

    public double getAlto() {
        return Alto;
    }

    public void setAlto(double alto) {
        Alto = alto;
    }

    public double getProfundidad() {
        return Profundidad;
    }

    public void setProfundidad(double profundidad) {
        Profundidad = profundidad;
    }

    public String getEstadoParadaDesc() {
        return EstadoParadaDesc;
    }

    public long getIdMotivoCantidadReal() {
        return IdMotivoCantidadReal;
    }

    public void setIdMotivoCantidadReal(long idMotivoCantidadReal) {
        IdMotivoCantidadReal = idMotivoCantidadReal;
    }

    public int getItemCantidadSecundaria() {
        return ItemCantidadSecundaria;
    }

    public void setItemCantidadSecundaria(int itemCantidadSecundaria) {
        ItemCantidadSecundaria = itemCantidadSecundaria;
    }

    public int getItemIdUnidadMedida() {
        return ItemIdUnidadMedida;
    }

    public void setItemIdUnidadMedida(int itemIdUnidadMedida) {
        ItemIdUnidadMedida = itemIdUnidadMedida;
    }

    public int getItemIdUnidadMedidaSecundaria() {
        return ItemIdUnidadMedidaSecundaria;
    }

    public void setItemIdUnidadMedidaSecundaria(int itemIdUnidadMedidaSecundaria) {
        ItemIdUnidadMedidaSecundaria = itemIdUnidadMedidaSecundaria;
    }

    /**
     * Returns the same list as getIdsTiposImpuesto.
     */
    public List<Integer> getTiposImpuesto() {
        return IdsTiposImpuesto;
    }

    public void setTiposImpuesto(List<Integer> tiposImpuesto) {
        IdsTiposImpuesto = tiposImpuesto;
    }

    public double getValorACobrar() {
        return ValorACobrar;
    }

    public void setValorACobrar(double valorACobrar) {
        ValorACobrar = valorACobrar;
    }

    public double getValorUnitario() {
        return ValorUnitario;
    }

    public void setValorUnitario(double valorUnitario) {
        ValorUnitario = valorUnitario;
    }

    public long getIdProducto() {
        return IdProducto;
    }

    public void setIdProducto(long idProducto) {
        IdProducto = idProducto;
    }

    public List<Integer> getIdsTiposImpuesto() {
        return IdsTiposImpuesto;
    }

    public void setIdsTiposImpuesto(List<Integer> idsTiposImpuesto) {
        IdsTiposImpuesto = idsTiposImpuesto;
    }

    public String getParada_Descripcion() {
        return Parada_Descripcion;
    }

    public String getNumeroTicket() {
        return NumeroTicket;
    }

    public void setNumeroTicket(String numeroTicket) {
        NumeroTicket = numeroTicket;
    }

    public void setParada_Descripcion(String parada_Descripcion) {
        Parada_Descripcion = parada_Descripcion;
    }

    public int getIdEstadoParadaItem() {
        return IdEstadoParadaItem;
    }

    public void setIdEstadoParadaItem(int idEstadoParadaItem) {
        IdEstadoParadaItem = idEstadoParadaItem;
    }

    public int getParada_Orden() {
        return Parada_Orden;
    }

    public void setParada_Orden(int parada_Orden) {
        Parada_Orden = parada_Orden;
    }

    public List<ParadaItemEtiqueta> getEtiquetas() {
        return Etiquetas;
    }

    public void setEtiquetas(List<ParadaItemEtiqueta> etiquetas) {
        Etiquetas = etiquetas;
    }

    /**
     * Converts each element of an array the caller has already extracted, without looking under
     * "d" and without a catch. arrayJson must therefore be non-null, and each element must be a
     * JSON object for convert to read.
     */
    public static List<ParadaItem> hydrateArray(JSONArray arrayJson) {
        List<ParadaItem> paradaItems = new ArrayList<>();
        for (int i = 0; i < arrayJson.length(); i++) {
            paradaItems.add(convert(arrayJson.optJSONObject(i)));
        }
        return paradaItems;
    }

}
