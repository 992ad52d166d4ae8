package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities;

/**
 * The device data sent as "dispositivo" {marca, modelo, arquitectura, so} with the last
 * configuration (Utils.getDeviceInfo fills it).
 */
public class InformacionDispositivo {

    private String so;
    private String marca;
    private String modelo;
    private String arquitectura;

    public String getSo() {
        return so;
    }

    public void setSo(String so) {
        this.so = so;
    }

    public String getMarca() {
        return marca;
    }

    public void setMarca(String marca) {
        this.marca = marca;
    }

    public String getModelo() {
        return modelo;
    }

    public void setModelo(String modelo) {
        this.modelo = modelo;
    }

    public String getArquitectura() {
        return arquitectura;
    }

    public void setArquitectura(String arquitectura) {
        this.arquitectura = arquitectura;
    }
}
