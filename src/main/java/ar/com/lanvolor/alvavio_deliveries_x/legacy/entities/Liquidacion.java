/*
 * Serializable holder for one settlement line, with an account id, a payment-method id, a text and
 * two amounts: the agreed one and the one received. It has no logic of its own. OrdenTransaccion
 * keeps a list of these, reads or writes the amounts by index and sums them.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities;

import java.io.Serializable;

public class Liquidacion implements Serializable {

    //Campos
    private int    idCuenta;
    private int    idMedioPago;
    private String descripcion;
    /**
     * Agreed amount. OrdenTransaccion.addCobro writes it and getCobro and getTotalCobros read it.
     */
    private double cantidadPactada;
    /**
     * Received amount, summed by OrdenTransaccion.getTotalCobrosRecibidos.
     */
    private double cantidadRecibida;

    //Metodos
    public Liquidacion() {}

    public String getDescripcion() {
        return descripcion;
    }

    public void setDescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public double getCantidadPactada() {
        return cantidadPactada;
    }

    public void setCantidadPactada(double cantidadPactada) {
        this.cantidadPactada = cantidadPactada;
    }

    public int getIdCuenta() {
        return idCuenta;
    }

    public void setIdCuenta(int idCuenta) {
        this.idCuenta = idCuenta;
    }

    public int getIdMedioPago() {
        return idMedioPago;
    }

    public void setIdMedioPago(int idMedioPago) {
        this.idMedioPago = idMedioPago;
    }

    public double getCantidadRecibida() {
        return cantidadRecibida;
    }

    public void setCantidadRecibida(double cantidadRecibida) {
        this.cantidadRecibida = cantidadRecibida;
    }
}
