/*
 * Carries a flight detail block's title, link items, label-value pairs and optional id list across
 * Android Parcels. The Parcel constructor reads fields in exactly the order writeToParcel writes
 * them, so both must change together.
 */
package com.alvavio.mobile.android.commonui.view.flightblock

import android.os.Parcel
import android.os.Parcelable

data class FlightDetails(
	var flightDetailTitle: String,
	var navigateLinkItemsList: MutableList<String>,
	var flightDetailList: MutableList<Pair<String, String>>,
	var displayIdList: MutableList<String>? = null,
	val enableInFlightClickListenerKey: String = ""
) : Parcelable {
	constructor(parcel: Parcel) : this(
		parcel.readString()!!,
		parcel.createStringArrayList()!!,
		mutableListOf<Pair<String, String>>().apply {
			// The count written by writeToParcel says how many serialized pairs follow; two pairs
			// give 2, then two Serializable objects.
			val size = parcel.readInt()
			repeat(size) {
				add(parcel.readSerializable() as Pair<String, String>)
			}
		},
		parcel.createStringArrayList(),
		parcel.readString()!!
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(flightDetailTitle)
		parcel.writeStringList(navigateLinkItemsList)
		parcel.writeInt(flightDetailList.size)
		flightDetailList.forEach { item ->
			parcel.writeSerializable(item)
		}
		// A null displayIdList is written as a null list and comes back null from
		// createStringArrayList.
		parcel.writeStringList(displayIdList)
		parcel.writeString(enableInFlightClickListenerKey)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<FlightDetails> {
		override fun createFromParcel(parcel: Parcel): FlightDetails {
			return FlightDetails(parcel)
		}

		override fun newArray(size: Int): Array<FlightDetails?> {
			return arrayOfNulls(size)
		}
	}
}
