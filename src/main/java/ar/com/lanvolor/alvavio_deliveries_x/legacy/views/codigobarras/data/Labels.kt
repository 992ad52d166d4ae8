/*
 * Wraps a list of strings, held in etiquetas, as one value.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.codigobarras.data

data class Labels(val etiquetas: List<String>)
