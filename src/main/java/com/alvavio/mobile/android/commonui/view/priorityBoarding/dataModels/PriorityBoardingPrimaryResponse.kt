/*
 * Holds a priority boarding offer (product code and name, offer options, flight segments and two
 * display texts) and turns it into an Android Parcel and back. writeToParcel writes the fields in
 * a fixed order, putting each list's size before its items. createFromParcel reads them back in
 * exactly that order, so the two methods must be changed together.
 */
package com.alvavio.mobile.android.commonui.view.priorityBoarding.dataModels

import android.os.Parcel
import android.os.Parcelable

data class PriorityBoardingPrimaryResponse(
    val productCode: String? = null,
    val productName: String? = null,
    val pbOfferDetails: List<PriorityBoardingTypeOption>,
    val segments: List<PriorityBoardingSegment>,
    val pbDetailsConfirmationTxt: String? = null,
    val pbAddedTravelerTxt: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productCode)
        parcel.writeString(productName)
        // The count tells createFromParcel how many options to read; an empty list writes 0 and
        // reads back as an empty list.
        parcel.writeInt(pbOfferDetails.size)
        for (option in pbOfferDetails) {
            // Each option is written inline into this same parcel, so the reader rebuilds it by
            // calling the option's CREATOR directly.
            option.writeToParcel(parcel, 0)
        }
        parcel.writeInt(segments.size)
        for (segment in segments) {
            segment.writeToParcel(parcel, 0)
        }
        parcel.writeString(pbDetailsConfirmationTxt)
        parcel.writeString(pbAddedTravelerTxt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PriorityBoardingPrimaryResponse> {
        override fun createFromParcel(parcel: Parcel): PriorityBoardingPrimaryResponse {
            // Arguments are positional and follow the write order; nullable strings written as
            // null read back as null.
            return PriorityBoardingPrimaryResponse(
                parcel.readString(),
                parcel.readString(),
                List(parcel.readInt()) { PriorityBoardingTypeOption.CREATOR.createFromParcel(parcel) },
                List(parcel.readInt()) { PriorityBoardingSegment.CREATOR.createFromParcel(parcel) },
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PriorityBoardingPrimaryResponse?> {
            return arrayOfNulls(size)
        }
    }
}
