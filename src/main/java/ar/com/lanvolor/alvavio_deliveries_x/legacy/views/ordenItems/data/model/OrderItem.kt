/*
 * Order item linked to its order by IdOrden, with a nullable OrderItemState and a nullable list of
 * LoadControlLabel.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenItems.data.model

data class OrderItem(
    val IdOrdenItem: Int,
    val IdOrden: Int,
    val IdEstadoOrdenItem: Int,
    val Descripcion: String,
    val RefItemExterno: String,
    val EstadoOrdenItem: OrderItemState?,
    val Etiquetas: List<LoadControlLabel>?
)
