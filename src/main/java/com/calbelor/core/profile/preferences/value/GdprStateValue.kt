/*
 * Stores a GdprState under one key as '|'-separated text: the class name first, then its fields.
 */
package com.calbelor.core.profile.preferences.value

import com.calbelor.api.model.GdprState
import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.TypedValue
import org.threeten.bp.LocalDateTime

/**
 * The GDPR state kept as its name, then its file (for a made report) and its time, split by '|'.
 */
class GdprStateValue(
    delegate: KeyValueDelegate,
    key: String,
    defaultValue: GdprState
) : TypedValue<GdprState>(delegate, key, defaultValue) {

    override fun get(): GdprState {
        // For example, "Progress|" followed by a time yields fields[1] as that time; a missing key
        // yields a single field and falls to the default.
        val fields = delegate.getString(key, "").split('|')
        return when (fields[0]) {
            // A stored Initial name is not matched here, so it comes back as defaultValue rather
            // than as an Initial.
            GdprState.Progress::class.java.simpleName -> GdprState.Progress(LocalDateTime.parse(fields[1]))
            GdprState.Result::class.java.simpleName -> GdprState.Result(fields[1], LocalDateTime.parse(fields[2]))
            else -> defaultValue
        }
    }

    override fun set(value: GdprState) {
        val fields = when (value) {
            is GdprState.Initial -> listOf(value.javaClass.simpleName)
            is GdprState.Progress -> listOf(value.javaClass.simpleName, value.timestamp.toString())
            is GdprState.Result -> listOf(value.javaClass.simpleName, value.fileId, value.timestamp.toString())
        }
        // The timestamps are written with LocalDateTime.toString, whose ISO text
        // LocalDateTime.parse reads back in get.
        delegate.putString(key, fields.joinToString("|"))
    }
}
