/*
 * An option within a seat preference, made Parcelable by hand so it can be written to and rebuilt
 * from an Android Parcel.
 */
package com.alvavio.mobile.android.commonui.view.seatpreferences.model

import android.os.Parcel
import android.os.Parcelable

data class SeatPreferenceDetails(
    val preferenceValue : String? = null,
    val displayText: String? = null,
    val displaySubText: String? = null,
    val isSelected : Boolean
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(preferenceValue)
        parcel.writeString(displayText)
        parcel.writeString(displaySubText)
        // The flag is stored as 1 or 0, and createFromParcel treats any nonzero int as true.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SeatPreferenceDetails> {
        override fun createFromParcel(parcel: Parcel): SeatPreferenceDetails {
            // Fields are read in the same order writeToParcel wrote them; reordering either side
            // would put strings into the wrong fields.
            return SeatPreferenceDetails(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SeatPreferenceDetails?> {
            return arrayOfNulls(size)
        }
    }

}
