/*
 * Request that sends an alarm's treatment actions together with its closing timestamp string.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.alarm.data

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.AlarmAction

data class AlarmsActionHandleRequest(val IdAlarma: Int, val acciones: List<AlarmAction>, val fechaCierre: String)
