/*
 * Makes stroke pattern items comparable and printable through the wrapped Play Services item, so
 * wrappers of equal items are equal and hash alike.
 */
package com.ixdelia.maps.model

/**
 * Thin wrapper over the Play Services PatternItem (a dash, dot or gap of a stroke pattern).
 */
class PatternItem(internal val original: com.google.android.gms.maps.model.PatternItem) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PatternItem) return false
        return original == other.original
    }

    override fun hashCode(): Int = original.hashCode()

    override fun toString(): String = original.toString()
}
