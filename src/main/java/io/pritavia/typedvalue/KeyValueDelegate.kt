/*
 * Declares a get and put pair for each stored type, plus removal, clearing, a presence check and a
 * stream of written keys; each TypedValue subclass calls one pair, and asObservable re-reads its
 * value whenever keyChanges reports its key.
 */
package io.pritavia.typedvalue

import android.os.Parcelable
import io.reactivex.Observable

/**
 * Key-value storage behind typed values. Each getter returns defaultValue when the key is absent.
 */
interface KeyValueDelegate {

    fun getInt(key: String, defaultValue: Int): Int

    fun putInt(key: String, value: Int)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean

    fun putBoolean(key: String, value: Boolean)

    fun getLong(key: String, defaultValue: Long): Long

    fun putLong(key: String, value: Long)

    fun getString(key: String, defaultValue: String): String

    fun putString(key: String, value: String)

    fun getDouble(key: String, defaultValue: Double): Double

    fun putDouble(key: String, value: Double)

    fun getFloat(key: String, defaultValue: Float): Float

    fun putFloat(key: String, value: Float)

    fun getStringSet(key: String, defaultValue: Set<String>): Set<String>

    fun putStringSet(key: String, value: Set<String>)

    fun getStringList(key: String, defaultValue: List<String>): List<String>

    fun putStringList(key: String, value: List<String>)

    /**
     * The caller's T picks the Parcelable type; PreferenceDelegate throws for this pair and for
     * the string list pair.
     */
    fun <T : Parcelable> getParcelable(key: String, defaultValue: T): T

    fun <T : Parcelable> putParcelable(key: String, value: T)

    fun remove(key: String)

    fun clear()

    /**
     * Emits the key of each value written after subscription.
     */
    fun keyChanges(): Observable<String>

    /**
     * True for a stored key even when its value equals the default, which is what TypedValue.isSet
     * relies on.
     */
    fun contains(key: String): Boolean
}
