/*
 * One file record of an incidence from the server; its Contenido is decoded as Base64 for display.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.incidencias

data class ArchivoIM(
        val IdArchivo: String,
        val Descripcion: String,
        val Login: String,
        val FechaCreacion: String,
        val Tipo: String,
        val Contenido: String,
        val Clasificacion: String
)
