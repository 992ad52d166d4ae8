package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * An address (domicilio de orden) as obtenerDomicilios returns it. Text fields are read with
 * optString, so a JSON null or an absent key becomes the text "null", which the lists show as
 * missing information.
 */
public class Domicilio implements Serializable {

    private String IdDomicilioOrden;
    private String RefDomicilioExterno;
    private String Descripcion;
    private String Direccion;
    private String Calle;
    private String NumeroPuerta;
    private String Localidad;
    private String Partido;
    private String Provincia;
    private String Pais;
    private String Telefono;
    private String Email;
    private double Latitud;
    private double Longitud;

    public Domicilio(JSONObject json) {
        IdDomicilioOrden = json.optString("IdDomicilioOrden");
        RefDomicilioExterno = json.optString("RefDomicilioExterno");
        Descripcion = json.optString("Descripcion");
        Direccion = json.optString("Direccion");
        Calle = json.optString("Calle");
        NumeroPuerta = json.optString("NumeroPuerta");
        Localidad = json.optString("Localidad");
        Partido = json.optString("Partido");
        Provincia = json.optString("Provincia");
        Pais = json.optString("Pais");
        Telefono = json.optString("Telefono");
        Email = json.optString("Email");
        Latitud = json.optDouble("Latitud", 0);
        Longitud = json.optDouble("Longitud", 0);
    }

    public String getIdDomicilioOrden() {
        return IdDomicilioOrden;
    }

    public String getRefDomicilioExterno() {
        return RefDomicilioExterno;
    }

    public String getDescripcion() {
        return Descripcion;
    }

    public String getDireccion() {
        return Direccion;
    }

    public String getCalle() {
        return Calle;
    }

    public String getNumeroPuerta() {
        return NumeroPuerta;
    }

    public String getLocalidad() {
        return Localidad;
    }

    public String getPartido() {
        return Partido;
    }

    public String getProvincia() {
        return Provincia;
    }

    public String getPais() {
        return Pais;
    }

    public String getTelefono() {
        return Telefono;
    }

    public String getEmail() {
        return Email;
    }

    public double getLatitud() {
        return Latitud;
    }

    public double getLongitud() {
        return Longitud;
    }
}
