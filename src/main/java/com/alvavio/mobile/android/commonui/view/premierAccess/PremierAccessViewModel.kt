/*
 * Holds the premier access data from a PremierAccessPrimaryData and derives display values from
 * it: the fee, the benefit texts, the availability text and whether the bundle starts selected.
 * Callers add segments to selectedSegment and then call updateAddButton, which publishes a flag
 * through checkBoxSelection. ColumnData and getColumnData describe rows for a two-column table.
 * ColumnData can be written to and read back from a Parcel in a fixed field order.
 */
package com.alvavio.mobile.android.commonui.view.premierAccess

import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alvavio.mobile.android.commonui.view.premierAccess.dataModels.PremierAccessKV
import com.alvavio.mobile.android.commonui.view.premierAccess.dataModels.PremierAccessPrimaryData
import com.alvavio.mobile.android.commonui.view.premierAccess.dataModels.PremierAccessSegment
import com.alvavio.mobile.android.commonui.view.twocolumntable.TwoColumnTable

class PremierAccessViewModel(val dataModel: PremierAccessPrimaryData) : ViewModel() {
    val segments: List<PremierAccessSegment> = dataModel.segments
    val totalFee = dataModel.paForCurrentTrip
    private val benefits: List<PremierAccessKV> = dataModel.benefits
    /**
     * Starts true for any non-zero trip fee, so only a fee of exactly 0 leaves the bundle
     * unselected.
     */
    var bundleSelected: Boolean = getDefaultBundleSelectedValue()

    private fun getDefaultBundleSelectedValue(): Boolean {
        return dataModel.paForCurrentTrip != 0
    }

    /**
     * Holds no value until updateAddButton runs for the first time.
     */
    private val _checkBoxSelection = MutableLiveData<Boolean>()
    val checkBoxSelection: LiveData<Boolean> = _checkBoxSelection

    data class ColumnData(
        val leftText: String,
        val rightText: String,
        val subLefttext: String? = null,
        val subRighttext: String? = null,
        val rightTextColor: TwoColumnTable.ColumnRightColor = TwoColumnTable.ColumnRightColor.BLACK,
        val showAsHeaderText: Boolean = false,
        val dividerLineVisibility: Boolean = false,
        val leftTextRatio: Float = 0.5f
    ) : Parcelable {

        /**
         * The write order here must match the read order in createFromParcel. Booleans are written
         * as 1 or 0, and the color is written as its enum name.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(leftText)
            parcel.writeString(rightText)
            parcel.writeString(subLefttext)
            parcel.writeString(subRighttext)
            parcel.writeString(rightTextColor.name)
            parcel.writeInt(if (showAsHeaderText) 1 else 0)
            parcel.writeInt(if (dividerLineVisibility) 1 else 0)
            parcel.writeFloat(leftTextRatio)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ColumnData> {
            /**
             * The first two strings and the color name must be non-null, or the !! throws. A color
             * name that matches no enum constant makes valueOf throw.
             */
            override fun createFromParcel(parcel: Parcel): ColumnData {
                return ColumnData(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    TwoColumnTable.ColumnRightColor.valueOf(parcel.readString()!!),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readFloat()
                )
            }

            override fun newArray(size: Int): Array<ColumnData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Builds the table's own ColumnData, not the nested one. It always has no sub texts, black
     * right text and no header styling, so only the divider flag and the ratio vary.
     */
    fun getColumnData(
        leftText: String,
        rightText: String,
        visibility: Boolean,
        leftTextRatio: Float = 0.5f
    ): TwoColumnTable.ColumnData {
        return TwoColumnTable.ColumnData(
            leftText = leftText,
            rightText = rightText,
            subLefttext = null,
            subRighttext = null,
            rightTextColor = TwoColumnTable.ColumnRightColor.BLACK,
            showAsHeaderText = false,
            dividerLineVisibility = visibility,
            leftTextRatio = leftTextRatio
        )
    }

    internal val totalPrice: Int
        get() = totalFee

    // All benefit texts except the "paBInclude" entry
    internal val benefitsInfo: List<String>
        get() {
            // mapNotNull drops null values, so the result can be shorter than the benefits that
            // pass the key filter.
            return benefits.filter {
                it.key != "paBInclude"
            }.mapNotNull {
                it.value
            }
        }

    internal val seeAvailabilityInfo: String
        get() {
            // Uses the first entry with this key. A missing key or a null value gives an empty
            // string.
            val availabilityText: String = benefits.find {
                it.key == "seeAvailability"
            }?.value ?: ""
            return filterAvailability(availabilityText)
        }

    // Drops a trailing ':' from the availability text
    private fun filterAvailability(availabilityText: String): String {
        // Removes only one trailing colon, so "Seats::" becomes "Seats:". An empty string stays
        // empty because lastOrNull returns null.
        return if (availabilityText.lastOrNull() == ':') {
            availabilityText.substring(0, availabilityText.length - 1)
        } else {
            availabilityText
        }
    }

    /**
     * Filled by callers; this class only reads its size.
     */
    val selectedSegment = mutableListOf<PremierAccessSegment>()

    fun updateAddButton() {
        // Always sets false first, then sets true if any segment is selected. Because setValue
        // dispatches at once, active observers may see false and then true within one call.
        _checkBoxSelection.value = false
        if (selectedSegment.size > 0) {
            _checkBoxSelection.value = true
        }
    }
}
