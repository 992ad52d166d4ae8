/*
 * Gathers the primary data with add, cancel, terms and traveller callbacks; the click handler, tab
 * and checkbox flag default to null, 0 and false.
 */
package com.alvavio.mobile.android.commonui.view.premierAccess.dataModels

data class PremierAccessLayoutFunctionData(
    val layoutData: PremierAccessPrimaryData,
    val addAction: (List<PremierAccessSegment>, Boolean) -> Unit,
    val cancelAction: () -> Unit,
    val termsAndCondition: () -> Unit,
    val seeTravellerAction: () -> Unit,
    val paClickHandler: PremierAccessClickHandler? =  null,
    val selectedTab: Int = 0,
    val anyCheckSelected: Boolean = false
)
