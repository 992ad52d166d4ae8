/*
 * Order header whose OrdenItems list is nullable, so readers must handle null.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenItems.data.model

data class Order(
    val IdOrden: Int,
    val IdEstadoOrden: Int,
    val Descripcion: String,
    val RefOrdenExterna: String,
    val OrdenItems: List<OrderItem>?
)
