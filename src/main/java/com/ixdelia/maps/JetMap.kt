/*
 * Adapts a Play Services GoogleMap to this module's Map interface. In one direction, a call comes
 * into JetMap, which unwraps the argument types through their original fields, calls GoogleMap,
 * and wraps any result in a fresh module type. The listener setters go the other way: each builds
 * an anonymous Play Services listener that converts incoming objects and forwards them to the
 * caller's listener, so GoogleMap holds the adapter rather than the caller's object.
 */
package com.ixdelia.maps

import android.Manifest
import android.graphics.Bitmap
import androidx.annotation.RequiresPermission
import com.google.android.gms.maps.GoogleMap
import com.ixdelia.maps.model.CameraPosition
import com.ixdelia.maps.model.LatLng
import com.ixdelia.maps.model.Marker
import com.ixdelia.maps.model.MarkerOptions
import com.ixdelia.maps.model.Polygon
import com.ixdelia.maps.model.PolygonOptions

/**
 * Forwards every call to original and wraps returned Play Services objects in this module's types,
 * so callers work only with com.ixdelia.maps types.
 */
class JetMap(internal val original: GoogleMap) : Map {

    interface CancelableCallback {
        fun onCancel()

        fun onFinish()
    }

    interface OnCameraChangeListener {
        fun onCameraChange(position: CameraPosition)
    }

    interface OnCameraMoveListener {
        fun onCameraMove()
    }

    interface OnMapClickListener {
        fun onMapClick(point: LatLng)
    }

    interface OnMapLoadedCallback {
        fun onMapLoaded()
    }

    interface OnMarkerClickListener {
        fun onMarkerClick(marker: Marker): Boolean
    }

    interface OnPolygonClickListener {
        fun onPolygonClick(polygon: Polygon)
    }

    interface OnShapshotReadyCallback {
        fun onSnapshotReady(bitmap: Bitmap)
    }

    /**
     * GoogleMap holds this adapter during an animation; it keeps the caller's callback and relays
     * finish and cancel unchanged.
     */
    internal class OriginalCancelableCallback(
        val callback: CancelableCallback
    ) : GoogleMap.CancelableCallback {

        override fun onFinish() {
            callback.onFinish()
        }

        override fun onCancel() {
            callback.onCancel()
        }
    }

    /**
     * GoogleMap may return null from addMarker, so null is passed through instead of being
     * wrapped.
     */
    override fun addMarker(options: MarkerOptions): Marker? {
        val marker = original.addMarker(options.original)

        return if (marker != null) Marker(marker) else null
    }

    override fun addPolygon(options: PolygonOptions): Polygon {
        val polygon = original.addPolygon(options.original)

        return Polygon(polygon)
    }

    override fun animateCamera(update: CameraUpdate) {
        original.animateCamera(update.original)
    }

    /**
     * A null callback stays null rather than being wrapped, so the animation runs without any
     * notification.
     */
    override fun animateCamera(update: CameraUpdate, callback: CancelableCallback?) {
        val originalCallback = if (callback != null) OriginalCancelableCallback(
            callback
        ) else null

        original.animateCamera(update.original, originalCallback)
    }

    /**
     * durationMs sets how long the animation runs; the callback is adapted the same way as in the
     * two-argument form.
     */
    override fun animateCamera(
        update: CameraUpdate,
        durationMs: Int,
        callback: CancelableCallback?
    ) {
        val originalCallback = if (callback != null) OriginalCancelableCallback(
            callback
        ) else null

        original.animateCamera(update.original, durationMs, originalCallback)
    }

    override fun clear() {
        original.clear()
    }

    /**
     * Each call reads the current position and builds a new wrapper, so the result is a snapshot
     * that does not follow later camera moves.
     */
    override fun getCameraPosition(): CameraPosition {
        val cameraPosition = original.cameraPosition

        return CameraPosition(cameraPosition)
    }

    override fun getMaxZoomLevel(): Float {
        return original.maxZoomLevel
    }

    override fun getMinZoomLevel(): Float {
        return original.minZoomLevel
    }

    override fun getProjection(): Projection {
        val projection = original.projection

        return Projection(projection)
    }

    override fun getUiSettings(): UiSettings {
        val uiSettings = original.uiSettings

        return UiSettings(uiSettings)
    }

    override fun isMyLocationEnabled(): Boolean {
        return original.isMyLocationEnabled
    }

    override fun moveCamera(update: CameraUpdate) {
        original.moveCamera(update.original)
    }

