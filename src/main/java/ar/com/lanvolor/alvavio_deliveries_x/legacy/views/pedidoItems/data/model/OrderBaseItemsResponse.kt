/*
 * Wraps a list of order items under one field, d, which can be reassigned.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedidoItems.data.model

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.PedidoItem

data class OrderBaseItemsResponse(
    var d: List<PedidoItem>
)
