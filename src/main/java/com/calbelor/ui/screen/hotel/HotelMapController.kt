/*
 * Creates a lite-mode map view inside a container, configures the map once it is ready, and
 * publishes it through a relay only after the view has been laid out. Callers must call addMapTo
 * first, because every other method reads the lateinit mapView and would otherwise throw
 * UninitializedPropertyAccessException. Window attach and detach are forwarded as start/resume and
 * pause/stop. moveCamera reads the map from the relay, so it does nothing until the map has been
 * published.
 */
package com.calbelor.ui.screen.hotel

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.calbelor.api.model.Coordinates
import com.calbelor.ui.screen.hotel.main.segment.location.marker.MarkerViewModel
import com.calbelor.utils.kotlin.toLatLng
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.maps.CameraUpdateFactory
import com.ixdelia.maps.JetMap
import com.ixdelia.maps.JetMapView
import com.ixdelia.maps.MapOptions
import com.ixdelia.maps.OnMapReadyCallback
import com.ixdelia.maps.model.BitmapDescriptorFactory
import com.ixdelia.maps.model.MarkerOptions
import com.ixdelia.maps.utils.setImmutableUiMode
import io.reactivex.Observable

/**
 * goodZoomLevel is used both as the maximum zoom and as the zoom for moveCamera. bottomPadding
 * becomes the map's bottom padding.
 */
class HotelMapController(
        val goodZoomLevel: Float = GOOD_LOOKING_ZOOM_LEVEL,
        val bottomPadding: Int
) : OnMapReadyCallback {

    private lateinit var mapView: JetMapView
    /**
     * A BehaviorRelay replays the latest map to late subscribers and exposes it as a value, which
     * moveCamera relies on.
     */
    private var mapStream: BehaviorRelay<JetMap> = BehaviorRelay.create()

    fun addMapTo(mapViewContainer: ViewGroup): JetMapView {
        val mapOptions = MapOptions().apply {
            liteMode(true)
            mapToolbarEnabled(false)
        }

        JetMapView(mapViewContainer.context, mapOptions)
                .also {
                    mapViewContainer.addView(it)
                    this.mapView = it
                    // Passing null means no saved instance state is restored.
                    it.onCreate(null)
                    // onMapReady on this controller is called back asynchronously, so the map is
                    // not available when this method returns.
                    it.getMapAsync(this)
                }

        return mapView
    }

    override fun onMapReady(map: JetMap) {
        map.setMaxZoomPreference(goodZoomLevel)

        map.setImmutableUiMode()

        map.setPadding(0, 0, 0, bottomPadding)

        // The map is published at once only if the view is laid out and has no layout pending.
        // Otherwise publishing waits for the next layout pass.
        if (ViewCompat.isLaidOut(mapView) && !mapView.isLayoutRequested) {
            mapStream.accept(map)
        } else {
            // publish the map only once the view has been laid out
            mapView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                ) {
                    // The listener removes itself, so each onMapReady publishes the map exactly
                    // once.
                    view.removeOnLayoutChangeListener(this)
                    mapStream.accept(map)
                }
            })
        }
    }

    fun observeMapStream(): Observable<JetMap> = mapStream

    fun mapView(): JetMapView = mapView

    fun onAttachedToWindow() {
        mapView.onStart()
        mapView.onResume()
    }

    /**
     * Any Throwable from pause or stop is swallowed, so detaching never propagates a map failure.
     */
    fun onDetachedFromWindow() {
        try {
            mapView.onPause()
            mapView.onStop()
        } catch (ignore: Throwable) {
            // failures while stopping the map view are ignored
        }
    }

    /**
     * With the default settings this centres on the location at zoom 12. If no map has been
     * published yet, the call is silently skipped.
     */
    fun moveCamera(location: Coordinates) {
        mapStream.value?.let { map ->
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(location.toLatLng(), goodZoomLevel))
        }
    }

    /**
     * The map is passed in explicitly, typically one received from observeMapStream. Both anchor
     * components are converted to Float for anchor().
     */
    fun addMarker(map: JetMap, model: MarkerViewModel) {
        val markerOptions = MarkerOptions()
                .position(model.position.toLatLng())
                .icon(BitmapDescriptorFactory.fromResource(model.iconRes))
                .anchor(model.relativeAnchor.first.toFloat(), model.relativeAnchor.second.toFloat())

        map.addMarker(markerOptions)
    }

    companion object {

        private const val GOOD_LOOKING_ZOOM_LEVEL: Float = 12F
    }
}
