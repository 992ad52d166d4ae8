/*
 * Declares suspend calls that search label responses by text and act on a single label string;
 * both must run inside coroutines.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedidoItems.domain.repository

import ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedido.data.PedidoEtiquetaResponse

interface OrderBaseLabelsRepository {
    suspend fun searchOrderBaseLabels(search: String): List<PedidoEtiquetaResponse>
    /**
     * Toma una etiqueta para un pedido
     */
    suspend fun handleOrderBaseLabelState(label: String)
}
