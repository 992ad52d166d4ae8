/*
 * Request body pairing one alarm's id with its list of actions.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.alarm.data

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.AlarmAction

data class AlarmsActionRequest (val IdAlarma:Int, val acciones : MutableList<AlarmAction>)
