/*
 * Wraps the returned orders in a single list field named d.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenes.data

data class OrderListResponse(
    val d: List<Order>
)
