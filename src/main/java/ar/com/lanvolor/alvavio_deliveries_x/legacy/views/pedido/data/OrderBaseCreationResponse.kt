/*
 * Outer creation reply whose single d field holds the result body.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedido.data

data class OrderBaseCreationResponse(
    val d: OrderBaseCreationBody
)
