/*
 * Declares suspend operations that load an order base and its items by id, search order bases by
 * text, and update the label state of one item of an order for a route; callers must run them
 * inside coroutines.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedidoItems.domain.repository

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.BooleanResponse
import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.PedidoItem
import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedido.data.OrderBase

interface OrderBaseItemsRepository {

    suspend fun retrieveOrderBase(orderBaseId: Int): OrderBase
    suspend fun retrieveOrderBaseItems(orderBaseId: Int): List<PedidoItem>
    suspend fun searchOrderBaseLabels(search: String): List<OrderBase>
    suspend fun updateOrderBaseLabelState(
        orderBaseId: Int,
        orderBaseItemId: Int,
        route: String
    ): BooleanResponse
}
