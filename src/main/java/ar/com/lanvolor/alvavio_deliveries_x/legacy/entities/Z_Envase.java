/*
 * Extends ParadaItem with seven container quantities, split into a Programado group and a
 * NoProgramado group. Each quantity is a plain double read and written through its own getter and
 * setter, with no range or consistency checks.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities;

public class Z_Envase extends ParadaItem {

    /**
     * The Programado group has four values, including ProgramadoEntregado, which has no
     * NoProgramado counterpart.
     */
    private double ProgramadoEntregado;
    private double ProgramadoPrestamo;
    private double ProgramadoDevolucion;
    private double ProgramadoVenta;

    /**
     * The NoProgramado group repeats the Prestamo, Devolucion and Venta values, kept apart from
     * their Programado versions.
     */
    private double NoProgramadoPrestamo;
    private double NoProgramadoDevolucion;
    private double NoProgramadoVenta;

    public double getProgramadoEntregado() {
        return ProgramadoEntregado;
    }

    public double getProgramadoPrestamo() {
        return ProgramadoPrestamo;
    }

    public double getProgramadoDevolucion() {
        return ProgramadoDevolucion;
    }

    public double getProgramadoVenta() {
        return ProgramadoVenta;
    }

    public double getNoProgramadoPrestamo() {
        return NoProgramadoPrestamo;
    }

    public double getNoProgramadoDevolucion() {
        return NoProgramadoDevolucion;
    }

    public double getNoProgramadoVenta() {
        return NoProgramadoVenta;
    }

    public void setProgramadoEntregado(double entregado) {
         this.ProgramadoEntregado = entregado;
    }

    public void setProgramadoPrestamo(double prestamo) {
        this.ProgramadoPrestamo = prestamo;
    }

    public void setProgramadoDevolucion(double devolucion) {
        this.ProgramadoDevolucion = devolucion;
    }

    public void setProgramadoVenta(double venta) {
        this.ProgramadoVenta = venta;
    }

    public void setNoProgramadoPrestamo(double noProgramadoPrestamo) {
        this.NoProgramadoPrestamo = noProgramadoPrestamo;
    }

    public void setNoProgramadoDevolucion(double noProgramadoDevolucion) {
        this.NoProgramadoDevolucion = noProgramadoDevolucion;
    }

    public void setNoProgramadoVenta(double noProgramadoVenta) {
        this.NoProgramadoVenta = noProgramadoVenta;
    }
}
