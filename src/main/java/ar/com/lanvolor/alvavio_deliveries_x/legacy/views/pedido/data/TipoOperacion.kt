/*
 * Carries six non-null fields. IdEstadoOrdenInicial and TipoCoordenadas are typed Any, so they
 * have no concrete type.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.pedido.data

data class TipoOperacion(
    val Descripcion: String,
    val IdEstadoOrdenInicial: Any,
    val IdTipoOperacion: Int,
    val ReferenciaExterna: String,
    val TipoCoordenadas: Any,
    val __type: String
)
