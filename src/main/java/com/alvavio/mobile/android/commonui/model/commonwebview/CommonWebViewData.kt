/*
 * Carries web session URLs, POST bytes, return URLs and a tracking JSON string as a Parcelable
 * value. writeToParcel and Creator must use the same field order: strings, a byte count, the
 * bytes, a string list, a string, then the flag as an int. createFromParcel asserts that every
 * string is non-null.
 */
package com.alvavio.mobile.android.commonui.model.commonwebview

import android.os.Parcel
import android.os.Parcelable

data class CommonWebViewData(
    val webSessionShareUrl: String,
    val redirectUrl: String,
    val postData: List<Byte>,
    val returnUrls: List<String>,
    val chaseTrackingJson: String,
    val isChaseFlow: Boolean = false
) : Parcelable {
    class Creator : Parcelable.Creator<CommonWebViewData> {
        // Reads fields in the same order as writeToParcel writes them
        override fun createFromParcel(parcelData: Parcel): CommonWebViewData = CommonWebViewData(
            parcelData.readString()!!,
            parcelData.readString()!!,
            List(parcelData.readInt()) { parcelData.readByte() },
            parcelData.createStringArrayList()!!,
            parcelData.readString()!!,
            parcelData.readInt() != 0
        )

        override fun newArray(size: Int): Array<CommonWebViewData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which is where the Parcelable framework looks for
         * it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<CommonWebViewData> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(webSessionShareUrl)
        dest.writeString(redirectUrl)
        // The length prefix lets createFromParcel rebuild the list with exactly that many reads.
        dest.writeInt(postData.size)
        postData.forEach { dest.writeByte(it) }
        dest.writeStringList(returnUrls)
        dest.writeString(chaseTrackingJson)
        // Booleans are stored as 1 or 0, and any nonzero int reads back as true.
        dest.writeInt(if (isChaseFlow) 1 else 0)
    }
}
