/*
 * Holds one key and value string pair that can travel in an Android Parcel, written and read key
 * first.
 */
package com.alvavio.mobile.android.commonui.view.premierAccess.dataModels

import android.os.Parcel
import android.os.Parcelable

data class PremierAccessKV(val key:String, val value:String):Parcelable
{
    // Reads key then value, matching writeToParcel; a null string in either slot throws
    // NullPointerException through !!.
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PremierAccessKV> {
        override fun createFromParcel(parcel: Parcel): PremierAccessKV {
            return PremierAccessKV(parcel)
        }

        override fun newArray(size: Int): Array<PremierAccessKV?> {
            return arrayOfNulls(size)
        }
    }
}
