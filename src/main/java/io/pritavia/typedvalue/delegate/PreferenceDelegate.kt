package io.pritavia.typedvalue.delegate

import android.content.SharedPreferences
import android.os.Parcelable
import com.jakewharton.rxrelay2.PublishRelay
import io.pritavia.typedvalue.KeyValueDelegate
import io.reactivex.Observable

/**
 * Key-value store over SharedPreferences. Writes are applied asynchronously to disk but are
 * visible to reads at once, and each write reports its key synchronously on keyChanges().
 * Only writes made through this delegate are reported.
 */
class PreferenceDelegate(private val preferences: SharedPreferences) : KeyValueDelegate {

    /**
     * Subscribers see only keys written after they subscribe; it never terminates.
     */
    private val keyChanges = PublishRelay.create<String>()

    override fun getInt(key: String, defaultValue: Int): Int = preferences.getInt(key, defaultValue)

    override fun putInt(key: String, value: Int) {
        edit(key) { putInt(key, value) }
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        preferences.getBoolean(key, defaultValue)

    override fun putBoolean(key: String, value: Boolean) {
        edit(key) { putBoolean(key, value) }
    }

    override fun getLong(key: String, defaultValue: Long): Long =
        preferences.getLong(key, defaultValue)

    override fun putLong(key: String, value: Long) {
        edit(key) { putLong(key, value) }
    }

    override fun getString(key: String, defaultValue: String): String =
        preferences.getString(key, defaultValue) ?: defaultValue

    override fun putString(key: String, value: String) {
        edit(key) { putString(key, value) }
    }

    /**
     * SharedPreferences has no double type, so doubles are stored as their raw long bits.
     */
    override fun getDouble(key: String, defaultValue: Double): Double =
        if (preferences.contains(key)) {
            java.lang.Double.longBitsToDouble(preferences.getLong(key, 0))
        } else {
            defaultValue
        }

    override fun putDouble(key: String, value: Double) {
        edit(key) { putLong(key, java.lang.Double.doubleToRawLongBits(value)) }
    }

    override fun getFloat(key: String, defaultValue: Float): Float =
        preferences.getFloat(key, defaultValue)

    override fun putFloat(key: String, value: Float) {
        edit(key) { putFloat(key, value) }
    }

    /**
     * Returns a copy, since the set held by SharedPreferences must not be modified.
     */
    override fun getStringSet(key: String, defaultValue: Set<String>): Set<String> =
        preferences.getStringSet(key, null)?.toSet() ?: defaultValue

    override fun putStringSet(key: String, value: Set<String>) {
        edit(key) { putStringSet(key, value) }
    }

    /**
     * SharedPreferences keeps no ordered lists; both list accessors always throw.
     */
    override fun getStringList(key: String, defaultValue: List<String>): List<String> =
        throw IllegalArgumentException("Unsupported type 'List<String>'")

    override fun putStringList(key: String, value: List<String>): Nothing =
        throw IllegalArgumentException("Unsupported type 'List<String>'")

    /**
     * SharedPreferences cannot hold parcelables; both accessors always throw.
     */
    override fun <T : Parcelable> getParcelable(key: String, defaultValue: T): T =
        throw IllegalArgumentException("Unsupported type 'Parcelable'")

    override fun <T : Parcelable> putParcelable(key: String, value: T): Nothing =
        throw IllegalArgumentException("Unsupported type 'Parcelable'")

    /**
     * Reports the key, so observers read the default afterwards.
     */
    override fun remove(key: String) {
        edit(key) { remove(key) }
    }

    /**
     * Reports every key that was stored before clearing.
     */
    override fun clear() {
        val keys = preferences.all.keys.toList()
        preferences.edit().clear().apply()
        keys.forEach(keyChanges::accept)
    }

    override fun keyChanges(): Observable<String> = keyChanges

    override fun contains(key: String): Boolean = preferences.contains(key)

    private inline fun edit(key: String, block: SharedPreferences.Editor.() -> Unit) {
        preferences.edit().apply(block).apply()
        keyChanges.accept(key)
    }
}
