/*
 * Holds one optional selected Date as immutable view state; a change produces a new copy.
 */
package ar.com.lanvolor.alvavio_deliveries_x.features.logistic.transision.datetime

import ar.com.lanvolor.alvavio_deliveries_x.common.navigationbase.base.BaseViewState

import java.io.Serializable
import java.util.Date

data class DateTimeState(
        val dateTime: Date? = null
) : BaseViewState, Serializable
