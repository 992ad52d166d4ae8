/*
 * Request pairing an IdRuta with a list of Int values under etiquetas.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenItems.data.model

data class LoadControlRequest(
    val IdRuta: Int,
    val etiquetas: List<Int>
)
