/*
 * Holds a request of one of four types, with payment fields such as bank, cheque, account and
 * branch, plus the server's response fields. From these it derives a one-letter request code,
 * formatted dates and a short validation code. String getters return "" for null, and the cheque,
 * account and branch getters also cut values to fixed widths and store the cut value back.
 * getAuthValidationCode combines client, order and request code, so those fields and the type must
 * be set before calling it.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities;

import android.text.format.DateFormat;
import android.util.Log;

import ar.com.lanvolor.alvavio_deliveries_x.UNIApp;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Date;

public class Z_TipoSolicitud implements Serializable{

   private TipoSolicitud tipoSolicitud;
    private String cve_banco;
    private String cve_chequera;
    private String chequera;
    private String cve_motivo;
    private boolean req_online;

    /**
     * The letter after each constant is the code that getTipoSolicitudReq returns for it.
     */
    public enum TipoSolicitud {
        CHEQUE_A_EFECTIVO,    // E
        EFECTIVO_A_CHEQUE,    // C
        REENTREGA,            // R
        CANCELACION           // X
    }

    public String getTipoSolicitudReq() {
        String res;
        // Switching on a null tipoSolicitud throws NullPointerException, so the type must be set
        // first. The default branch is reached only if a constant is added without a matching case
        // here.
        switch (tipoSolicitud) {
            case CHEQUE_A_EFECTIVO:  res="E"; break;
            case EFECTIVO_A_CHEQUE:  res="C"; break;
            case REENTREGA:          res="R"; break;
            case CANCELACION:        res="X"; break;
            default:                 res="INVALID"; break;
        }
        return res;
    }

    private Date fecha;
    public Date getFecha() { return fecha; }

    public String getShowableDate() {
       // The short form keeps only the day, while getAgreedDate adds a 24-hour time; both read
       // fecha, so it must be set first.
       return android.text.format.DateFormat.format("dd/MM/yyyy", fecha).toString();
    }
    public String getAgreedDate() {
        return android.text.format.DateFormat.format("dd/MM/yyyy HH:mm:ss", fecha).toString();
    }
    public void setFecha(Date fecha) { this.fecha = fecha; }

    private Double importe;
    /**
     * A null amount reads as 0, so callers cannot tell a missing amount from a zero one.
     */
    public Double getImporte() { return importe != null ? importe.doubleValue() : 0; }
    public void setImporte(Double importe) { this.importe = importe; }

    private String banco;
    public String getBanco() { return banco == null ? "" : banco; }
    public void setBanco(String banco) { this.banco = banco; }

    private String cheque;
    private final static int ANCHO_CHEQUE = 12;
    /**
     * Truncation is written back to the field, so a 15-character cheque number becomes its first
     * 12 characters for this and every later read. getCuenta (16) and getSucursal (4) behave the
     * same way.
     */
    public String getCheque() {
        if (cheque == null) cheque = "";
        if (cheque.length() > ANCHO_CHEQUE) cheque = cheque.substring(0, ANCHO_CHEQUE);
        return cheque;
    }
    public void setCheque(String cheque) { this.cheque = cheque; }

    private String cuenta;
    private final static int ANCHO_CUENTA = 16;
    public String getCuenta() {
        if (cuenta == null) cuenta = "";
        if (cuenta.length() > ANCHO_CUENTA) cuenta = cuenta.substring(0, ANCHO_CUENTA);
        return cuenta;
    }
    public void setCuenta(String cuenta) { this.cuenta = cuenta; }

    private String sucursal;
    private final static int ANCHO_SUCURSAL = 4;
    public String getSucursal() {
        if (sucursal == null) sucursal = "";
        if (sucursal.length() > ANCHO_SUCURSAL) sucursal = sucursal.substring(0, ANCHO_SUCURSAL);
        return sucursal;
    }
    public void setSucursal(String sucursal) { this.sucursal = sucursal; }

    private String cliente;
    public String getCliente() { return cliente == null ? "" : cliente; }
    public void setCliente(String clave_cliente) { this.cliente = clave_cliente; }

    private String orden;
    public String getOrden() { return orden == null ? "" : orden; }
    public void setOrden(String nro_orden) { this.orden = nro_orden; }

    private String motivo;
    public String getMotivo() { return motivo == null ? "" : motivo; }
    public void setMotivo(String motivo) { this.motivo = motivo; }

    public TipoSolicitud getTipoSolicitud() { return tipoSolicitud; }
    public void setTipoSolicitud(TipoSolicitud tipoSolicitud) { this.tipoSolicitud = tipoSolicitud; }

    public String getCve_banco() { return cve_banco == null ? "" : cve_banco; }
    public void setCve_banco(String cve_banco) { this.cve_banco = cve_banco; }

    public String getCve_chequera() { return cve_chequera == null ? "" : cve_chequera; }
    public void setCve_chequera(String cve_chequera) { this.cve_chequera = cve_chequera; }

    public String getChequera() { return chequera == null ? "" : chequera; }
    public void setChequera(String chequera) { this.chequera = chequera; }

    public String getCve_motivo() { return cve_motivo == null ? "" : cve_motivo; }
    public void setCve_motivo(String cve_motivo) { this.cve_motivo = cve_motivo; }

    public boolean isReq_online() { return req_online; }
    public void setReq_online(boolean req_online) { this.req_online = req_online; }

    private String resp_motivo;
    public String getResp_motivo() { return resp_motivo == null ? "" : resp_motivo; }
    public void setResp_motivo(String resp_motivo) { this.resp_motivo = resp_motivo; }

    private String resp_codigo;
    public String getResp_codigo() { return resp_codigo == null ? "" : resp_codigo; }
    public void setResp_codigo(String resp_codigo) { this.resp_codigo = resp_codigo; }

    private String resp_folio;
    public String getResp_folio() { return resp_folio == null ? "" : resp_folio; }
    public void setResp_folio(String resp_folio) { this.resp_folio = resp_folio; }

    private String resp_estado;
    public String getResp_estado() { return resp_estado == null ? "" : resp_estado; }
    public void setResp_estado(String resp_estado) { this.resp_estado = resp_estado; }


    public String getAuthValidationCode() {
        // Uses the device's current date, not fecha, so the same client, order and type produce a
        // different code on another day.
        String today = android.text.format.DateFormat.format("yyyyMMdd", new java.util.Date()).toString();
        // Each part is trimmed and joined with "|"; for example, client "C1 " and order "77" with
        // REENTREGA give the date followed by "|C1|77|R".
        String fullString = today.trim() + "|" + getCliente().trim() + "|" + 
                getOrden().trim() + "|" + 
                getTipoSolicitudReq().trim();

        byte[] hash;
        String authValidationCode = "";
        StringBuilder hexString = new StringBuilder();
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            hash = digest.digest(fullString.getBytes(StandardCharsets.UTF_8));
            for (byte b : hash) {
                // Adding 256 turns each byte into a three-digit base-16 number, and dropping the
                // leading 1 leaves two zero-padded hex digits. For example, 0x0A gives "10a" and
                // then "0a", so the 32-byte digest becomes 64 characters.
                hexString.append(Integer.toString((b & 0xff) + 256, 16).substring(1));
            }

        } catch (Exception e) {
            Log.e("autValCode: ", e.getMessage());
        }
        UNIApp.myCustomLog("Date  :"+today);
        UNIApp.myCustomLog("String:"+fullString);
        UNIApp.myCustomLog("Digest:"+hexString.toString());

        // Code = first 2 hex chars + chars 30..32 + last 2 hex chars of the digest
        if (!hexString.toString().isEmpty() ){
            authValidationCode =  authValidationCode + hexString.substring(0,2);
            authValidationCode =  authValidationCode + hexString.substring(30,33);
            authValidationCode =  authValidationCode + hexString.substring(hexString.length()-2);
        }
        return authValidationCode;
    }
}
