/*
 * Groups one order base with its orders and items, and each defaults to an empty value so a fresh
 * instance holds no nulls.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedido.data

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.PedidoItem
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenes.data.Order

data class OrderBaseDetail(
    var orders: List<Order> = emptyList(),
    var items: List<PedidoItem> = emptyList(),
    var orderBase: OrderBase = OrderBase()
)
