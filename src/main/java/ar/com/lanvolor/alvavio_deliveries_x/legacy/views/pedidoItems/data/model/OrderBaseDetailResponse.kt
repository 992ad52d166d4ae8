/*
 * Wraps a single order detail under one field, d, which can be reassigned.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedidoItems.data.model

data class OrderBaseDetailResponse(
    var d: OrderBaseDetail
)
