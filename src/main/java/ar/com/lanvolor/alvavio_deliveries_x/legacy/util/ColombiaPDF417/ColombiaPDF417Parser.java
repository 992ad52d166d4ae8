package ar.com.lanvolor.alvavio_deliveries_x.legacy.util.ColombiaPDF417;

/**
 * Reads the PDF417 code on the back of a Colombian identity card, as a barcode scanner hands it
 * over (ISO-8859-1 text, fields padded with NUL characters). The code starts with an AFIS header
 * that contains "PubDSK_"; the cédula number takes the ten characters from offset 48, padded with
 * leading zeros.
 */
public class ColombiaPDF417Parser {

    private static final String MARCA_CEDULA = "PubDSK_";
    private static final int INICIO_CEDULA = 48;
    private static final int FIN_CEDULA = 58;

    /**
     * Returns null when the text is not such a code (no header, too short, or no number where the
     * cédula goes), so other formats can be tried.
     */
    public static InfoTarjeta parseDataCode(String datos) {
        if (datos == null || !datos.contains(MARCA_CEDULA) || datos.length() < FIN_CEDULA)
            return null;
        String cedula = datos.substring(INICIO_CEDULA, FIN_CEDULA).replace('\0', ' ').trim();
        if (cedula.isEmpty() || !cedula.matches("[0-9]+"))
            return null;
        cedula = cedula.replaceFirst("^0+", "");
        if (cedula.isEmpty())
            return null;
        return new InfoTarjeta(cedula);
    }
}
