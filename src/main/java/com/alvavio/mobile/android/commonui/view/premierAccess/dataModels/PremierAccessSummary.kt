/*
 * Holds a list of key-value cards and a BigDecimal total, and parcels them as a card count, then
 * each card's own parcel form, then the total as a Serializable. CREATOR reads them back in that
 * same order.
 */
package com.alvavio.mobile.android.commonui.view.premierAccess.dataModels

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class PremierAccessSummary(val existingCards:List<PremierAccessKV>,
val total:BigDecimal): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(existingCards.size)
        existingCards.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeSerializable(total)
    }

    companion object CREATOR : Parcelable.Creator<PremierAccessSummary> {
        override fun createFromParcel(parcel: Parcel): PremierAccessSummary {
            val list = mutableListOf<PremierAccessKV>()
            (1..parcel.readInt()).forEach {
                list.add(PremierAccessKV.CREATOR.createFromParcel(parcel))
            }
            // The cast fails with an exception if the parcel yields null or anything other than a
            // BigDecimal.
            val total = parcel.readSerializable() as BigDecimal
            return PremierAccessSummary(list, total)
        }

        override fun newArray(size: Int): Array<PremierAccessSummary?> {
            return arrayOfNulls(size)
        }
    }
}
