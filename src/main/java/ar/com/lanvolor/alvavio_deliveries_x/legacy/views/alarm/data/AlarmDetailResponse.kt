/*
 * Response body whose field d carries a single alarm's detail.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.views.alarm.data

import ar.com.lanvolor.alvavio_deliveries_x.legacy.entities.Alarm

data class AlarmDetailResponse(val d: Alarm)
