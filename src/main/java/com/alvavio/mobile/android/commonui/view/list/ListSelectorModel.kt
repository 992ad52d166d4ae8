/*
 * Holds the display settings for one row of a list selector and makes them Parcelable. The Parcel
 * constructor must read values in the same order that writeToParcel writes them, because a parcel
 * stores values only by position.
 */
package com.alvavio.mobile.android.commonui.view.list

import android.os.Parcel
import android.os.Parcelable

data class ListSelectorModel(
    val id: Int = 0,
    val value: String? = null,
    val isChecked: Boolean = false,
    val iconDrawable: Int = 0,
    val key: String = "",
    val subValue: String = "",
    val valueStyle: Int = 0,
    val generateContentDescription: Boolean = false,
    val iconDrawableRight: Int = 0,
    val isHideDefaultDivider: Boolean = false,
    val isMediumDivider: Boolean = false,
    val externalLinkDescription: String = ""
) : Parcelable {

    /**
     * Booleans are rebuilt from any nonzero int. Only value may be null; key, subValue and
     * externalLinkDescription are asserted non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!
    )

    /**
     * Booleans are written as 1 or 0 ints, matching the != 0 checks on read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(value)
        parcel.writeInt(if (isChecked) 1 else 0)
        parcel.writeInt(iconDrawable)
        parcel.writeString(key)
        parcel.writeString(subValue)
        parcel.writeInt(valueStyle)
        parcel.writeInt(if (generateContentDescription) 1 else 0)
        parcel.writeInt(iconDrawableRight)
        parcel.writeInt(if (isHideDefaultDivider) 1 else 0)
        parcel.writeInt(if (isMediumDivider) 1 else 0)
        parcel.writeString(externalLinkDescription)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static field Android looks up to rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<ListSelectorModel> {
        override fun createFromParcel(parcel: Parcel): ListSelectorModel {
            return ListSelectorModel(parcel)
        }

        override fun newArray(size: Int): Array<ListSelectorModel?> {
            return arrayOfNulls(size)
        }
    }
}
