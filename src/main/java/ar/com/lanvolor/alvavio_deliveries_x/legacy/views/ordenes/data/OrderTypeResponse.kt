/*
 * Wraps the order types in a single list field named d.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenes.data

data class OrderTypeResponse(
    val d: List<OrderType>
)
