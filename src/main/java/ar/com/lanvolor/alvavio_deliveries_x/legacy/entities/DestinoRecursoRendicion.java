/*
 * Holds a destination made of a stop id, a deposit id and a description, and builds a list of them
 * from a response whose array sits under the key "d". toString returns the description, so list
 * widgets that call toString show it.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class DestinoRecursoRendicion implements Serializable {

    private int IdParada;
    private long IdDeposito;
    private String Descripcion;

    public void setIdParada(int idParada) {
        IdParada = idParada;
    }

    public void setIdDeposito(long idDeposito) {
        IdDeposito = idDeposito;
    }

    public void setDescripcion(String descripcion) {
        Descripcion = descripcion;
    }

    public int getIdParada() {
        return IdParada;
    }

    public long getIdDeposito() {
        return IdDeposito;
    }

    public String getDescripcion() {
        return Descripcion;
    }

    @Override
    public String toString() {
        return Descripcion;
    }

    /**
     * getJSONArray throws when "d" is missing or not an array; the catch logs the exception and
     * returns an empty list, as happens for a null input or an empty array.
     */
    public static List<DestinoRecursoRendicion> hydrateArray(JSONObject jsonObject) {
        List<DestinoRecursoRendicion> recursos = new ArrayList<>();

        try {
            if (jsonObject == null || (jsonObject.getJSONArray("d") == null || jsonObject.getJSONArray("d").length() == 0)) {
                return new ArrayList<>(0);
            }

            JSONArray jsonArray = jsonObject.getJSONArray("d");
            for (int i = 0; i < jsonArray.length(); i++) {
                // optJSONObject gives null for a non-object element, and convert then throws, so
                // the catch discards rows already parsed.
                DestinoRecursoRendicion recursoRendicion = convert(jsonArray.optJSONObject(i));
                if (recursoRendicion != null) {
                    recursos.add(recursoRendicion);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            recursos = new ArrayList<>();
        }
        return recursos;
    }

    private static DestinoRecursoRendicion convert(JSONObject jsonObject) {
        DestinoRecursoRendicion recursoRendicion = new DestinoRecursoRendicion();
        // Absent fields become -1, -1 and "-" respectively.
        recursoRendicion.IdParada = jsonObject.optInt("IdParada", -1);
        recursoRendicion.IdDeposito = jsonObject.optLong("IdDeposito", -1);
        recursoRendicion.Descripcion = jsonObject.optString("Descripcion", "-");
        return recursoRendicion;
    }
}
