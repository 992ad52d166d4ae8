/*
 * Pairs search text with orders; both default empty when omitted.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenes.data

data class OrdersListState(
    val search: String = "",
    val ordersList: List<Order> = mutableListOf()
)
