/*
 * View state for the transitions flow: one optional DateTimeState, null by default, marked
 * Serializable besides being a BaseViewState.
 */
package ar.com.lanvolor.alvavio_deliveries_x.features.logistic.transision

import ar.com.lanvolor.alvavio_deliveries_x.common.navigationbase.base.BaseViewState
import ar.com.lanvolor.alvavio_deliveries_x.features.logistic.transision.datetime.DateTimeState
import java.io.Serializable

data class TransitionsState(
    val dateTimeState: DateTimeState? = null
) : BaseViewState, Serializable
