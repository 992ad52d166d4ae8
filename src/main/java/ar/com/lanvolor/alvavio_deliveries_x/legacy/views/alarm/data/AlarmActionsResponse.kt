/*
 * Response body whose field d carries the list of alarm actions.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.alarm.data

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.AlarmAction

data class AlarmActionsResponse(
    val d: MutableList<AlarmAction>
)
