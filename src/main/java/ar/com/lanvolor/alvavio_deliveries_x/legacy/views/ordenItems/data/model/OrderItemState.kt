/*
 * State of an order item, with its Color kept as an Int.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenItems.data.model

data class OrderItemState(
    val IdEstadoOrdenItem: Int,
    val Descripcion: String,
    val ReferenciaExterna: String,
    val Color: Int
)
