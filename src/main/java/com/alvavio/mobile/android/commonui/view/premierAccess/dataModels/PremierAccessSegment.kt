/*
 * Holds one flight segment's route, travelers, priority flags and discounted price, and carries it
 * between Android components as a Parcel. writeToParcel writes the fields in a fixed order, with
 * the customer list written as a count followed by each customer's own parcel form.
 * CREATOR.createFromParcel reads them back in exactly that order, so adding, removing or
 * reordering a field means changing both methods together.
 */
package com.alvavio.mobile.android.commonui.view.premierAccess.dataModels

import android.os.Parcel
import android.os.Parcelable

data class PremierAccessSegment (
    val origin:String,
    val destination:String,
    val flightDate:String,
    val flightNumber:String,
    val customers: List<PremierAccessCustomer>,
    val paSegmentType: Int,
    val segmentId: String,
    val addAllTravelers:String,
    val priorityBoarding:Boolean,
    val priorityCheckin:Boolean,
    val prioritySecurity:Boolean,
    val discountedPrice:Double
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(origin)
        parcel.writeString(destination)
        parcel.writeString(flightDate)
        parcel.writeString(flightNumber)
        // The count tells the reader how many customer records follow, since each customer's data
        // is written inline with no separator.
        parcel.writeInt(customers.size)
        customers.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeInt(paSegmentType)
        parcel.writeString(segmentId)
        parcel.writeString(addAllTravelers)
        // Booleans are stored as the ints 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (priorityBoarding) 1 else 0)
        parcel.writeInt(if (priorityCheckin) 1 else 0)
        parcel.writeInt(if (prioritySecurity) 1 else 0)
        parcel.writeDouble(discountedPrice)
    }

    companion object CREATOR : Parcelable.Creator<PremierAccessSegment> {
        override fun createFromParcel(parcel: Parcel): PremierAccessSegment {
            val origin = parcel.readString()
            val destination = parcel.readString()
            val flightDate = parcel.readString()
            val flightNumber = parcel.readString()
            val customers = mutableListOf<PremierAccessCustomer>()
            (1..parcel.readInt()).forEach {
                customers.add(PremierAccessCustomer.CREATOR.createFromParcel(parcel))
            }
            val paType = parcel.readInt()
            val segId = parcel.readString()
            val addAllTravelers = parcel.readString()
            val boarding = parcel.readInt() != 0
            val checkin = parcel.readInt() != 0
            val security = parcel.readInt() != 0
            val discountedPrice= parcel.readDouble()
            // The !! assertions throw a NullPointerException if any of these strings came back
            // null from the parcel.
            return PremierAccessSegment(origin!!,
                destination!!,
                flightDate!!,
                flightNumber!!,
                customers,
                paType,
                segId!!,
                addAllTravelers!!,
                boarding,
                checkin,
                security,
                discountedPrice)
        }

        override fun newArray(size: Int): Array<PremierAccessSegment?> {
            return arrayOfNulls(size)
        }
    }
}
