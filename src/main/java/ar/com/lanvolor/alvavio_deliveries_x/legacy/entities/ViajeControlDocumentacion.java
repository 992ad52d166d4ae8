/*
 * Holds one document-control record of a trip, linking a stop, a client and a document with four
 * quantity counters, and parses lists of these records from a server response. hydrateArray reads
 * the array under the key "d" and builds each record with Gson. Gson matches keys to the
 * capitalised field names, so those names must stay equal to the server keys. Checked is forced to
 * false after parsing, whatever the response held, so every parsed record starts unselected.
 * getEliminado and isEliminado both return the same flag.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ViajeControlDocumentacion implements Serializable {
    private int IdViajeControlDocumentacion;
    private int IdParada;
    private int IdViaje;
    private int IdCliente;
    private long IdDomicilioOrden;
    /**
     * IdTipoDocumento is held as text, unlike the numeric ids around it.
     */
    private String IdTipoDocumento;
    private int IdEstadoViajeControlDocumentacion;
    private String NroDocumento;
    /**
     * Requerido is also text rather than a boolean, and it is passed through unchanged.
     */
    private String Requerido;
    /**
     * Cantidad, CantidadRecibida, CantidadPresentada and CantidadRendida are independent ints; no
     * setter here checks them against one another.
     */
    private int Cantidad;
    private int CantidadRecibida;
    private int CantidadPresentada;
    private int CantidadRendida;
    private boolean Eliminado;
    private String Observaciones;
    private int IdDocumento;
    private String ClienteRazonSocial;
    private boolean CambioEstadoAutomatico;

    /**
     * Selection state set through setChecked; hydrateArray resets it to false on each parsed
     * record.
     */
    private boolean Checked;

    public void setIdViajeControlDocumentacion(int IdViajeControlDocumentacion){
        this.IdViajeControlDocumentacion = IdViajeControlDocumentacion;
    }
    public int getIdViajeControlDocumentacion(){
        return this.IdViajeControlDocumentacion;
    }

    public void setIdParada(int IdParada){
        this.IdParada = IdParada;
    }
    public int getIdParada(){
        return this.IdParada;
    }

    public void setIdViaje(int IdViaje){
        this.IdViaje = IdViaje;
    }
    public int getIdViaje(){
        return this.IdViaje;
    }

    public void setIdCliente(int IdCliente){
        this.IdCliente = IdCliente;
    }
    public int getIdCliente(){
        return this.IdCliente;
    }

    public void setIdDomicilioOrden(long IdDomicilioOrden){
        this.IdDomicilioOrden = IdDomicilioOrden;
    }
    public long getIdDomicilioOrden(){
        return this.IdDomicilioOrden;
    }

    public void setIdTipoDocumento(String IdTipoDocumento){
        this.IdTipoDocumento = IdTipoDocumento;
    }
    public String getIdTipoDocumento(){
        return this.IdTipoDocumento;
    }

    public void setIdEstadoViajeControlDocumentacion(int IdEstadoViajeControlDocumentacion){
        this.IdEstadoViajeControlDocumentacion = IdEstadoViajeControlDocumentacion;
    }
    public int getIdEstadoViajeControlDocumentacion(){
        return this.IdEstadoViajeControlDocumentacion;
    }

    public void setNroDocumento(String NroDocumento){
        this.NroDocumento = NroDocumento;
    }
    public String getNroDocumento(){
        return this.NroDocumento;
    }

    public void setRequerido(String Requerido){
        this.Requerido = Requerido;
    }
    public String getRequerido(){
        return this.Requerido;
    }

    public void setCantidad(int Cantidad){
        this.Cantidad = Cantidad;
    }
    public int getCantidad(){
        return this.Cantidad;
    }

    public void setCantidadRecibida(int CantidadRecibida){
        this.CantidadRecibida = CantidadRecibida;
    }
    public int getCantidadRecibida(){
        return this.CantidadRecibida;
    }

    public void setCantidadPresentada(int CantidadPresentada){
        this.CantidadPresentada = CantidadPresentada;
    }
    public int getCantidadPresentada(){
        return this.CantidadPresentada;
    }

    public void setCantidadRendida(int CantidadRendida){
        this.CantidadRendida = CantidadRendida;
    }
    public int getCantidadRendida(){
        return this.CantidadRendida;
    }

    public void setEliminado(boolean Eliminado){
        this.Eliminado = Eliminado;
    }
    public boolean getEliminado(){
        return this.Eliminado;
    }

    public void setObservaciones(String Observaciones){
        this.Observaciones = Observaciones;
    }
    public String getObservaciones(){
        return this.Observaciones;
    }

    public void setIdDocumento(int IdDocumento){
        this.IdDocumento = IdDocumento;
    }
    public int getIdDocumento(){
        return this.IdDocumento;
    }

    public void setClienteRazonSocial(String ClienteRazonSocial){
        this.ClienteRazonSocial = ClienteRazonSocial;
    }
    public String getClienteRazonSocial(){
        return this.ClienteRazonSocial;
    }

    /**
     * Returns the same field as getEliminado.
     */
    public boolean isEliminado() {
        return Eliminado;
    }

    public boolean isCambioEstadoAutomatico() {
        return CambioEstadoAutomatico;
    }

    public void setCambioEstadoAutomatico(boolean cambioEstadoAutomatico) {
        CambioEstadoAutomatico = cambioEstadoAutomatico;
    }

    public void setChecked(boolean checked){
        this.Checked = checked;
    }

    public boolean isChecked(){
        return this.Checked;
    }

    /**
     * Returns an empty list for a null object. Any exception, such as a missing "d" key or a
     * malformed element, throws away the whole result and returns an empty list.
     */
    public static List<ViajeControlDocumentacion> hydrateArray(JSONObject json) {
        List<ViajeControlDocumentacion> result =  new ArrayList<>();

        if (json == null) return result;

        try {
			JSONArray array = json.getJSONArray("d");
            for (int i = 0; i < array.length(); i++) {
                ViajeControlDocumentacion viajeControlDocumentacion = new Gson().fromJson(array.getJSONObject(i).toString(), ViajeControlDocumentacion.class);
                // Clears any Checked value that came in with the JSON.
                viajeControlDocumentacion.setChecked(false);
                if (viajeControlDocumentacion != null)
                    result.add(viajeControlDocumentacion);
            }

            return result;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

}
