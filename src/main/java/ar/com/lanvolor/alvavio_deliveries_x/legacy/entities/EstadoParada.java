/*
 * Holds a stop state with its description, color and total stop count, and turns a JSON array into
 * a list of them. hydrateArray walks the array by index and hands each element to convert, which
 * builds a fresh instance from that object's keys.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class EstadoParada implements Serializable {
    private int IdEstadoParada;
    private String Descripcion;
    /**
     * Color is a String here, unlike the int colors of the other state classes, and is copied from
     * JSON as text.
     */
    private String Color;
    private int TotalParadas;

    public int getIdEstadoParada() {
        return IdEstadoParada;
    }

    public void setIdEstadoParada(int idEstadoParada) {
        IdEstadoParada = idEstadoParada;
    }

    public String getDescripcion() {
        return Descripcion;
    }

    public void setDescripcion(String descripcion) {
        Descripcion = descripcion;
    }

    public String getColor() {
        return Color;
    }

    public void setColor(String color) {
        Color = color;
    }

    public int getTotalParadas() {
        return TotalParadas;
    }

    public void setTotalParadas(int totalParadas) {
        TotalParadas = totalParadas;
    }

    public static List<EstadoParada> hydrateArray(JSONArray array) {
        List<EstadoParada> paradas = new ArrayList<>();
        // The list keeps the array's order, and an empty array yields an empty list.
        for (int i = 0; i < array.length(); i++) {
            EstadoParada parada = convert(array.optJSONObject(i));
            if (parada != null) {
                paradas.add(parada);
            }
        }
        return paradas;
    }

    private static EstadoParada convert(JSONObject data) {
        EstadoParada estadoParada = new EstadoParada();
        // Missing ids and counts become 0, and missing texts become empty strings.
        estadoParada.setIdEstadoParada(data.optInt("IdEstadoParada", 0));
        estadoParada.setDescripcion(data.optString("Descripcion"));
        estadoParada.setColor(data.optString("Color"));
        estadoParada.setTotalParadas(data.optInt("TotalParadas", 0));
        return estadoParada;
    }
}
