/*
 * Holds one label of an order item, with its validation flag and a validation date kept as a plain
 * String.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenItems.data.model

data class LoadControlLabel(
    val IdOrdenItemEtiqueta: Int,
    val IdOrdenItem: Int,
    val Etiqueta: String,
    val Validada: Boolean,
    val FechaValidacion: String
)
