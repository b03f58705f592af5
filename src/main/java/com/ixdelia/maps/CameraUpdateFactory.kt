/*
 * Builds CameraUpdate handles by unwrapping this module's model types to their Play Services
 * originals, calling the matching Play Services factory method, and wrapping the result again. The
 * CameraUpdate constructor is internal, so callers outside the module get updates only through
 * these functions. They then pass the updates to JetMap's moveCamera or animateCamera. @JvmStatic
 * lets Java callers write CameraUpdateFactory.zoomIn() directly instead of going through INSTANCE.
 */
package com.ixdelia.maps

import android.graphics.Point
import com.ixdelia.maps.model.CameraPosition
import com.ixdelia.maps.model.LatLng
import com.ixdelia.maps.model.LatLngBounds

object CameraUpdateFactory {

    @JvmStatic
    fun newCameraPosition(cameraPosition: CameraPosition): CameraUpdate {
        val original = com.google.android.gms.maps.CameraUpdateFactory.newCameraPosition(cameraPosition.original)

        return CameraUpdate(original)
    }

    @JvmStatic
    fun newLatLng(latLng: LatLng): CameraUpdate {
        val original = com.google.android.gms.maps.CameraUpdateFactory.newLatLng(latLng.original)

        return CameraUpdate(original)
    }

    /**
     * The padding is in pixels and is kept clear on every side of the bounds inside the map view.
     */
    @JvmStatic
    fun newLatLngBounds(bounds: LatLngBounds, padding: Int): CameraUpdate {
        val original = com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(bounds.original, padding)

        return CameraUpdate(original)
    }

    /**
     * Width and height give the viewport size in pixels directly, instead of taking it from the
     * map view's own size.
     */
    @JvmStatic
    fun newLatLngBounds(bounds: LatLngBounds, width: Int, height: Int, padding: Int): CameraUpdate {
        val original = com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(bounds.original, width, height, padding)

        return CameraUpdate(original)
    }

    @JvmStatic
    fun newLatLngZoom(latLng: LatLng, zoom: Float): CameraUpdate {
        val original = com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(latLng.original, zoom)

        return CameraUpdate(original)
    }

    /**
     * Shifts the camera by screen pixels rather than by a geographic distance.
     */
    @JvmStatic
    fun scrollBy(xPixel: Float, yPixel: Float): CameraUpdate {
        val original = com.google.android.gms.maps.CameraUpdateFactory.scrollBy(xPixel, yPixel)

        return CameraUpdate(original)
    }

    /**
     * Changes zoom relative to the current level while keeping the screen pixel at focus fixed;
     * from zoom 10, an amount of 2 gives 12.
     */
    @JvmStatic
    fun zoomBy(amount: Float, focus: Point): CameraUpdate {
        val original = com.google.android.gms.maps.CameraUpdateFactory.zoomBy(amount, focus)

        return CameraUpdate(original)
    }

    /**
     * Without a focus point, the screen center stays fixed; an amount of -1 from zoom 10 gives 9.
     */
    @JvmStatic
    fun zoomBy(amount: Float): CameraUpdate {
        val original = com.google.android.gms.maps.CameraUpdateFactory.zoomBy(amount)

        return CameraUpdate(original)
    }

    @JvmStatic
    fun zoomIn(): CameraUpdate {
        val original = com.google.android.gms.maps.CameraUpdateFactory.zoomIn()

        return CameraUpdate(original)
    }

    @JvmStatic
    fun zoomOut(): CameraUpdate {
        val original = com.google.android.gms.maps.CameraUpdateFactory.zoomOut()

        return CameraUpdate(original)
    }

    /**
     * Sets an absolute zoom level, unlike zoomBy, which is relative to the current level.
     */
    @JvmStatic
    fun zoomTo(zoom: Float): CameraUpdate {
        val original = com.google.android.gms.maps.CameraUpdateFactory.zoomTo(zoom)

        return CameraUpdate(original)
    }
}
