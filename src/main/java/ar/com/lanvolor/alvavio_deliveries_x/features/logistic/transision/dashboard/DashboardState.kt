/*
 * Dashboard view state: ordered label/value header rows, empty until loaded.
 */
package ar.com.lanvolor.alvavio_deliveries_x.features.logistic.transision.dashboard

import ar.com.lanvolor.alvavio_deliveries_x.common.navigationbase.base.BaseViewState
import kotlin.collections.emptyList

data class DashboardState(
    val headerValues: List<Pair<String, String>> = emptyList(),
    ): BaseViewState
