/*
 * Immutable color, description and external reference, each with a default value.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedido.data

data class EstadoPedido(
    val Color: Int = 0,
    val Descripcion: String = "",
    val ReferenciaExterna: String = ""
)
