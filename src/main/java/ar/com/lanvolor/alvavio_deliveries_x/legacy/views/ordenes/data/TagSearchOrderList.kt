/*
 * One tag search hit: description, id and the matched Order.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenes.data

data class TagSearchOrderList(
    val Descripcion: String,
    val IdObject: Int,
    val Object: Order,
    val __type: String
)
