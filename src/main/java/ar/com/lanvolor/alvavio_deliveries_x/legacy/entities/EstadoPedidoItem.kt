/*
 * Immutable status entry where DescripcionExterna, Icono and WorkflowStep are typed Any, so the
 * compiler checks nothing about their contents.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities

data class EstadoPedidoItem(
    val Color: Int,
    val Descripcion: String,
    val DescripcionExterna: Any,
    val Icono: Any,
    val IdEstadoPedidoItem: Int,
    val PermiteAsignar: Boolean,
    val ReferenciaExterna: String,
    val TiempoMaximo: Int,
    val WorkflowStep: Any
)
