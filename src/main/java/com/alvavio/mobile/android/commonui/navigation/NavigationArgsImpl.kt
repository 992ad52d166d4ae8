/*
 * Every put writes straight into one bundle, a new one by default or the one the caller passes,
 * which is stored without copying and so is changed in place. Each put returns this object through
 * apply, so calls chain, for example putInt("a", 1).putString("b", "x"). A bundle already fetched
 * through asBundle still shows later puts. Getters follow Bundle's rules: a missing key, or a key
 * holding another type, yields null for object types and 0 or false for primitives.
 */
package com.alvavio.mobile.android.commonui.navigation

import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import java.io.Serializable
import java.util.ArrayList

/**
 * Bundle-backed NavigationArguments: every put writes into the bundle that asBundle returns, so
 * NavigationEvent.argumentsBundle hands the values to the destination.
 */
class NavigationArgsImpl(private val bundle: Bundle = Bundle()) : NavigationArguments {

    override fun asBundle(): Bundle? = bundle

    /**
     * Putting the same key again replaces the earlier value, whatever its type.
     */
    override fun putString(key: String, value: String) = apply { bundle.putString(key, value) }

    override fun getString(key: String): String? = bundle.getString(key)

    override fun putStringArrayList(key: String, value: ArrayList<String>) =
        apply { bundle.putStringArrayList(key, value) }

    override fun putIntegerArrayList(key: String, value: ArrayList<Int>) =
        apply { bundle.putIntegerArrayList(key, value) }

    override fun putInt(key: String, value: Int) = apply { bundle.putInt(key, value) }

    /**
     * A missing key reads as 0, which can't be told apart from a stored 0; the overload below lets
     * the caller choose that value.
     */
    override fun getInt(key: String): Int = bundle.getInt(key)

    override fun getInt(key: String, defaultValue: Int): Int = bundle.getInt(key, defaultValue)

    override fun putBoolean(key: String, value: Boolean) = apply { bundle.putBoolean(key, value) }

    override fun getBoolean(key: String): Boolean = bundle.getBoolean(key)

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        bundle.getBoolean(key, defaultValue)

    override fun putBundle(key: String, value: Bundle) = apply { bundle.putBundle(key, value) }

    override fun getBundle(key: String): Bundle? = bundle.getBundle(key)

    override fun putParcelable(key: String, value: Parcelable) = apply { bundle.putParcelable(key, value) }

    override fun putParcelableArray(key: String, value: Array<Parcelable>) =
        apply { bundle.putParcelableArray(key, value) }

    /**
     * The untyped getter is deprecated in newer platform releases but still returns the value, or
     * null when the key is absent or its value isn't Parcelable.
     */
    @Suppress("DEPRECATION")
    override fun getParcelable(key: String): Parcelable? = bundle.getParcelable(key)

    override fun putParcelableArrayList(key: String, value: ArrayList<out Parcelable>) =
        apply { bundle.putParcelableArrayList(key, value) }

    override fun putSparseParcelableArray(key: String, value: SparseArray<out Parcelable>) =
        apply { bundle.putSparseParcelableArray(key, value) }

    override fun getFloat(key: String, defaultValue: Float): Float = bundle.getFloat(key, defaultValue)

    /**
     * Unlike getInt, a missing key gives null. containsKey only checks presence, so a key holding
     * an Int still reads as 0.0 rather than null.
     */
    override fun getFloat(key: String): Float? = if (bundle.containsKey(key)) bundle.getFloat(key) else null

    override fun putFloat(key: String, value: Float) = apply { bundle.putFloat(key, value) }

    override fun getFloatArray(key: String): FloatArray? = bundle.getFloatArray(key)

    override fun putFloatArray(key: String, value: FloatArray) = apply { bundle.putFloatArray(key, value) }

    override fun getByte(key: String, defaultValue: Byte): Byte = bundle.getByte(key, defaultValue)

    /**
     * A missing key reads as 0 here, not null as in getShort and getChar.
     */
    override fun getByte(key: String): Byte = bundle.getByte(key)

    override fun putByte(key: String, value: Byte) = apply { bundle.putByte(key, value) }

    override fun getByteArray(key: String): ByteArray? = bundle.getByteArray(key)

    override fun putByteArray(key: String, value: ByteArray) = apply { bundle.putByteArray(key, value) }

    override fun getShort(key: String, defaultValue: Short): Short = bundle.getShort(key, defaultValue)

    override fun getShort(key: String): Short? = if (bundle.containsKey(key)) bundle.getShort(key) else null

    override fun putShort(key: String, value: Short) = apply { bundle.putShort(key, value) }

    override fun getShortArray(key: String): ShortArray? = bundle.getShortArray(key)

    override fun putShortArray(key: String, value: ShortArray) = apply { bundle.putShortArray(key, value) }

    override fun getChar(key: String, defaultValue: Char): Char = bundle.getChar(key, defaultValue)

    override fun getChar(key: String): Char? = if (bundle.containsKey(key)) bundle.getChar(key) else null

    override fun putChar(key: String, value: Char) = apply { bundle.putChar(key, value) }

    override fun getCharArray(key: String): CharArray? = bundle.getCharArray(key)

    override fun putCharArray(key: String, value: CharArray) = apply { bundle.putCharArray(key, value) }

    override fun getCharSequence(key: String): CharSequence? = bundle.getCharSequence(key)

    override fun putCharSequence(key: String, value: CharSequence) = apply { bundle.putCharSequence(key, value) }

    override fun putSerializable(key: String, value: Serializable) = apply { bundle.putSerializable(key, value) }

    /**
     * Returns null when the key is absent or holds something that isn't Serializable.
     */
    @Suppress("DEPRECATION")
    override fun getSerializable(key: String): Serializable? = bundle.getSerializable(key)
}
