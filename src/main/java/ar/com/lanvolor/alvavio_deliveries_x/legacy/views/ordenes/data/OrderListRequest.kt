/*
 * Carries a required etiqueta; sucursal and operacion default to empty.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenes.data

data class OrderListRequest(
    val etiqueta: String,
    val sucursal: String = "",
    val operacion: String = ""
)
