/*
 * Response body whose field d carries the requested page of alarms.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.alarm.data

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Alarm

data class AlarmListResponse(val d: MutableList<Alarm>)
