/*
 * Holds one flight segment with its customers, status code, price figures and offer ids, and
 * writes it to a Parcel by hand. Every field is written and read in the same fixed order, with the
 * customer list's size written first.
 */
package com.alvavio.mobile.android.commonui.view.priorityBoarding.dataModels

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable

/**
 * isSelected is the only mutable property; because it is a data class constructor property,
 * changing it also changes equals and hashCode.
 */
data class PriorityBoardingSegment(
    val origin: String,
    val destination: String,
    val flightDate: String,
    val customers: List<PriorityBoardingCustomer>,
    val pbSegmentType: Int = 0,
    val segmentId: String,
    val message: String,
    val isChecked: Boolean,
    val fee: Int = 0,
    val custPrice: Int = 0,
    val offerIds: List<String>,
    var isSelected: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(origin)
        parcel.writeString(destination)
        parcel.writeString(flightDate)
        parcel.writeInt(customers.size)
        for (customer in customers) {
            // Customers are read back through their parcelize creator, so their written layout
            // must match what that creator reads.
            customer.writeToParcel(parcel, 0)
        }
        parcel.writeInt(pbSegmentType)
        parcel.writeString(segmentId)
        parcel.writeString(message)
        // Booleans are stored as 1 or 0, and the reader treats any non-zero value as true.
        parcel.writeInt(if (isChecked) 1 else 0)
        parcel.writeInt(fee)
        parcel.writeInt(custPrice)
        // writeStringList writes a count and then the strings; offerIds is never null, so
        // createStringArrayList's result can be asserted with !!.
        parcel.writeStringList(offerIds)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PriorityBoardingSegment> {
        override fun createFromParcel(parcel: Parcel): PriorityBoardingSegment {
            return PriorityBoardingSegment(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                List(parcel.readInt()) { parcelableCreator<PriorityBoardingCustomer>().createFromParcel(parcel) },
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.createStringArrayList()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PriorityBoardingSegment?> {
            return arrayOfNulls(size)
        }
    }
}
