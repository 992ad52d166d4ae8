/*
 * Saves the states of a view group's children as a SparseArray inside a View.BaseSavedState, so
 * they can be written to a Parcel and restored. writeToParcel writes the base state first and the
 * children array after it, and the parcel constructor reads them back in that same order. The
 * array is written as an int count, with -1 for null, followed by a key and value pair for each
 * entry. CREATOR rebuilds instances through the class-loader-aware constructor.
 */
package com.alvavio.mobile.android.commonui.utils

import android.os.Parcel
import android.os.Parcelable
import android.util.SparseArray
import android.view.View

class ViewGroupSavedState : View.BaseSavedState {
    /**
     * Starts empty so a freshly created state can be filled before saving; after reading a parcel
     * it may be null.
     */
    internal var childrenStates: SparseArray<Parcelable>? = SparseArray()

    constructor(superState: Parcelable) : super(superState)
    constructor(
        inParcel: Parcel?,
        classLoader: ClassLoader?
    ) : super(inParcel, classLoader) {
        // This must run after super has consumed the base state, since the children array follows
        // it in the parcel.
        childrenStates = inParcel?.let { readSparseParcelableArray(it, classLoader) }
    }

    override fun writeToParcel(out: Parcel?, flags: Int) {
        super.writeToParcel(out, flags)
        out?.let {
            writeSparseParcelableArray(out, childrenStates)
        }
    }

    internal fun readSparseParcelableArray(parcel: Parcel, classLoader: ClassLoader?): SparseArray<Parcelable>? {
        var outVal : SparseArray<Parcelable>? = null

        val size = parcel.readInt()
        // A count of 0 or the -1 null marker both yield null rather than an empty array.
        if (size > 0) {
            outVal = SparseArray(size)
            if (classLoader != null) {
                readSparseParcelableArrayInternal(parcel, outVal, size, classLoader)
            }
        }
        return outVal
    }

    private fun readSparseParcelableArrayInternal(
        parcel: Parcel,
        outVal: SparseArray<Parcelable>,
        readSize:Int,
        classLoader: ClassLoader
    ) {
        // Runs readSize times, reading each entry as an int key followed by its value, mirroring
        // the write loop.
        for(index in readSize downTo 1) {
            val key = parcel.readInt()
            val value = parcel.readValue(classLoader) as Parcelable
            outVal.append(key, value)
        }
    }

    internal fun writeSparseParcelableArray(parcel: Parcel, value: SparseArray<Parcelable>?) {
        if (value != null) {
            val length = value.size()
            // For two children with keys 5 and 9 the parcel holds 2, 5, state of 5, 9, state of 9.
            parcel.writeInt(length)

            for (i in 0 until length) {
                val key: Int = value.keyAt(i)
                val ob: Parcelable = value.valueAt(i)
                parcel.writeInt(key)
                // writeValue tags the value with its type, which is why reading needs a class
                // loader to recreate it.
                parcel.writeValue(ob)
            }
        } else {
            parcel.writeInt(-1)
        }
    }

    companion object CREATOR : Parcelable.ClassLoaderCreator<ViewGroupSavedState> {
        override fun createFromParcel(source: Parcel, loader: ClassLoader?): ViewGroupSavedState {
            return ViewGroupSavedState(source, loader)
        }

        override fun createFromParcel(source: Parcel): ViewGroupSavedState {
            // Without an explicit loader the one-argument form falls back to the loader of this
            // class.
            return createFromParcel(source, ViewGroupSavedState::class.java.classLoader)
        }

        override fun newArray(size: Int): Array<ViewGroupSavedState?> {
            return arrayOfNulls(size)
        }
    }
}
