/*
 * Immutable record; only the status and label references may be null, and equality compares all
 * eight properties.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities

data class PedidoItem(
    val Descripcion: String,
    val EstadoPedidoItem: EstadoPedidoItem?,
    val PedidoItemEtiqueta: PedidoItemEtiqueta?,
    val RefDocumento: String,
    val RefDocumentoAdicional: String,
    val Varchar1: String,
    val Varchar2: String,
    val __type: String
)
