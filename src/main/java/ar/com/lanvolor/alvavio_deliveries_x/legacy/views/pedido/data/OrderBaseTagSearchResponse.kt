/*
 * Wraps a list of PedidoEtiquetaResponse items in a single field named d.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedido.data

data class OrderBaseTagSearchResponse(
    val d: List<PedidoEtiquetaResponse>
)
