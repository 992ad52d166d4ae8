/*
 * Wraps the file list that Gson reads from the reply's d field.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.incidencias

data class ArchivoIMArrayResponse(
  val d: List<ArchivoIM>
)
