/*
 * Typed reads from the defaults map that convert whatever value type was stored.
 */
package com.ixdelia.core.remoteconfig

import io.reactivex.Completable

/**
 * The remote config of the app. Firebase Remote Config is not available here, so nothing is
 * fetched: every value is the in-app default given at construction. A key with no default reads
 * as "", false or 0, as in Firebase.
 */
class RemoteConfig(private val defaults: Map<String, Any>) {

    /**
     * Completes at once: the defaults are ready from the start.
     */
    fun observeInitialized(): Completable = Completable.complete()

    fun getString(key: String): String = defaults[key]?.toString() ?: ""

    /**
     * The String "TRUE" reads as true, while "yes" or the number 1 reads as false.
     */
    fun getBoolean(key: String): Boolean = when (val value = defaults[key]) {
        is Boolean -> value
        else -> value?.toString()?.toBoolean() ?: false
    }

    /**
     * A Double 3.9 truncates to 3, but the String "3.9" fails toLongOrNull and reads as 0.
     */
    fun getLong(key: String): Long = when (val value = defaults[key]) {
        is Number -> value.toLong()
        else -> value?.toString()?.toLongOrNull() ?: 0L
    }

    /**
     * Any Number widens to a Double; text that can't be parsed, such as "abc", reads as 0.0.
     */
    fun getDouble(key: String): Double = when (val value = defaults[key]) {
        is Number -> value.toDouble()
        else -> value?.toString()?.toDoubleOrNull() ?: 0.0
    }
}
