/*
 * Request body naming the alarm, by IdAlarma as a string, whose detail is wanted.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.alarm.data

data class AlarmDetailRequest(val IdAlarma: String)
