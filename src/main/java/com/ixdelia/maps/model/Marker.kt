/*
 * Lets callers change a marker already on the map; each read and write goes to the wrapped Play
 * Services marker.
 */
package com.ixdelia.maps.model

/**
 * Thin wrapper: properties read and write straight through the wrapped map marker.
 */
class Marker(internal val original: com.google.android.gms.maps.model.Marker) {

    /**
     * Wrappers are equal when their wrapped markers are equal, so separate wrappers around one
     * marker match as keys.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Marker) return false
        return original == other.original
    }

    override fun hashCode(): Int = original.hashCode()

    /**
     * Opacity, from 0 for invisible to 1 for opaque.
     */
    var alpha: Float
        get() = original.alpha
        set(alpha) {
            original.alpha = alpha
        }

    /**
     * Reads return a new wrapper; writes pass on the wrapped point.
     */
    var position: LatLng
        get() = LatLng(original.position)
        set(position) {
            original.position = position.original
        }

    fun setIcon(icon: BitmapDescriptor) {
        original.setIcon(icon.original)
    }

    fun remove() {
        original.remove()
    }
}
