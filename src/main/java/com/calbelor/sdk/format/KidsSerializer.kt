/*
 * Turns child ages into a comma-separated string and back, accepting only ages 0 to 17.
 */
package com.calbelor.sdk.format

import timber.log.Timber

internal object KidsSerializer {

    fun toString(kids: List<Int>) = kids.joinToString(",")

    fun parse(string: String): List<Int> =
        if (string.isEmpty()) {
            emptyList()
        } else {
            // requireNotNull and require both throw IllegalArgumentException, so "5,18" logs a
            // warning and returns an empty list, not [5].
            try {
                string.split(",").map { age ->
                    val ageInt: Int = requireNotNull(age.toIntOrNull())
                    require(ageInt in 0..17)
                    ageInt
                }
            } catch (e: IllegalArgumentException) {
                Timber.w("Failed to parse kids from string [$string]")
                emptyList()
            }
        }
}
