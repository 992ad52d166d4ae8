/*
 * Wraps a list of Driver records in the single field d.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.encuestas.data.model

data class DriverListResponse(
    val d: List<Driver>
)
