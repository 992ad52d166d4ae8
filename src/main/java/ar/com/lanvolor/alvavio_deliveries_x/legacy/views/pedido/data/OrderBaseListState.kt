/*
 * Holds a list of OrderBase and a search string, both reassignable.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedido.data

data class OrderBaseListState(
    var orderBaseList: List<OrderBase> = emptyList(),
    var search: String = ""
)