    /**
     * The annotation lets lint flag callers that lack a location permission; the setter itself
     * forwards the flag without checking.
     */
    @RequiresPermission(anyOf = [Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION])
    override fun setMyLocationEnabled(enabled: Boolean) {
        original.isMyLocationEnabled = enabled
    }

    /**
     * This is backed by GoogleMap's idle listener, so the caller hears once each time the camera
     * stops, not during a move. The position is read at that moment through getCameraPosition.
     * Passing null clears the idle listener on GoogleMap.
     */
    override fun setOnCameraChangeListener(listener: OnCameraChangeListener?) {
        val onCameraIdleListener = if (listener != null) object : GoogleMap.OnCameraIdleListener {
            override fun onCameraIdle() {
                listener.onCameraChange(getCameraPosition())
            }
        } else null

        original.setOnCameraIdleListener(onCameraIdleListener)
    }

    /**
     * Fires repeatedly while the camera moves and passes no position; callers that need one can
     * call getCameraPosition.
     */
    override fun setOnCameraMoveListener(listener: OnCameraMoveListener?) {
        val onCameraMoveListener = if (listener != null) object : GoogleMap.OnCameraMoveListener {

            override fun onCameraMove() {
                listener.onCameraMove()
            }
        } else null

        original.setOnCameraMoveListener(onCameraMoveListener)
    }

    /**
     * The incoming Play Services LatLng is wrapped using the fully qualified module type, since
     * both LatLng classes are in play here.
     */
    override fun setOnMapClickListener(listener: OnMapClickListener?) {
        val onMapClickListener = if (listener != null) object : GoogleMap.OnMapClickListener {
            override fun onMapClick(point: com.google.android.gms.maps.model.LatLng) {
                listener.onMapClick(com.ixdelia.maps.model.LatLng(point))
            }
        } else null

        original.setOnMapClickListener(onMapClickListener)
    }

    override fun setOnMapLoadedCallback(callback: OnMapLoadedCallback?) {
        val onMapLoadedCallback = if (callback != null) object : GoogleMap.OnMapLoadedCallback {
            override fun onMapLoaded() {
                callback.onMapLoaded()
            }
        } else null

        original.setOnMapLoadedCallback(onMapLoadedCallback)
    }

    /**
     * A new Marker wrapper is built on every click. The listener's Boolean goes back to GoogleMap
     * unchanged, where true consumes the click and skips the default marker behavior.
     */
    override fun setOnMarkerClickListener(listener: OnMarkerClickListener?) {
        val onMarkerClickListener = if (listener != null) object : GoogleMap.OnMarkerClickListener {
            override fun onMarkerClick(marker: com.google.android.gms.maps.model.Marker): Boolean {
                return listener.onMarkerClick(Marker(marker))
            }
        } else null

        original.setOnMarkerClickListener(onMarkerClickListener)
    }

    override fun setOnPolygonClickListener(listener: OnPolygonClickListener?) {
        val onPolygonClickListener = if (listener != null) object : GoogleMap.OnPolygonClickListener {
            override fun onPolygonClick(polygon: com.google.android.gms.maps.model.Polygon) {
                listener.onPolygonClick(Polygon(polygon))
            }
        } else null

        original.setOnPolygonClickListener(onPolygonClickListener)
    }

    /**
     * Padding in pixels shrinks the area that the camera centers on and fits bounds within,
     * without resizing the map view.
     */
    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        original.setPadding(left, top, right, bottom)
    }

    /**
     * Caps the zoom that later camera updates can reach.
     */
    override fun setMaxZoomPreference(level: Float) {
        original.setMaxZoomPreference(level)
    }

    override fun setMinZoomPreference(level: Float) {
        original.setMinZoomPreference(level)
    }

    override fun setMapType(type: Int) {
        original.mapType = type
    }

    /**
     * Unlike the listener setters, this takes a non-null callback and always builds the adapter;
     * the Bitmap is passed through without wrapping.
     */
    override fun snapshot(callback: OnShapshotReadyCallback) {
        val originalCallback = object : GoogleMap.SnapshotReadyCallback {
            override fun onSnapshotReady(bitmap: Bitmap) {
                callback.onSnapshotReady(bitmap)
            }
        }

        original.snapshot(originalCallback)
    }

    /**
     * Values 0 to 4 match GoogleMap's own map type constants, so they can be passed straight to
     * setMapType.
     */
    companion object {

        const val MAP_TYPE_NONE = 0
        const val MAP_TYPE_NORMAL = 1
        const val MAP_TYPE_SATELLITE = 2
        const val MAP_TYPE_TERRAIN = 3
        const val MAP_TYPE_HYBRID = 4
    }
}
