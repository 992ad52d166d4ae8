/*
 * Holds one document record as a mutable bean: identifiers of the document, its type, state,
 * vehicle, driver, transport and resource, its dates, classification, notes, audit fields and
 * soft-delete flag. Every field is read and written only through its matching getter and setter,
 * with no validation, parsing or cross-field checks, so values stay exactly as the caller set
 * them. It implements Serializable, so an instance can go through Java serialization as a whole,
 * and every field is a primitive or a String.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities;

import java.io.Serializable;

public class Documento implements Serializable{

    /**
     * The document id is the only int identifier and reads 0 until set, while every String field,
     * including the other ids, reads null until set.
     */
    private int IdDocumento;
    /**
     * Type, state, vehicle, driver and transport ids are kept as strings, so any numeric meaning
     * or format check is left to the code that fills them.
     */
    private String IdTipoDocumento;
    private String IdEstadoDocumento;
    private String IdVehiculo;
    private String IdConductor;
    private String IdTransporte;
    private String Referencia;
    /**
     * External references for vehicle, driver and transport sit beside the internal ids and are
     * stored independently; changing an id does not touch its matching reference. The field and
     * its getter and setter keep the spelling Vechiculo.
     */
    private String Vechiculo_ReferenciaExterna;
    private String Conductor_ReferenciaExterna;
    private String Transporte_ReferenciaExterna;
    /**
     * Every date in this class (issue, expiry, creation and deletion) is a plain String with no
     * parsing, so its format is whatever the setter received, and any comparison must parse it
     * first.
     */
    private String FechaEmision;
    private String FechaExpiracion;
    private String Categoria;
    private String Clase;
    private String Observaciones;
    private String UsuarioCreacion;
    private String FechaCreacion;
    /**
     * Eliminado defaults to false and is independent of FechaEliminacion; setting one never sets
     * the other, so callers must update both together.
     */
    private boolean Eliminado;
    private String FechaEliminacion;
    /**
     * Days and minutes until expiry are stored counts, not computed from FechaExpiracion, so they
     * change only when their setters run; an unset value reads 0.
     */
    private int DiasHastaVencimiento;
    private int MinutosHastaVencimiento;
    /**
     * Fields prefixed TipoDocumento_ and Estado_ hold attributes of the document's type and state,
     * copied onto this object alongside IdTipoDocumento and IdEstadoDocumento.
     */
    private int TipoDocumento_HoraVencimiento;
    private String TipoDocumento_Descripcion;
    private String Estado_Descripcion;
    /**
     * The state color is an int and reads 0 until set.
     */
    private int Estado_Color;
    private String IdRecurso;

    public int getIdDocumento() {
        return IdDocumento;
    }

    public void setIdDocumento(int idDocumento) {
        IdDocumento = idDocumento;
    }

    public String getIdTipoDocumento() {
        return IdTipoDocumento;
    }

    public void setIdTipoDocumento(String idTipoDocumento) {
        IdTipoDocumento = idTipoDocumento;
    }

    public String getReferencia() {
        return Referencia;
    }

    public void setReferencia(String referencia) {
        Referencia = referencia;
    }

    public String getFechaEmision() {
        return FechaEmision;
    }

    public void setFechaEmision(String fechaEmision) {
        FechaEmision = fechaEmision;
    }

    public String getFechaExpiracion() {
        return FechaExpiracion;
    }

    public void setFechaExpiracion(String fechaExpiracion) {
        FechaExpiracion = fechaExpiracion;
    }

    public String getCategoria() {
        return Categoria;
    }

    public void setCategoria(String categoria) {
        Categoria = categoria;
    }

    public String getClase() {
        return Clase;
    }

    public void setClase(String clase) {
        Clase = clase;
    }

    public String getObservaciones() {
        return Observaciones;
    }

    public void setObservaciones(String observaciones) {
        Observaciones = observaciones;
    }

    public String getFechaCreacion() {
        return FechaCreacion;
    }

    public void setFechaCreacion(String fechaCreacion) {
        FechaCreacion = fechaCreacion;
    }

    public String getUsuarioCreacion() {
        return UsuarioCreacion;
    }

    public void setUsuarioCreacion(String usuarioCreacion) {
        UsuarioCreacion = usuarioCreacion;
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

    public String getIdEstadoDocumento() {
        return IdEstadoDocumento;
    }

    public void setIdEstadoDocumento(String idEstadoDocumento) {
        IdEstadoDocumento = idEstadoDocumento;
    }

    public int getDiasHastaVencimiento() {
        return DiasHastaVencimiento;
    }

    public void setDiasHastaVencimiento(int diasHastaVencimiento) {
        DiasHastaVencimiento = diasHastaVencimiento;
    }

    public int getMinutosHastaVencimiento() {
        return MinutosHastaVencimiento;
    }

    public void setMinutosHastaVencimiento(int minutosHastaVencimiento) {
        MinutosHastaVencimiento = minutosHastaVencimiento;
    }

    public int getTipoDocumento_HoraVencimiento() {
        return TipoDocumento_HoraVencimiento;
    }

    public void setTipoDocumento_HoraVencimiento(int tipoDocumento_HoraVencimiento) {
        TipoDocumento_HoraVencimiento = tipoDocumento_HoraVencimiento;
    }

    public String getIdVehiculo() {
        return IdVehiculo;
    }

    public void setIdVehiculo(String idVehiculo) {
        IdVehiculo = idVehiculo;
    }

    public String getIdConductor() {
        return IdConductor;
    }

    public void setIdConductor(String idConductor) {
        IdConductor = idConductor;
    }

    public String getIdTransporte() {
        return IdTransporte;
    }

    public void setIdTransporte(String idTransporte) {
        IdTransporte = idTransporte;
    }

    public String getVechiculo_ReferenciaExterna() {
        return Vechiculo_ReferenciaExterna;
    }

    public void setVechiculo_ReferenciaExterna(String vechiculo_ReferenciaExterna) {
        Vechiculo_ReferenciaExterna = vechiculo_ReferenciaExterna;
    }

    public String getConductor_ReferenciaExterna() {
        return Conductor_ReferenciaExterna;
    }

    public void setConductor_ReferenciaExterna(String conductor_ReferenciaExterna) {
        Conductor_ReferenciaExterna = conductor_ReferenciaExterna;
    }

    public String getTipoDocumento_Descripcion() {
        return TipoDocumento_Descripcion;
    }

    public void setTipoDocumento_Descripcion(String tipoDocumento_Descripcion) {
        TipoDocumento_Descripcion = tipoDocumento_Descripcion;
    }

    public String getTransporte_ReferenciaExterna() {
        return Transporte_ReferenciaExterna;
    }

    public void setTransporte_ReferenciaExterna(String transporte_ReferenciaExterna) {
        Transporte_ReferenciaExterna = transporte_ReferenciaExterna;
    }

    public int getEstado_Color() {
        return Estado_Color;
    }

    public void setEstado_Color(int estado_Color) {
        Estado_Color = estado_Color;
    }

    public String getEstado_Descripcion() {
        return Estado_Descripcion;
    }

    public void setEstado_Descripcion(String estado_Descripcion) {
        Estado_Descripcion = estado_Descripcion;
    }

    public String getIdRecurso() {
        return IdRecurso;
    }

    public void setIdRecurso(String idRecurso) {
        IdRecurso = idRecurso;
    }
}
