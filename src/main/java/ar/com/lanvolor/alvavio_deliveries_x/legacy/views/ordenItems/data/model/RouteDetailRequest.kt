/*
 * Request body for a route lookup; Gson serializes the field as IdRuta.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.ordenItems.data.model

data class RouteDetailRequest(
    val IdRuta: Int
)
