/*
 * A map-backed NavigationArguments that needs no Android Bundle, holding every value in one map.
 * Each put method stores the value under its key and returns this same instance, so calls can be
 * chained and later gets see them. Each get method reads the key and casts the stored object to
 * the requested type. A missing key gives null, zero, false or the given default, depending on the
 * overload. A value stored under another type fails the cast instead of being converted.
 */
package com.alvavio.mobile.android.commonui.utils

import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import com.alvavio.mobile.android.commonui.navigation.NavigationArguments
import java.io.Serializable

/**
 * The map is kept by reference, so a caller passing its own map can fill it beforehand and inspect
 * it after puts.
 */
class NavigationArgsTestImpl(private val map: MutableMap<String, Any> = mutableMapOf()) : NavigationArguments {
    override fun getString(key: String): String? {
        // The nullable cast lets a missing key return null, but a non-String value stored under
        // the key throws ClassCastException.
        return map[key] as String?
    }

    override fun getBoolean(key: String): Boolean {
        // Absent keys read as false, matching the Bundle convention for booleans.
        return (map[key] as Boolean?) ?: false
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return (map[key] as Boolean?) ?: defaultValue
    }

    override fun getInt(key: String): Int {
        // No widening happens: after putByte("k", 1), getInt("k") throws ClassCastException
        // because the boxed value is a Byte, not an Int.
        return (map[key] as Int?) ?: 0
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return (map[key] as Int?) ?: defaultValue
    }

    override fun getByte(key: String): Byte {
        // The literal 0 is typed as Byte here by the elvis expression's expected type.
        return (map[key] as Byte?) ?: 0
    }

    override fun getByte(key: String, defaultValue: Byte): Byte {
        return (map[key] as Byte?) ?: defaultValue
    }

    override fun getChar(key: String): Char? {
        // Unlike the Int and Byte getters, the one-argument Char, Short and Float getters return
        // null rather than a zero value for an absent key.
        return map[key] as Char?
    }

    override fun getChar(key: String, defaultValue: Char): Char {
        return (map[key] as Char?) ?: defaultValue
    }

    override fun getShort(key: String): Short? {
        return map[key] as Short?
    }

    override fun getShort(key: String, defaultValue: Short): Short {
        return (map[key] as Short?) ?: defaultValue
    }

    override fun getFloat(key: String): Float? {
        return map[key] as Float?
    }

    override fun getFloat(key: String, defaultValue: Float): Float {
        return (map[key] as Float?) ?: defaultValue
    }

    override fun getCharSequence(key: String): CharSequence? {
        return map[key] as CharSequence?
    }

    override fun getBundle(key: String): Bundle? {
        return map[key] as Bundle?
    }

    override fun getSerializable(key: String): Serializable? {
        return map[key] as Serializable?
    }

    override fun getByteArray(key: String): ByteArray? {
        return map[key] as ByteArray?
    }

    override fun getShortArray(key: String): ShortArray? {
        return map[key] as ShortArray?
    }

    override fun getCharArray(key: String): CharArray? {
        return map[key] as CharArray?
    }

    override fun getFloatArray(key: String): FloatArray? {
        return map[key] as FloatArray?
    }

    override fun getParcelable(key: String): Parcelable {
        // The cast is to a non-null Parcelable, so there is no null result for this getter.
        return map[key] as Parcelable
    }


    /**
     * Every put method delegates to setKeyValuePair, so they all overwrite an existing key and
     * return this.
     */
    override fun putString(key: String, value: String): NavigationArguments {
        return setKeyValuePair(key, value)
    }

    override fun putBoolean(key: String, value: Boolean): NavigationArguments {
        return setKeyValuePair(key, value)
    }

    override fun putByte(key: String, value: Byte): NavigationArguments {
        return setKeyValuePair(key, value)
    }

    override fun putInt(key: String, value: Int): NavigationArguments {
        return setKeyValuePair(key, value)
    }

    override fun putChar(key: String, value: Char): NavigationArguments {
        return setKeyValuePair(key, value)
    }

    override fun putShort(key: String, value: Short): NavigationArguments {
        return setKeyValuePair(key, value)
    }

    override fun putFloat(key: String, value: Float): NavigationArguments {
        return setKeyValuePair(key, value)
    }

    override fun putCharSequence(key: String, value: CharSequence): NavigationArguments {
        return setKeyValuePair(key, value)
    }

    override fun putParcelable(key: String, value: Parcelable): NavigationArguments {
        return setKeyValuePair(key, value)
    }

    override fun putSerializable(key: String, value: Serializable): NavigationArguments {
        return setKeyValuePair(key, value)
    }

    override fun putByteArray(key: String, value: ByteArray): NavigationArguments {
        return setKeyValuePair(key, value)
    }

    override fun putShortArray(key: String, value: ShortArray): NavigationArguments {
        return setKeyValuePair(key, value)
    }

    override fun putCharArray(key: String, value: CharArray): NavigationArguments {
        return setKeyValuePair(key, value)
    }

    override fun putFloatArray(key: String, value: FloatArray): NavigationArguments {
        return setKeyValuePair(key, value)
    }

    override fun putBundle(key: String, value: Bundle): NavigationArguments {
        return setKeyValuePair(key, value)
    }

    override fun putSparseParcelableArray(
        key: String,
        value: SparseArray<out Parcelable>
    ): NavigationArguments {
        return setKeyValuePair(key, value)
    }

    override fun putIntegerArrayList(key: String, value: ArrayList<Int>): NavigationArguments {
        return setKeyValuePair(key, value)
    }

    override fun putStringArrayList(key: String, value: ArrayList<String>): NavigationArguments {
        return setKeyValuePair(key, value)
    }

    override fun putParcelableArray(key: String, value: Array<Parcelable>): NavigationArguments {
        return setKeyValuePair(key, value)
    }

    override fun putParcelableArrayList(
        key: String,
        value: ArrayList<out Parcelable>
    ): NavigationArguments {
        return setKeyValuePair(key, value)
    }

    /**
     * A later put under the same key replaces the earlier value whatever its type, so a getter for
     * the old type will then fail its cast.
     */
    private fun setKeyValuePair(key: String, value: Any): NavigationArguments {
        map[key] = value
        return this
    }
}
