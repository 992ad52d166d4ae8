/*
 * A single shared object works out seat-map layout sizes and turns seat data into icon names, icon
 * sizes, drawables and tags. calculatePlaneDimensions sets planeHeight and the widths and header
 * multiplier that follow from it, using the longest cabin configuration. calculateZoomScale then
 * reads planeHeight to set zoomscale, which convertToDp uses to scale sizes. buildDataObjects
 * walks every cabin, row and configuration column and resolves each seat through
 * obtainSeatIconName and obtainSeatIconSize. It records the icon list, per-cabin column heights
 * and widest icon, and the last wing row key. Icon names are the common key:
 * obtainDrawableByIconName and obtainSeatTag map them to resources and tag groups.
 */
package com.alvavio.mobile.android.commonui.view.seatmap.ui.seatmapmain

import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.Size
import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.view.seatmap.model.Cabin
import com.alvavio.mobile.android.commonui.view.seatmap.model.Seat
import com.alvavio.mobile.android.commonui.view.seatmap.model.SeatIconInfo
import com.alvavio.mobile.android.commonui.view.seatmap.model.SeatMap
import com.alvavio.mobile.android.commonui.view.seatmap.utility.AISLE_SPACE
import com.alvavio.mobile.android.commonui.view.seatmap.utility.DAA
import com.alvavio.mobile.android.commonui.view.seatmap.utility.ECONOMY
import com.alvavio.mobile.android.commonui.view.seatmap.utility.FBB_FBF
import com.alvavio.mobile.android.commonui.view.seatmap.utility.FBL1_FBR1
import com.alvavio.mobile.android.commonui.view.seatmap.utility.FBL2_FBR2
import com.alvavio.mobile.android.commonui.view.seatmap.utility.FBL_FBR
import com.alvavio.mobile.android.commonui.view.seatmap.utility.FIRST
import com.alvavio.mobile.android.commonui.view.seatmap.utility.SeatTags
import com.alvavio.mobile.android.commonui.view.seatmap.utility.UPP
import com.alvavio.mobile.android.commonui.view.seatmap.utility.WINGSIZE_CENTER
import kotlin.math.max

object SeatMapViewModel {

    //Zoom scale used to draw other components correctly.

    var zoomscale: Double = 0.0

    //Plane dimensions.

    var planeHeight: Double = 0.0
    /**
     * Set by assignPlaneDimensions to 1.115 times planeHeight, while tailWidth is 0.580 times it;
     * for example planeHeight 300 gives 334.5 and 174.0.
     */
    var noseWidth: Double = 0.0
    var tailWidth: Double = 0.0

    //Multiplier used to offset the cabin headers' height.

    var cabinHeaderHeightOffsetMultiplier: Double = 0.0
    /**
     * Holds one entry per cabin in cabin order and is filled by buildDataObjects; reading it
     * before that call throws UninitializedPropertyAccessException.
     */
    lateinit var cabinAvgSeatHeightData: ArrayList<Double>
    /**
     * Uses the same indexing and lifetime as cabinAvgSeatHeightData and holds the widest icon
     * width seen in each cabin.
     */
    lateinit var cabinLngstSeatWidthData: ArrayList<Double>

    //Key (cabin index followed by row index) of the last wing row
    var lastWingRowKey = ""

