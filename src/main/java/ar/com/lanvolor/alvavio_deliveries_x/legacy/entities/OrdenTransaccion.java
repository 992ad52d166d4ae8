/*
 * Mutable, serializable state of one order transaction: receipt and order numbers, day, trip and
 * stop ids, a payment promise, an account and a list of Liquidacion charges. The indexed methods
 * read or write an amount on an existing list element, so setCobros must first supply a list long
 * enough. The two total methods sum that list and treat a null list as zero.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities;

import java.io.Serializable;
import java.util.List;

public class OrdenTransaccion implements Serializable {
    // Orden
    private String recibo = "";
    private String numOrden = "";
    private String folioEnv = "";
    /**
     * Both sol fields start at -1 and the three string fields above start empty. The remaining
     * fields keep Java defaults: null for objects and 0 for numbers.
     */
    private int solRecibo = -1;
    private int solOrden  = -1;
    private String referencia;
    private String descripcion;
    private String estadoParada;
    private double promesaPago;
    /**
     * Has no initializer, so it stays null until setCobros is called. The list passed in is stored
     * as given, so later changes to it by the caller show here.
     */
    private List<Liquidacion> cobros;
    private int idJornada;
    private String fechaJornada;
    private int idViaje;
    private int idParada;

    private Cuenta cuenta;

    public int getIdJornada() {
        return idJornada;
    }

    public void setIdJornada(int idJornada) {
        this.idJornada = idJornada;
    }

    public String getFechaJornada() {
        return fechaJornada;
    }

    public void setFechaJornada(String fechaJornada) {
        this.fechaJornada = fechaJornada;
    }

    public int getIdViaje() {
        return idViaje;
    }

    public void setIdViaje(int idViaje) {
        this.idViaje = idViaje;
    }

    public int getIdParada() {
        return idParada;
    }

    public void setIdParada(int idParada) {
        this.idParada = idParada;
    }

    public String getReferencia() {
        return referencia;
    }

    public void setReferencia(String referencia) {
        this.referencia = referencia;
    }

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public String getEstadoParada() {
        return estadoParada;
    }

    public void setEstadoParada(String estadoParada) {
        this.estadoParada = estadoParada;
    }

    public double getPromesaPago() {
        return promesaPago;
    }

    public void setPromesaPago(double promesaPago) {
        this.promesaPago = promesaPago;
    }

    public List<Liquidacion> getCobros() {
        return cobros;
    }

    public void setCobros(List<Liquidacion> cobros) {
        this.cobros = cobros;
    }

    public void addCobro(int indice, double cantidad) {
        // Overwrites the agreed amount of the element already at indice. A null list throws
        // NullPointerException and an index out of range throws IndexOutOfBoundsException.
        this.cobros.get(indice).setCantidadPactada(cantidad);
    }

    public void setCantidadRecibida(int indice, double cantidad) {
        // Same access rule as addCobro, but it writes the received amount instead.
        this.cobros.get(indice).setCantidadRecibida(cantidad);
    }

    public double getCobro(int indice) {
        // Reads back the agreed amount that addCobro writes at the same index.
        return this.cobros.get(indice).getCantidadPactada();
    }

    public String getRecibo() {
        return recibo;
    }

    public void setRecibo(String recibo) {
        this.recibo = recibo;
    }

    public String getNumOrden() {
        return numOrden;
    }

    public void setNumOrden(String numOrden) {
        this.numOrden = numOrden;
    }

    public int getSolRecibo() {
        return solRecibo;
    }

    public void setSolRecibo(int solRecibo) {
        this.solRecibo = solRecibo;
    }

    public int getSolOrden() {
        return solOrden;
    }

    public void setSolOrden(int solOrden) {
        this.solOrden = solOrden;
    }

    public double getTotalCobros() {
        double res = 0.0;
        // A null list returns 0.0. For example, agreed amounts 100.0 and 50.5 give 150.5.
        if (cobros != null)
            for (Liquidacion cobro : cobros)
                res += cobro.getCantidadPactada();

        return res;
    }

    public double getTotalCobrosRecibidos() {
        double res = 0.0;
        // Same loop over received amounts. With the example above and received amounts 100.0 and
        // 0.0, this gives 100.0, leaving a difference of 50.5 from getTotalCobros.
        if (cobros != null)
            for (Liquidacion cobro : cobros)
                res += cobro.getCantidadRecibida();

        return res;
    }

    public Cuenta getCuenta() {
        return cuenta;
    }

    public void setCuenta(Cuenta cuenta) {
        this.cuenta = cuenta;
    }

    public String getFolioEnv() {
        return folioEnv;
    }

    public void setFolioEnv(String folioEnv) {
        this.folioEnv = folioEnv;
    }
}
