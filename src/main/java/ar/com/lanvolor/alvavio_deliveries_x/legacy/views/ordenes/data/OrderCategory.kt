/*
 * Holds an order category; Descripcion and ReferenciaExterna default to empty strings.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenes.data

data class OrderCategory(
    val Color: Int,
    val Descripcion: String = "",
    val IdCategoriaOrden: Int,
    val IdEmpresa: Int,
    val ReferenciaExterna: String = ""
)
