/*
 * Bundles the callbacks for tab selection and checkbox toggles on segments.
 */
package com.alvavio.mobile.android.commonui.view.premierAccess.dataModels

data class PremierAccessClickHandler(
    val handleTabSelection: (Int) -> Unit,
    val handleCheckBox: (List<PremierAccessSegment>, Boolean) -> Unit
)
