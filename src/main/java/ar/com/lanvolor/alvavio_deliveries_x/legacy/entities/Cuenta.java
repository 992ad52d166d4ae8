/*
 * Maps an account JSON object into a serializable record, including nested TipoCuenta and Moneda
 * objects, and converts a JSON array into a list of such records. Each scalar field is read with
 * an opt method and an explicit default, so absent keys give 0, an empty string or false instead
 * of throwing. Dates stay as the strings received, without parsing.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Cuenta implements Serializable {
    private int IdCuenta;
    private int IdTipoCuenta;
    private int IdMoneda;
    private String ReferenciaExterna;
    private String Descripcion;
    private double Saldo;
    private double PagoMinimo;
    private String FechaUltimaModificacion;
    private boolean Eliminado;
    private String FechaEliminacion;

    /**
     * Never null after JSON construction, because absent nested objects are replaced by empty
     * ones.
     */
    private TipoCuenta TipoCuenta;
    private Moneda Moneda;

    public Cuenta(JSONObject jsonCuenta) {
        this.IdCuenta = jsonCuenta.optInt("IdCuenta", 0);
        this.IdTipoCuenta = jsonCuenta.optInt("IdTipoCuenta", 0);
        this.IdMoneda = jsonCuenta.optInt("IdMoneda", 0);
        this.ReferenciaExterna = jsonCuenta.optString("ReferenciaExterna", "");
        this.Descripcion = jsonCuenta.optString("Descripcion", "");
        // Saldo and PagoMinimo fall back to 0 when the key is absent or its value cannot be read
        // as a number.
        this.Saldo = jsonCuenta.optDouble("Saldo", 0);
        this.PagoMinimo = jsonCuenta.optDouble("PagoMinimo", 0);
        this.FechaUltimaModificacion = jsonCuenta.optString("FechaUltimaModificacion", "");
        this.Eliminado = jsonCuenta.optBoolean("Eliminado", false);
        this.FechaEliminacion = jsonCuenta.optString("FechaEliminacion", "");
        // optJSONObject returns null when the key is missing or not an object. An empty JSONObject
        // is passed instead, so the TipoCuenta constructor always receives a non-null object;
        // Moneda below is handled the same way.
        JSONObject jsonTipoCuenta = jsonCuenta.optJSONObject("TipoCuenta") != null ? jsonCuenta.optJSONObject("TipoCuenta") : new JSONObject();
        this.TipoCuenta = new TipoCuenta(jsonTipoCuenta);
        JSONObject jsonMoneda = jsonCuenta.optJSONObject("Moneda") != null ? jsonCuenta.optJSONObject("Moneda") : new JSONObject();
        this.Moneda = new Moneda(jsonMoneda);
    }

    /**
     * Returns null for a null array and a list otherwise, with capacity preset to the array
     * length.
     */
    public static List<Cuenta> getCuentas(JSONArray array) {
        List<Cuenta> cuentas = null;
        if (array != null) {
            try {
                cuentas = new ArrayList<>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    // getJSONObject throws JSONException for an element that is not an object. The
                    // catch then replaces everything parsed so far with an empty list, so one bad
                    // element empties the whole result.
                    cuentas.add(new Cuenta(array.getJSONObject(i)));
                }
            } catch (JSONException e) {
                cuentas = new ArrayList<>(0);
            }
        }

        return cuentas;
    }

    public int getIdCuenta() {
        return IdCuenta;
    }

    public void setIdCuenta(int idCuenta) {
        IdCuenta = idCuenta;
    }

    public int getIdTipoCuenta() {
        return IdTipoCuenta;
    }

    public void setIdTipoCuenta(int idTipoCuenta) {
        IdTipoCuenta = idTipoCuenta;
    }

    public int getIdMoneda() {
        return IdMoneda;
    }

    public void setIdMoneda(int idMoneda) {
        IdMoneda = idMoneda;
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

    public TipoCuenta getTipoCuenta() {
        return TipoCuenta;
    }

    public void setTipoCuenta(TipoCuenta tipoCuenta) {
        TipoCuenta = tipoCuenta;
    }

    public Moneda getMoneda() {
        return Moneda;
    }

    public void setMoneda(Moneda moneda) {
        Moneda = moneda;
    }

    public double getSaldo() {
        return Saldo;
    }

    public void setSaldo(double saldo) {
        Saldo = saldo;
    }

    public double getPagoMinimo() {
        return PagoMinimo;
    }

    public void setPagoMinimo(double pagoMinimo) {
        PagoMinimo = pagoMinimo;
    }

    public String getFechaUltimaModificacion() {
        return FechaUltimaModificacion;
    }

    public void setFechaUltimaModificacion(String fechaUltimaModificacion) {
        FechaUltimaModificacion = fechaUltimaModificacion;
    }

    public boolean isEliminado() {
        return Eliminado;
    }

    public void setEliminado(boolean eliminado) {
        Eliminado = eliminado;
    }

    public String getFechaEliminacion() {
        return FechaEliminacion;
    }

    public void setFechaEliminacion(String fechaEliminacion) {
        FechaEliminacion = fechaEliminacion;
    }
}
