/*
 * Holds only the IdPedido identifier that an order-creation reply returns.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedido.data

data class OrderBaseCreationContent(
    val IdPedido: Int,
)
