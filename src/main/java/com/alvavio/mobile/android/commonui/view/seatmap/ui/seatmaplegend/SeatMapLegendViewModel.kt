/*
 * Turns a seat map Legend into (drawable, label) pairs for the legend view. The legend text is
 * split on "|": the first segment is a key that chooses an ordered list of icon codes, and the
 * remaining segments are labels paired with those codes by position. legendDrawable turns each
 * code into a drawable, and legendTag maps a drawable back to a SeatTags value. The class keeps no
 * state, so its methods can be called in any order.
 */
package com.alvavio.mobile.android.commonui.view.seatmap.ui.seatmaplegend

import androidx.annotation.DrawableRes
import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.view.seatmap.model.Legend
import com.alvavio.mobile.android.commonui.view.seatmap.utility.SeatTags
import java.util.Locale

class SeatMapLegendViewModel {

    fun legendPairs(legend: Legend): List<Pair<Int, String>> {
        // split always returns at least one element, so first() cannot throw, even on empty text.
        val values = legend.text.split("|")
        val legends = legendBusinessRule(values.first(), legend)
        val texts = values.drop(1)
        // Returns a single placeholder pair (0, "") instead of an empty list. Because
        // legendBusinessRule never returns an empty list, this happens when the text has no "|"
        // segment after the key.
        if (minOf(texts.size, legends.size) == 0) return listOf(0 to "")
        // zip stops at the shorter list, so extra labels or extra codes are dropped. For example,
        // "seatmap_legend6|A|B|C|D" gives codes [30, 40, 50, 100] and pairs them with A, B, C and
        // D in that order.
        return legends.zip(texts) { l, t ->
            legendDrawable(l) to t
        }
    }

    // Maps a legend icon code to its drawable
    @DrawableRes
    fun legendDrawable(legnedIconId: Int): Int {
        // Any code not listed, including the 0 returned for an unknown key, falls back to the
        // plain economy drawable.
        return when (legnedIconId) {
            6 -> R.drawable.common_ui_ic_seatmap_legend_daa
            50 -> R.drawable.common_ui_ic_seatmap_legend_economy_occupied
            3 -> R.drawable.common_ui_ic_seatmap_legend_fbb
            1 -> R.drawable.common_ui_ic_seatmap_legend_first
            30 -> R.drawable.common_ui_ic_seatmap_legend_economy_plus
            35 -> R.drawable.common_ui_ic_seatmap_legend_prefered
            20 -> R.drawable.common_ui_ic_seatmap_legend_premium_plus
            40 -> R.drawable.common_ui_ic_seatmap_legend_economy_available
            60 -> R.drawable.common_ui_ic_seatmap_legend_oa_first
            70 -> R.drawable.common_ui_ic_seatmap_legend_oa_business
            90 -> R.drawable.common_ui_ic_seatmap_legend_oa_economy
            80 -> R.drawable.common_ui_ic_seatmap_legend_oa_premium_economy
            100 -> R.drawable.common_ui_ic_seatmap_legend_exit_row
            else -> R.drawable.common_ui_ic_seatmap_legend_economy
        }
    }

