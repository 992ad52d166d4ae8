package ar.com.lanvolor.alvavio_deliveries_x.legacy.util.ColombiaPDF417;

/**
 * What ColombiaPDF417Parser reads from the PDF417 code of a Colombian identity card: the holder's
 * cédula number.
 */
public class InfoTarjeta {
    private final String cedula;

    public InfoTarjeta(String cedula) {
        this.cedula = cedula;
    }

    public String getCedula() {
        return cedula;
    }
}
