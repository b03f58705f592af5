/*
 * Declares the map operations the app codes against: projection, zoom limits, camera moves and
 * animations, padding, UI settings, my-location, click and camera listeners, snapshots, and adding
 * markers and polygons. The listener and callback types come from JetMap.
 */
package com.ixdelia.maps

import android.Manifest
import androidx.annotation.RequiresPermission
import com.ixdelia.maps.model.CameraPosition
import com.ixdelia.maps.model.Marker
import com.ixdelia.maps.model.MarkerOptions
import com.ixdelia.maps.model.Polygon
import com.ixdelia.maps.model.PolygonOptions

interface Map {

    fun getProjection(): Projection

    fun getMaxZoomLevel(): Float

    fun getMinZoomLevel(): Float

    /**
     * Bounds the zoom the camera may reach; getMaxZoomLevel and getMinZoomLevel report the levels
     * the map itself supports.
     */
    fun setMaxZoomPreference(level: Float)

    fun setMinZoomPreference(level: Float)

    fun getCameraPosition(): CameraPosition

    fun getUiSettings(): UiSettings

    fun isMyLocationEnabled(): Boolean

    /**
     * Callers must hold coarse or fine location permission; the annotation lets lint check this.
     */
    @RequiresPermission(anyOf = [Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION])
    fun setMyLocationEnabled(enabled: Boolean)

    fun setPadding(left: Int, top: Int, right: Int, bottom: Int)

    /**
     * Each listener parameter is nullable, so callers may pass null.
     */
    fun setOnCameraChangeListener(listener: JetMap.OnCameraChangeListener?)

    fun setOnCameraMoveListener(listener: JetMap.OnCameraMoveListener?)

    fun setOnMapLoadedCallback(callback: JetMap.OnMapLoadedCallback?)

    fun setOnMapClickListener(listener: JetMap.OnMapClickListener?)

    fun setOnMarkerClickListener(listener: JetMap.OnMarkerClickListener?)

    fun setOnPolygonClickListener(listener: JetMap.OnPolygonClickListener?)

    fun setMapType(type: Int)

    fun moveCamera(update: CameraUpdate)

    fun animateCamera(update: CameraUpdate)

    fun animateCamera(update: CameraUpdate, callback: JetMap.CancelableCallback?)

    /**
     * The overload with durationMs lets the caller set the animation length in milliseconds.
     */
    fun animateCamera(update: CameraUpdate, durationMs: Int, callback: JetMap.CancelableCallback?)

    fun snapshot(callback: JetMap.OnShapshotReadyCallback)

    fun clear()

    /**
     * The marker result is nullable, unlike addPolygon, so callers must handle a missing marker.
     */
    fun addMarker(options: MarkerOptions): Marker?

    fun addPolygon(options: PolygonOptions): Polygon
}
