/*
 * Holds a customer's fee, currency, product ids and selection state, and carries it through an
 * Android Parcel. The Parcel constructor must read the eight fields in exactly the order
 * writeToParcel writes them, because a Parcel stores no field names.
 */
package com.alvavio.mobile.android.commonui.view.premierAccess.dataModels

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class PremierAccessCustomer(
    val custId: String,
    val custName: String,
    val fee: BigDecimal,
    val currencyCode: String,
    val alreadypurchased: Boolean,
    val paCustomerType: Int,
    val productIds: List<String>,
    var isSelected: Boolean
) : Parcelable {
    /**
     * Rebuilds a customer from a parcel; each !! throws NullPointerException if that slot held
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readSerializable() as BigDecimal,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.createStringArrayList()!!,
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(custId)
        parcel.writeString(custName)
        parcel.writeSerializable(fee)
        parcel.writeString(currencyCode)
        // Booleans are written as 1 or 0; any nonzero int reads back as true.
        parcel.writeInt(if (alreadypurchased) 1 else 0)
        parcel.writeInt(paCustomerType)
        parcel.writeStringList(productIds)
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so that Android's Parcelable machinery can find this factory.
     */
    companion object CREATOR : Parcelable.Creator<PremierAccessCustomer> {
        override fun createFromParcel(parcel: Parcel): PremierAccessCustomer {
            return PremierAccessCustomer(parcel)
        }

        override fun newArray(size: Int): Array<PremierAccessCustomer?> {
            return arrayOfNulls(size)
        }
    }
}
