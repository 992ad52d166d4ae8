/*
 * Wraps tag search hits in one list field named d.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenes.data

data class OrderTagSearchResponse(
    val d: List<TagSearchOrderList>
)
