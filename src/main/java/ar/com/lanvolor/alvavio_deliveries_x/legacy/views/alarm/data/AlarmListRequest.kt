/*
 * Query for one trip's alarms by criticality, paged by skip and take (default 50).
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.alarm.data

data class AlarmListRequest(
    var IdViaje: Int = 0,
    var IdCriticidad: Int = 0,
    var skip: Int = 0,
    var take: Int = 50,
    var filtrarTratadas: Boolean? = false
)
