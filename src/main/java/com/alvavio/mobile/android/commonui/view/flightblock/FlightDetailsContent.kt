/*
 * Carries a flight detail content block's title, description and link items across Android
 * Parcels; the Parcel constructor reads the three fields in the order writeToParcel writes them.
 */
package com.alvavio.mobile.android.commonui.view.flightblock

import android.os.Parcel
import android.os.Parcelable

data class FlightDetailsContent(
	var flightDetailContentTitle: String,
	var flightDetailContentDescription: String,
	var navigateLinkItemsList: MutableList<String>
) : Parcelable {
	/**
	 * Each read is non-null asserted, so a Parcel holding a null string or list at these positions
	 * throws a NullPointerException.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString()!!,
		parcel.readString()!!,
		parcel.createStringArrayList()!!
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(flightDetailContentTitle)
		parcel.writeString(flightDetailContentDescription)
		parcel.writeStringList(navigateLinkItemsList)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<FlightDetailsContent> {
		override fun createFromParcel(parcel: Parcel): FlightDetailsContent {
			return FlightDetailsContent(parcel)
		}

		override fun newArray(size: Int): Array<FlightDetailsContent?> {
			return arrayOfNulls(size)
		}
	}
}
