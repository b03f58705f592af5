/*
 * Exposes the target and zoom of a Play Services camera position and compares wrappers by the
 * wrapped value.
 */
package com.ixdelia.maps.model

/**
 * Thin wrapper over the Play Services CameraPosition.
 */
class CameraPosition(internal val original: com.google.android.gms.maps.model.CameraPosition) {

    /**
     * Each read builds a new LatLng wrapper, so compare targets with equals.
     */
    val target: LatLng
        get() = LatLng(original.target)

    val zoom: Float
        get() = original.zoom

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CameraPosition) return false
        return original == other.original
    }

    override fun hashCode(): Int = original.hashCode()

    override fun toString(): String = original.toString()
}
