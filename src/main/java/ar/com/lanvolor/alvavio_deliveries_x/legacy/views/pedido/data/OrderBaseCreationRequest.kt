/*
 * Wraps the order under the pedidoJson key for a creation request.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedido.data

data class OrderBaseCreationRequest(
    val pedidoJson: OrderBaseRequest
)
