/*
 * Immutable record; only Lecturas may be null, and the dates are kept as unparsed strings.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities

data class PedidoItemEtiqueta(
    val Etiqueta: String,
    val FechaUltimaLectura: String,
    val FechaValidacion: String,
    val IdPedidoItem: Int,
    val IdPedidoItemEtiqueta: Int,
    val Lecturas: Int?,
    val Login: String,
    val Validada: Boolean
)
