/*
 * Converts between screen points and the library's LatLng by delegating to the wrapped Google
 * projection.
 */
package com.ixdelia.maps

import android.graphics.Point
import com.ixdelia.maps.model.LatLng
import com.ixdelia.maps.model.VisibleRegion

class Projection(
        internal val original: com.google.android.gms.maps.Projection
) {

    fun fromScreenLocation(point: Point): LatLng {
        return LatLng(original.fromScreenLocation(point))
    }

    fun getVisibleRegion(): VisibleRegion {
        return VisibleRegion(original.getVisibleRegion())
    }

    /**
     * The result is nullable, so callers must handle a missing point.
     */
    fun toScreenLocation(location: LatLng): Point? {
        return original.toScreenLocation(location.original)
    }
}
