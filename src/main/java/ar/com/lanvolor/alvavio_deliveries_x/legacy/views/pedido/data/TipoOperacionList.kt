/*
 * Wraps a list of TipoOperacion entries in a single field named d.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedido.data

data class TipoOperacionList(
    val d: List<TipoOperacion>
)