    /**
     * Multiplies by zoomscale and the system display density, then adds 0.5 before toInt
     * truncates, which rounds non-negative values to the nearest integer; for example 10 × 1.5 ×
     * 2.0 = 30.0 gives 30, and while zoomscale is still 0.0 every result is 0.
     */
    fun convertToDp(pixels: Double) = (pixels * zoomscale * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    //Set plane dimensions.

    fun calculatePlaneDimensions(seatMap: SeatMap): SeatMapViewModel {
        // Each character of the configuration is a seat column and "-" marks an aisle.
        val cabinConfig = getCabinConfig(seatMap.cabins)
        val numOfSeats = cabinConfig.replace("-", "").length
        // For example "ABC-DEF" splits into ["ABC","DEF"], which counts one aisle; dropLastWhile
        // drops a trailing empty piece, so "ABC-" counts no aisle, while a leading "-" still
        // counts one.
        val numOfAisles = if (cabinConfig.contains("-"))
            cabinConfig.split("-").dropLastWhile { it.isEmpty() }.size - 1
        else 0
        // The first argument counts gaps between neighbouring seats that aren't aisles; for
        // "ABC-DEF" it is 6 - 1 - 1 = 4, and max keeps it at 0 for an empty configuration.
        assignPlaneDimensions(max(0, cabinConfig.replace("-", "").length - numOfAisles - 1), numOfSeats, numOfAisles)
        // Returns the object itself so another call can be chained on it.
        return this
    }

    //Longest cabin configuration, or empty when there are no cabins.
    private fun getCabinConfig(cabins: List<Cabin>): String {
        // When lengths are equal, maxByOrNull keeps the first cabin.
        return (cabins.maxByOrNull { it.configuration.length })?.configuration ?: ""
    }

    /**
     * Writes planeHeight, noseWidth, tailWidth and cabinHeaderHeightOffsetMultiplier; the
     * multiplier is .24 up to 250, .18 above 250 up to 400, and .115 above 400, so planeHeight 300
     * gives .18.
     */
    private fun assignPlaneDimensions(numberOfSeatSpacing: Int, numOfSeats: Int, numOfAisles: Int) {
        // For "ABC-DEF" this is 60 + 6×4 + 6×36 + AISLE_SPACE = 300 + AISLE_SPACE, and with no
        // cabins it is just 60.
        planeHeight = 60 + (6 * numberOfSeatSpacing) + (numOfSeats * 36) + (numOfAisles * AISLE_SPACE)
        noseWidth = planeHeight * 1.115
        tailWidth = planeHeight * 0.580

        //Adjusting headers height offset correctly with each height category.
        cabinHeaderHeightOffsetMultiplier = if (planeHeight <= 400 && planeHeight > 250) .18 else if (planeHeight > 400) .115 else .24
    }

    /**
     * Reads planeHeight, so it must run after calculatePlaneDimensions; for example 1800 px at
     * density 3.0 is 600 dp of available height, and a plane total of 300 then gives zoomscale
     * 2.0.
     */
    fun calculateZoomScale(displayMetrics: DisplayMetrics, contentViewHeight: Int, componentsTotalHeight: Int) {
        val scale = displayMetrics.density
        // The plane's drawn height is planeHeight less 9 plus two center-wing heights.
        var planeHeightInInches = (planeHeight + (-9) + WINGSIZE_CENTER.height * 2)
        // A content height of 0 counts as not yet measured, so the screen height minus the other
        // components' height is used instead.
        var availableHeight = if (contentViewHeight == 0) (displayMetrics.heightPixels - componentsTotalHeight).toFloat() else contentViewHeight.toFloat()
        zoomscale = availableHeight / scale / planeHeightInInches
    }

    /**
     * buildDataObjects appends to it in cabin, row, column order, one entry per non-aisle
     * configuration position.
     */
    var seatIconInfoList: ArrayList<SeatIconInfo> = arrayListOf()

    /*
      Loops through all cabins, rows and seats and builds:

      * seatIconInfoList => seat icon name and size of each seat
      * cabinAvgSeatHeightData => average of the tallest seat height of each configuration column, per cabin
      * cabinLngstSeatWidthData => widest seat icon, per cabin
   */
    fun buildDataObjects(seatmap: SeatMap) {

        // New lists are made on each call so that the per-cabin entries line up with the indices
        // of the current seatmap.cabins.
        cabinAvgSeatHeightData = arrayListOf()
        cabinLngstSeatWidthData = arrayListOf()

        for (i in 0 until seatmap.cabins.size) {
            val cabin = seatmap.cabins[i]
            // Keyed by configuration index k, it holds the tallest named icon seen in that column
            // across all rows of the cabin.
            var cabinAvgColumnHeights = hashMapOf<Int, Double>()
            var lngstColumnWidth = .0

            for (j in 0 until cabin.rows.size) {

                val row = cabin.rows[j]

                // The key is the cabin index and row index joined as text, so cabin 1 row 12 gives
                // "112"; each wing row overwrites the previous key, so the last one in iteration
                // order remains.
                if (row.wing) lastWingRowKey = "$i$j"

                var seatNo = 0

                for (k in 0 until cabin.configuration.length) {
                    if (cabin.configuration[k].toString() != "-") {
                        // row.seats is read by configuration position, so every row must have a
                        // seat entry at each non-aisle position of its cabin's configuration.
                        val uiSeat = row.seats[seatNo]
                        val seatIconInfo = getSeatIconInfo(uiSeat, cabin, seatmap)


                        seatIconInfoList.add(seatIconInfo)

                        // Icons with an empty name don't count toward height. The !! holds because
                        // a named icon reaches the else branch only when the key already exists,
                        // and with an empty name the && stops before the lookup.
                        if (!cabinAvgColumnHeights.containsKey(k) && seatIconInfo.seatIconName != "")
                            cabinAvgColumnHeights[k] = seatIconInfo.seatIconSize.height.toDouble()
                        else if (seatIconInfo.seatIconName != "" && seatIconInfo.seatIconSize.height.toDouble() > cabinAvgColumnHeights[k]!!)
                            cabinAvgColumnHeights[k] = seatIconInfo.seatIconSize.height.toDouble()

                        // Width counts every seat, including those with an empty name, which
                        // obtainSeatIconSize sizes as ECONOMY.
                        if (seatIconInfo.seatIconSize.width.toDouble() > lngstColumnWidth)
                            lngstColumnWidth = seatIconInfo.seatIconSize.width.toDouble()
                    }
                    // Advances on every configuration character, aisles included, so seatNo always
                    // equals k.
                    ++seatNo
                }
            }

            //Average column height and longest seat width of the cabin

            var totalSetHeight = 0.0
            for (columnHeight in cabinAvgColumnHeights.values) totalSetHeight += columnHeight

            // Averages the per-column maxima, so columns of 40, 40 and 50 give 130 / 3 ≈ 43.33; if
            // no seat in a cabin had a named icon, the map is empty and 0.0 / 0 is NaN.
            val avgTotalHeight = totalSetHeight / cabinAvgColumnHeights.size

            cabinAvgSeatHeightData.add(avgTotalHeight)

            cabinLngstSeatWidthData.add(lngstColumnWidth)
        }
    }

    private fun getSeatIconInfo(uiSeat: Seat, cabin: Cabin, seatmap: SeatMap): SeatIconInfo {
        // The name is resolved first because the size lookup is keyed on it.
        val name = obtainSeatIconName(uiSeat, cabin, seatmap.isOaSeatMap)
        val size = obtainSeatIconSize(name, seatmap.isOaSeatMap)

        return SeatIconInfo(name, size)
    }


    private fun obtainSeatIconSize(seatName: String, isOaSeatMap: Boolean): Size {
        // OA seat maps use the ECONOMY size whatever the icon name.
        if (isOaSeatMap) return ECONOMY
        // Matches the exact names produced by obtainSeatIconName; any other name, "" included,
        // falls back to ECONOMY.
        return when (seatName) {
            "First_Available", "First_Occupied" -> FIRST
            "unitedPremiumPlusAvailable", "unitedPremiumPlusOccupied" -> UPP
            "Occupied_FBB", "Available_FBB", "Occupied_FBF", "Available_FBF" -> FBB_FBF
            "Occupied_FBR", "Available_FBR", "Occupied_FBL", "Available_FBL" -> FBL_FBR
            "Occupied_FBL1", "Occupied_FBR1" -> FBL1_FBR1
            "Occupied_FBL2", "Occupied_FBR2" -> FBL2_FBR2
            "Occupied_DAALeft", "Available_DAALeft", "Occupied_DAARight", "Available_DAARight", "Occupied_DAAFrontL", "Available_DAAFrontL", "Available_DAAFrontR", "Occupied_DAAFrontR", "Occupied_DAAFRMiddle", "Available_DAAFRMiddle" -> DAA
            else -> ECONOMY
        }
    }

    /*
        speculate seat name based on some cabin information (class of service) and some seat information (program,value)
     */
    fun obtainSeatIconName(seat: Seat, cabin: Cabin, isOaSeatMap: Boolean): String {
        // The branch is chosen by seat value codes: "P", "O" and "X", and outside OA maps also
        // "PZ"; any other value gives an empty name.
        val seatValue = seat.seatValue
        val seatProgram = seat.program

        if (isOaSeatMap) {
            when {
                seatValue == "P" -> return "OA_PremiumEconomy_Available"
                seatValue == "O" -> {

                    // On OA maps only available "O" seats are told apart by class of service, with
                    // a case-insensitive check for "first" before "business".
                    if (cabin.cos.contains("first", true)) return "OA_First_Available"
                    if (cabin.cos.contains("business", true)) return "OA_Business_Available"

                    return "Economy_Available"
                }
                seatValue == "X" -> return "Economy_Occupied"
            }
            return ""
        }

        when {
            seatValue == "PZ" -> return "economy_preferredSeat"
            seatValue == "P" -> return "Economy_Plus_Available"
            seatValue == "O" -> {

                // Order matters because contains matches substrings; for example program "FBR2"
                // yields "Available_FBR".
                if (seatProgram.contains("FBR")) return "Available_FBR"
                if (seatProgram.contains("FBL")) return "Available_FBL"
                if (seatProgram.contains("FBF")) return "Available_FBF"
                if (seatProgram.contains("FBB")) return "Available_FBB"

                if (seatProgram.contains("DAFL")) return "Available_DAAFrontL"
                if (seatProgram.contains("DAFR")) return "Available_DAAFrontR"
                if (seatProgram.contains("DAL")) return "Available_DAALeft"
                if (seatProgram.contains("DAR")) return "Available_DAARight"
                if (seatProgram.contains("DAFRM")) return "Available_DAAFrontR"

                // Class-of-service checks run only when no program matched. "premium plus" is
                // tested before "business" here but after it for occupied seats, so a cos holding
                // both gives the premium plus icon when available and First_Occupied when taken.
                if (cabin.cos.contains("premium plus", true)) return "unitedPremiumPlusAvailable"
                if (cabin.cos.contains("business", true)) return "First_Available"
                if (cabin.cos.contains("first", true)) return "First_Available"

                // Uses exact equality, unlike the substring tests above.
                if (seat.program == "EPU") return "Economy_Plus_Available"

                return "Economy_Available"
            }
            seatValue == "X" -> {

                // Mirrors the available branch and returns the matching Occupied_ names.
                if (seatProgram.contains("FBR")) return "Occupied_FBR"
                if (seatProgram.contains("FBL")) return "Occupied_FBL"
                if (seatProgram.contains("FBF")) return "Occupied_FBF"
                if (seatProgram.contains("FBB")) return "Occupied_FBB"

                if (seatProgram.contains("DAFL")) return "Occupied_DAAFrontL"
                if (seatProgram.contains("DAFR")) return "Occupied_DAAFrontR"
                if (seatProgram.contains("DAL")) return "Occupied_DAALeft"
                if (seatProgram.contains("DAR")) return "Occupied_DAARight"
                if (seatProgram.contains("DAFRM")) return "Occupied_DAAFrontR"

                if (cabin.cos.contains("business", true)) return "First_Occupied"
                if (cabin.cos.contains("first", true)) return "First_Occupied"

                if (cabin.cos.contains("premium plus", true)) return "unitedPremiumPlusOccupied"

                return "Economy_Occupied"
            }
        }
        return ""
    }

    fun obtainDrawableByIconName(seatName: String): Int {
        // Names not listed, "" included, map to the blank drawable; the list also covers names
        // that aren't seats, such as wing pieces and exit-row arrows.
        return when (seatName) {
            "First_Available" -> R.drawable.common_ui_ic_seatmap_united_first
            "First_Occupied" -> R.drawable.common_ui_ic_seatmap_occupied
            "unitedPremiumPlusAvailable" -> R.drawable.common_ui_ic_seatmap_upp_available
            "unitedPremiumPlusOccupied" -> R.drawable.common_ui_ic_seatmap_upp_occupied
            "WingCtr_TOP" -> R.drawable.common_ui_ic_seatmap_wing_center_up
            "WingLft_TOP" -> R.drawable.common_ui_ic_seatmap_wing_left_up
            "WingRht_TOP" -> R.drawable.common_ui_ic_seatmap_wing_right_up
            "Economy_Available" -> R.drawable.common_ui_ic_seatmap_united_economy
            "Economy_Occupied" -> R.drawable.common_ui_ic_seatmap_occupied
            "Occupied_FBR" -> R.drawable.common_ui_ic_seatmap_fbr_occupied
            "Available_FBR" -> R.drawable.common_ui_ic_seatmap_fbr_available
            "Occupied_FBL" -> R.drawable.common_ui_ic_seatmap_fbl_occupied
            "Available_FBL" -> R.drawable.common_ui_ic_seatmap_fbl_available
            "Occupied_DAALeft" -> R.drawable.common_ui_ic_seatmap_daa_l_occupied
            "Available_DAALeft" -> R.drawable.common_ui_ic_seatmap_daa_l_available
            "Occupied_DAARight" -> R.drawable.common_ui_ic_seatmap_daa_r_occupied
            "Available_DAARight" -> R.drawable.common_ui_ic_seatmap_daa_r_available
            "Available_FBB" -> R.drawable.common_ui_ic_seatmap_fbb_available
            "Occupied_FBB" -> R.drawable.common_ui_ic_seatmap_fbb_occupied
            "ExitRowArrowUp" -> R.drawable.common_ui_ic_seatmap_exit_row_up
            "ExitRowArrowDown" -> R.drawable.common_ui_ic_seatmap_exit_row_down
            "Available_FBF" -> R.drawable.common_ui_ic_seatmap_fbf_available
            "Occupied_FBF" -> R.drawable.common_ui_ic_seatmap_fbf_occupied
            "Available_DAAFrontR", "Available_DAAFRMiddle" -> R.drawable.common_ui_ic_seatmap_daa_fr_available
            "OA_First_Available" -> R.drawable.common_ui_ic_seatmap_oa_first
            "OA_Business_Available" -> R.drawable.common_ui_ic_seatmap_oa_business
            "OA_PremiumEconomy_Available" -> R.drawable.common_ui_ic_seatmap_oa_premium_economy
            "Available_DAAFrontL" -> R.drawable.common_ui_ic_seatmap_daa_fl_available
            "Occupied_DAAFrontL" -> R.drawable.common_ui_ic_seatmap_daa_fl_occupied
            "Occupied_DAAFrontR" -> R.drawable.common_ui_ic_seatmap_daa_fr_occupied
            "Occupied_DAAFRMiddle" -> R.drawable.common_ui_ic_seatmap_daa_fr_occupied
            "Economy_Plus_Available" -> R.drawable.common_ui_ic_seatmap_economy_plus
            "economy_preferredSeat" -> R.drawable.common_ui_ic_seatmap_preferred_seat
            else -> R.drawable.common_ui_ic_seatmap_blank
        }
    }

    fun hasDirectAisleAccessSeat(cabins: List<Cabin>): Boolean {
        // Compares the program for an exact match, so a code such as "DAFL1" doesn't count, unlike
        // the substring tests in obtainSeatIconName; an empty cabin list gives false.
        return cabins.any { cabin ->
            cabin.rows.any { row ->
                row.seats.any { seat ->
                    when (seat.program) {
                        "DAFL", "DAFR", "DAL", "DAR", "DAFRM" -> true
                        else -> false
                    }
                }
            }
        }
    }

    fun hasFlatBedSeat(cabins: List<Cabin>): Boolean {
        // Makes an exact match against eight flat-bed program codes and returns false when there
        // are no cabins, rows or seats.
        return cabins.any { cabin ->
            cabin.rows.any { row ->
                row.seats.any { seat ->
                    when (seat.program) {
                        "FBB", "FBF", "FBL", "FBL1", "FBL2", "FBR", "FBR1", "FBR2" -> true
                        else -> false
                    }
                }
            }
        }
    }


    fun obtainSeatTag(str: String): SeatTags {
        // Every flat-bed variant maps to SeatTags.FBB, and unknown names such as "" or wing names
        // fall back to SeatTags.ECONOMY.
        return when (str) {
            "First_Available", "First_Occupied" -> SeatTags.FIRST
            "unitedPremiumPlusAvailable", "unitedPremiumPlusOccupied" -> SeatTags.UPP
            "OA_PremiumEconomy_Available" -> SeatTags.OA_PREMIUM_ECONOMY
            "OA_Business_Available" -> SeatTags.OA_BUSINESS
            "OA_First_Available" -> SeatTags.OA_FIRST
            "Economy_Available", "Economy_Occupied" -> SeatTags.ECONOMY
            "Economy_Plus_Available" -> SeatTags.ECONOMY_PLUS
            "Occupied_FBB", "Occupied_FBF", "Occupied_FBR", "Occupied_FBL1", "Occupied_FBL2", "Occupied_FBR1", "Occupied_FBR2", "Available_FBB", "Occupied_FBL", "Available_FBR", "Available_FBL", "Available_FBF" -> SeatTags.FBB
            "Occupied_DAAFrontL", "Occupied_DAAFrontR", "Occupied_DAALeft", "Occupied_DAARight", "Available_DAALeft", "Available_DAARight", "Occupied_DAAFRMiddle", "Available_DAAFrontL", "Available_DAAFrontR", "Available_DAAFRMiddle" -> SeatTags.DAA
            "economy_preferredSeat" -> SeatTags.PREFERRED
            else -> SeatTags.ECONOMY
        }
    }
}
