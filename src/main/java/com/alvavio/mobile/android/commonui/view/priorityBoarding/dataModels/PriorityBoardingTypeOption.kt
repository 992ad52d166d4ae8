/*
 * Holds one priority boarding offer option as a key and value pair, written to a Parcel as two
 * strings, key first.
 */
package com.alvavio.mobile.android.commonui.view.priorityBoarding.dataModels

import android.os.Parcel
import android.os.Parcelable

data class PriorityBoardingTypeOption(
    val key: String,
    val value: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PriorityBoardingTypeOption> {
        override fun createFromParcel(parcel: Parcel): PriorityBoardingTypeOption {
            return PriorityBoardingTypeOption(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PriorityBoardingTypeOption?> {
            return arrayOfNulls(size)
        }
    }
}
