/*
 * Declares a chainable key-value argument builder for navigation, in which every put method
 * returns a NavigationArguments so calls can be chained and the getters read values back by key.
 * Instances come from the replaceable create factory, which runs the caller's block on a new
 * NavigationArgsImpl. asBundle is the declared way to turn the collected values into a Bundle.
 */
package com.alvavio.mobile.android.commonui.navigation

import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import java.io.Serializable
import java.util.ArrayList

/**
 * Navigation arguments used when navigating.
 *
 * Use this wrapper to map arguments [Bundle] when navigating. This interface only contains the methods required to encode a bundle.
 */
interface NavigationArguments {

    /**
     * Return a bundle with the map objects added using put methods.
     */
    fun asBundle(): Bundle? {
        // Without an override this default yields no Bundle at all, whatever has been put, so an
        // implementation that must deliver its arguments has to override it.
        return null
    }

    fun putString(key: String, value: String): NavigationArguments

    fun getString(key: String): String?

    fun putStringArrayList(key: String, value: ArrayList<String>): NavigationArguments

    fun putIntegerArrayList(key: String, value: ArrayList<Int>): NavigationArguments

    fun putInt(key: String, value: Int): NavigationArguments

    /**
     * No default is passed here, so the value returned for an absent key is left to the
     * implementation; the overload below lets the caller choose it.
     */
    fun getInt(key: String): Int

    fun getInt(key: String, defaultValue: Int): Int

    fun putBoolean(key: String, value: Boolean): NavigationArguments

    fun getBoolean(key: String): Boolean

    fun getBoolean(key: String, defaultValue: Boolean): Boolean

    fun putBundle(key: String, value: Bundle): NavigationArguments

    fun getBundle(key: String): Bundle?

    fun putParcelable(key: String, value: Parcelable): NavigationArguments

    fun putParcelableArray(key: String, value: Array<Parcelable>): NavigationArguments

    fun getParcelable(key: String): Parcelable?

    fun putParcelableArrayList(key: String, value: ArrayList<out Parcelable>): NavigationArguments

    fun putSparseParcelableArray(key: String, value: SparseArray<out Parcelable>): NavigationArguments

    fun getFloat(key: String, defaultValue: Float): Float

    /**
     * Unlike getInt, getBoolean and getByte, this single-key getter has a nullable return type, as
     * do getShort and getChar, so callers must handle null.
     */
    fun getFloat(key: String): Float?

    fun putFloat(key: String, value: Float): NavigationArguments

    fun getFloatArray(key: String): FloatArray?

    fun putFloatArray(key: String, value: FloatArray): NavigationArguments

    fun getByte(key: String, defaultValue: Byte): Byte

    fun getByte(key: String): Byte

    fun putByte(key: String, value: Byte): NavigationArguments

    fun getByteArray(key: String): ByteArray?

    fun putByteArray(key: String, value: ByteArray): NavigationArguments

    fun getShort(key: String, defaultValue: Short): Short

    fun getShort(key: String): Short?

    fun putShort(key: String, value: Short): NavigationArguments

    fun getShortArray(key: String): ShortArray?

    fun putShortArray(key: String, value: ShortArray): NavigationArguments

    fun getChar(key: String, defaultValue: Char): Char

    fun getChar(key: String): Char?

    fun putChar(key: String, value: Char): NavigationArguments

    fun getCharArray(key: String): CharArray?

    fun putCharArray(key: String, value: CharArray): NavigationArguments

    fun getCharSequence(key: String): CharSequence?

    fun putCharSequence(key: String, value: CharSequence): NavigationArguments

    fun putSerializable(key: String, value: Serializable) : NavigationArguments

    fun getSerializable(key: String): Serializable?

    companion object {
        // Because this is a var, reassigning the lambda changes what every later create call
        // builds. The default constructs a NavigationArgsImpl, applies the block to it and returns
        // it; for example, create { putInt("page", 2) } yields an instance holding that int.
        var create: ((NavigationArguments.() -> Unit) -> NavigationArguments) = { block ->
            NavigationArgsImpl().apply(block)
        }
    }
}
