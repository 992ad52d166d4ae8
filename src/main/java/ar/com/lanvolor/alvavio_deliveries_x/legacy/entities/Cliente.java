/*
 * Serializable customer record holding RazonSocial, NombreFantasia, CUIT, address and locality, an
 * id and one boolean flag. No constructor takes values, so it is filled only through setters;
 * until then the strings are null, the id is 0 and the flag is false.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities;

import java.io.Serializable;

public class Cliente implements Serializable {

    private String RazonSocial;
    private String NombreFantasia;
    private String CUIT;
    private String Direccion;
    private String Localidad;
    private int IdCliente;
    private boolean CambioEstadoDocumentoControlableAutomatico;

    public String getRazonSocial() {
        return RazonSocial;
    }

    public void setRazonSocial(String razonSocial) {
        RazonSocial = razonSocial;
    }

    public String getNombreFantasia() {
        return NombreFantasia;
    }

    public void setNombreFantasia(String nombreFantasia) {
        NombreFantasia = nombreFantasia;
    }

    public String getCUIT() {
        return CUIT;
    }

    public void setCUIT(String CUIT) {
        this.CUIT = CUIT;
    }

    public String getDireccion() {
        return Direccion;
    }

    public void setDireccion(String direccion) {
        Direccion = direccion;
    }

    public String getLocalidad() {
        return Localidad;
    }

    public void setLocalidad(String localidad) {
        Localidad = localidad;
    }

    public int getIdCliente() {
        return IdCliente;
    }

    public void setIdCliente(int idCliente) {
        IdCliente = idCliente;
    }

    public boolean isCambioEstadoDocumentoControlableAutomatico() {
        return CambioEstadoDocumentoControlableAutomatico;
    }

    public void setCambioEstadoDocumentoControlableAutomatico(boolean cambioEstadoDocumentoControlableAutomatico) {
        CambioEstadoDocumentoControlableAutomatico = cambioEstadoDocumentoControlableAutomatico;
    }

    /**
     * Returns RazonSocial so list widgets that render items with toString, such as ArrayAdapter,
     * show that value. It returns null while RazonSocial is unset.
     */
    @Override
    public String toString() {
        return this.RazonSocial;
    }
}
