/*
 * Implements KeyValueDelegate on top of an Android Bundle, so typed values can be read and written
 * by key while written keys are reported through an Rx stream. Each typed getter delegates to the
 * matching Bundle getter with the caller's default, and most setters write to the bundle and then
 * push the key into a PublishRelay exposed by keyChanges. Because a PublishRelay keeps no history,
 * subscribers see only keys written after they subscribe. Set<String> values are rejected by both
 * accessors with IllegalArgumentException.
 */
package ru.cyvatix.preferences

import android.os.Bundle
import android.os.Parcelable

import com.jakewharton.rxrelay2.PublishRelay

import io.pritavia.typedvalue.KeyValueDelegate
import io.reactivex.Observable

/**
 * The bundle defaults to a new empty Bundle; when one is passed in, reads and writes operate on
 * that same instance.
 */
class ObservableBundleDelegate(private val bundle: Bundle = Bundle()) : KeyValueDelegate {
    private val keyChangesObservable = PublishRelay.create<String>()

    override fun getInt(key: String, defaultValue: Int): Int = bundle.getInt(key, defaultValue)

    override fun putInt(key: String, value: Int) {
        bundle.putInt(key, value)
        // The key is emitted only after the put, so a subscriber that reads the key when notified
        // already sees the new value.
        keyChangesObservable.accept(key)
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        bundle.getBoolean(key, defaultValue)

    override fun putBoolean(key: String, value: Boolean) {
        bundle.putBoolean(key, value)
        keyChangesObservable.accept(key)
    }

    override fun getLong(key: String, defaultValue: Long): Long = bundle.getLong(key, defaultValue)

    override fun putLong(key: String, value: Long) {
        bundle.putLong(key, value)
        keyChangesObservable.accept(key)
    }

    override fun getString(key: String, defaultValue: String): String =
        bundle.getString(key, defaultValue)

    override fun putString(key: String, value: String) {
        bundle.putString(key, value)
        keyChangesObservable.accept(key)
    }

    override fun getDouble(key: String, defaultValue: Double): Double =
        bundle.getDouble(key, defaultValue)

    override fun putDouble(key: String, value: Double) {
        bundle.putDouble(key, value)
        keyChangesObservable.accept(key)
    }

    override fun getFloat(key: String, defaultValue: Float): Float = bundle.getFloat(key, defaultValue)

    override fun putFloat(key: String, value: Float) {
        bundle.putFloat(key, value)
        keyChangesObservable.accept(key)
    }

    override fun getStringSet(key: String, defaultValue: Set<String>): Set<String> =
        throw IllegalArgumentException("Unsupported type 'Set<String>'")

    override fun putStringSet(key: String, value: Set<String>): Nothing =
        throw IllegalArgumentException("Unsupported type 'Set<String>'")

    /**
     * A missing key, or one not holding a string ArrayList, makes getStringArrayList return null,
     * so defaultValue is returned.
     */
    override fun getStringList(key: String, defaultValue: List<String>): List<String> =
        bundle.getStringArrayList(key) ?: defaultValue

    override fun putStringList(key: String, value: List<String>) {
        // Wrapped in an ArrayList because Bundle stores string lists only as ArrayList<String>.
        bundle.putStringArrayList(key, ArrayList(value))
    }

    override fun <T : Parcelable> getParcelable(key: String, defaultValue: T): T =
        bundle.getParcelable<T>(key) ?: defaultValue

    override fun <T : Parcelable> putParcelable(key: String, value: T) {
        bundle.putParcelable(key, value)
        keyChangesObservable.accept(key)
    }

    override fun remove(key: String) {
        bundle.remove(key)
    }

    override fun clear() {
        bundle.clear()
    }

    override fun keyChanges(): Observable<String> = keyChangesObservable

    override fun contains(key: String) = bundle.containsKey(key)
}
