/*
 * Builds an immutable incident from a JSON object: every field is final and filled once in the
 * constructor, and there are no setters. The creation date string goes through parseDate, and the
 * constructor wraps the result in a UTC DateTime.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.json.JSONObject;

public class Incidencia {

    private final String idIncidencia;
    private final DateTime fechaCreacion;
    private final String tipoIncidencia;
    private final String entidadAplicable;
    private final String entidadReferencia;
    private final int valor;
    private final String estadoDescripcion;
    private final int estadoColor;

    public Incidencia(JSONObject data) {
        idIncidencia = data.optString("IdIncidencia", "");
        // When parseDate returns -1, the date becomes one millisecond before the Unix epoch rather
        // than the constructor failing.
        fechaCreacion = new DateTime(parseDate(data.optString("FechaCreacion", "")), DateTimeZone.UTC);
        // The JSON key Descripcion feeds tipoIncidencia, and EntidadAplicada feeds
        // entidadAplicable.
        tipoIncidencia = data.optString("Descripcion", "");
        entidadAplicable = data.optString("EntidadAplicada", "");
        entidadReferencia = data.optString("EntidadReferencia", "");
        valor = data.optInt("Valor", 0);
        estadoDescripcion = data.optString("EstadoDescripcion", "");
        estadoColor = data.optInt("EstadoColor", 0);
    }

    public String getIdIncidencia() {
        return idIncidencia;
    }

    public DateTime getFechaCreacion() {
        return fechaCreacion;
    }

    public String getTipoIncidencia() {
        return tipoIncidencia;
    }

    public String getEntidadAplicable() {
        return entidadAplicable;
    }

    public String getEntidadReferencia() {
        return entidadReferencia;
    }

    public String getEstadoDescripcion() {
        return estadoDescripcion;
    }

    public int getEstadoColor() {
        return estadoColor;
    }

    public int getValor() {
        return valor;
    }

    // Extrae los milisegundos de una fecha con formato "/Date(...)/"; devuelve -1 si no se puede leer
    private static long parseDate(String jsonDate) {
        if (jsonDate.trim().isEmpty())
            return -1;
        int index1 = jsonDate.indexOf("(");
        int index2 = jsonDate.indexOf(")");
        if (index2 < 0 || index1 < 0)
            return -1;

        // Takes the text between the first "(" and the first ")": "/Date(1000)/" gives "1000" and
        // returns 1000. Any non-numeric text there, such as a suffix after the digits, makes
        // parseLong fail and returns -1.
        String dateValueString = jsonDate.substring(index1 + 1, index2);
        try {
            long dateValue = Long.parseLong(dateValueString);
            return dateValue;
        } catch (NumberFormatException nfe) {
            return -1;
        }
    }
}