    fun legendBusinessRule(str: String, legend: Legend): List<Int> {
        // Lowercasing with Locale.US makes the key match case-insensitive without depending on the
        // device locale.
        val lowerText = str.toLowerCase(Locale.US)
        // The order of each list is the display order of the legend rows. An unrecognised key
        // yields [0], which renders as the default economy icon.
        return when (lowerText) {
            "seatmap_legend1" -> listOf(3, cabinRule(legend), 30, 40, 50, 100)
            "seatmap_legend2" -> listOf(3, cabinRule(legend), 30, 40, 50, 100)
            "seatmap_legend3" -> listOf(cabinRule(legend), 30, 40, 50, 100)
            "seatmap_legend4" -> listOf(cabinRule(legend), 30, 40, 50, 100)
            "seatmap_legend5" -> listOf(cabinRule(legend), 30, 40, 50, 100)
            "seatmap_legend6" -> listOf(30, 40, 50, 100)
            "seatmap_legend1_pza" -> listOf(3, cabinRule(legend), 30, 35, 40, 50, 100)
            "seatmap_legend2_pza" -> listOf(3, cabinRule(legend), 30, 35, 40, 50, 100)
            "seatmap_legend3_pza" -> listOf(cabinRule(legend), 30, 35, 40, 50, 100)
            "seatmap_legend4_pza" -> listOf(cabinRule(legend), 30, 35, 40, 50, 100)
            "seatmap_legend5_pza" -> listOf(cabinRule(legend), 30, 35, 40, 50, 100)
            "seatmap_legend6_pza" -> listOf(30, 35, 40, 50, 100)
            "seatmap_legend1_upp" -> listOf(cabinRule(legend), 20, 30, 40, 50, 100)
            "seatmap_legend1_upp_pza" -> listOf(cabinRule(legend), 20, 30, 35, 40, 50, 100)
            "seatmap_legend1_pza_upp" -> listOf(cabinRule(legend), 20, 30, 35, 40, 50, 100)
            "seatmap_legend2_upp_pza" -> listOf(3, 20, 30, 35, 40, 50, 100)
            "seatmap_legend2_pza_upp" -> listOf(3, 20, 30, 35, 40, 50, 100)
            "seatmap_legend3_pza_upp" -> listOf(20, 30, 35, 40, 50, 100)
            "seatmap_legend3_upp_pza" -> listOf(20, 30, 35, 40, 50, 100)
            "seatmap_legend4_pza_upp" -> listOf(20, 30, 35, 40, 50, 100)
            "seatmap_legend4_upp_pza" -> listOf(20, 30, 35, 40, 50, 100)
            "seatmap_legend5_pza_upp" -> listOf(20, 30, 35, 40, 50, 100)
            "seatmap_legend5_upp_pza" -> listOf(20, 30, 35, 40, 50, 100)
            "seatmap_legendtom" -> listOf(40, 50)
            "seatmap_legendoa" -> listOf(60, 70, 80, 90, 50, 100)
            else -> listOf(0)
        }
    }

    /**
     * Flat bed is checked first, so a legend with both flags gets 3. With neither flag set, the
     * code is 1.
     */
    fun cabinRule(legend: Legend): Int {
        return when {
            legend.hasFlatBedSeat -> 3
            legend.hasDirectAisleAccessSeat -> 6
            else -> 1
        }
    }

    /**
     * This roughly reverses legendDrawable, but it matches on drawable resource ids rather than
     * icon codes. Both economy_available and oa_economy map to ECONOMY. Any unmatched id,
     * including the default economy drawable, also maps to ECONOMY.
     */
    fun legendTag(@DrawableRes legnedIconId: Int): SeatTags {
        return when (legnedIconId) {
            R.drawable.common_ui_ic_seatmap_legend_daa -> SeatTags.DAA
            R.drawable.common_ui_ic_seatmap_legend_economy_occupied -> SeatTags.OCCUPIED
            R.drawable.common_ui_ic_seatmap_legend_fbb -> SeatTags.FBB
            R.drawable.common_ui_ic_seatmap_legend_first -> SeatTags.FIRST
            R.drawable.common_ui_ic_seatmap_legend_economy_plus -> SeatTags.ECONOMY_PLUS
            R.drawable.common_ui_ic_seatmap_legend_prefered -> SeatTags.PREFERRED
            R.drawable.common_ui_ic_seatmap_legend_premium_plus -> SeatTags.UPP
            R.drawable.common_ui_ic_seatmap_legend_oa_first -> SeatTags.OA_FIRST
            R.drawable.common_ui_ic_seatmap_legend_oa_business -> SeatTags.OA_BUSINESS
            R.drawable.common_ui_ic_seatmap_legend_oa_premium_economy -> SeatTags.OA_PREMIUM_ECONOMY
            R.drawable.common_ui_ic_seatmap_legend_exit_row -> SeatTags.EXIT
            R.drawable.common_ui_ic_seatmap_legend_economy_available -> SeatTags.ECONOMY
            R.drawable.common_ui_ic_seatmap_legend_oa_economy -> SeatTags.ECONOMY
            else -> SeatTags.ECONOMY
        }
    }
}
