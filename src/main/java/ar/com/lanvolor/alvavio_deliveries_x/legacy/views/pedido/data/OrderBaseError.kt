/*
 * Wraps one value of type D in a single field named d.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedido.data

data class OrderBaseError(
    val d: D
)
