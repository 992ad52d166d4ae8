/*
 * Holds two quantities for one IdViaje and TipoOrden pair, read once from a JSON object that may
 * omit keys.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities;

import org.json.JSONObject;

public class TotalCantidad {

    private int IdViaje;
    private String TipoOrden;
    private double CantidadPactada;
    private double CantidadReal;

    /**
     * Missing keys give 0, "D", 0.0 and 0.0, and numeric strings are parsed. For example,
     * {"IdViaje":7,"CantidadReal":"3.5"} yields IdViaje 7, TipoOrden "D", CantidadPactada 0.0 and
     * CantidadReal 3.5.
     */
    public TotalCantidad(JSONObject jsonObject) {
        IdViaje = jsonObject.optInt("IdViaje", 0);
        TipoOrden = jsonObject.optString("TipoOrden", "D");
        CantidadPactada = jsonObject.optDouble("CantidadPactada", 0);
        CantidadReal = jsonObject.optDouble("CantidadReal", 0);
    }

    public int getIdViaje() {
        return IdViaje;
    }

    public void setIdViaje(int idViaje) {
        IdViaje = idViaje;
    }

    public String getTipoOrden() {
        return TipoOrden;
    }

    public void setTipoOrden(String tipoOrden) {
        TipoOrden = tipoOrden;
    }

    public double getCantidadPactada() {
        return CantidadPactada;
    }

    public void setCantidadPactada(double cantidadPactada) {
        CantidadPactada = cantidadPactada;
    }

    public double getCantidadReal() {
        return CantidadReal;
    }

    public void setCantidadReal(double cantidadReal) {
        CantidadReal = cantidadReal;
    }
}
