/*
 * Request body for route search; Gson sends the text as busqueda.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenItems.data.model

data class SearchRoutesRequest(
    val busqueda: String
)
