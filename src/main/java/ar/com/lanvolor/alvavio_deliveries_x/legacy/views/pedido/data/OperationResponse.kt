/*
 * Wraps a list of Operation items under the single field d.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedido.data

data class OperationResponse(
    val d: List<Operation>
)
