/*
 * Pairs each mode with a fixed key string, e.g. PER_NIGHT with "per_night", separate from the
 * constant's name.
 */
package com.calbelor.api.model

/**
 * Whether prices are shown for the whole stay or per night, by the key that the account API uses.
 */
enum class DisplayPricesMode(val key: String) {
    PER_STAY("per_stay"),
    PER_NIGHT("per_night")
}
