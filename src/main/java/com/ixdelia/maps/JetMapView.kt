/*
 * Wraps the Google Play services map view in a frame layout next to a placeholder view and shows
 * only one of the two, depending on whether the map can be used. The host forwards each lifecycle
 * call straight to the inner map view. A shared destroyed flag hides the map and drops map-ready
 * callbacks that arrive after onDestroy.
 */
package com.ixdelia.maps

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.MainThread
import timber.log.Timber

open class JetMapView : FrameLayout, MapView {

    /**
     * Inner Google map view that receives every forwarded lifecycle call; it stays unset in edit
     * mode.
     */
    private lateinit var googleMapView: com.google.android.gms.maps.MapView

    private lateinit var googleMapNotAvailablePlaceholderView: GoogleMapNotAvailablePlaceholderView

    /**
     * Set by onDestroy and read by isMapAvailable and getMapAsync; nothing resets it.
     */
    private var destroyed = false

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet)
            : super(context, attrs) {
        // Options read from the XML attributes go to the inner Google view; the single-context
        // constructor passes none.
        init(context, MapOptions.createFromAttributes(context, attrs))
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        init(context, MapOptions.createFromAttributes(context, attrs))
    }

    @Suppress("MemberVisibilityCanBePrivate")
    constructor(context: Context, options: MapOptions)
            : super(context) {
        init(context, options)
    }

    private fun init(context: Context, options: MapOptions? = null) {
        // In the layout editor no child views are created, so both lateinit fields stay unset.
        if (isInEditMode) {
            return
        }

        googleMapView = com.google.android.gms.maps.MapView(context, options?.original)
        addView(googleMapView)

        googleMapNotAvailablePlaceholderView = GoogleMapNotAvailablePlaceholderView(context)
        addView(googleMapNotAvailablePlaceholderView)
        setUpVisibility()
    }

    /**
     * GONE rather than INVISIBLE, so the hidden child takes no layout space.
     */
    private fun setUpVisibility() {
        @Suppress("ConstantConditionIf")
        if (isMapAvailable()) {
            googleMapView.visibility = View.VISIBLE
            googleMapNotAvailablePlaceholderView.visibility = View.GONE
        } else {
            googleMapView.visibility = View.GONE
            googleMapNotAvailablePlaceholderView.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        googleMapView.onCreate(savedInstanceState)
    }

    override fun onStart() {
        googleMapView.onStart()
        // Availability is checked again on every start, so a result that has changed since
        // creation shows up here.
        setUpVisibility()
    }

    override fun onResume() {
        googleMapView.onResume()
    }

    override fun onPause() {
        googleMapView.onPause()
    }

    override fun onStop() {
        googleMapView.onStop()
    }

    override fun onDestroy() {
        googleMapView.onDestroy()
        destroyed = true
    }

    override fun onEnterAmbient(bundle: Bundle?) {
        googleMapView.onEnterAmbient(bundle)
    }

    override fun onExitAmbient() {
        googleMapView.onExitAmbient()
    }

    override fun onLowMemory() {
        googleMapView.onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // An IllegalStateException from the inner view is logged and swallowed, so outState may
        // lack the map's state; other exceptions still propagate.
        try {
            googleMapView.onSaveInstanceState(outState)
        } catch (ex: IllegalStateException) {
            @Suppress("ThrowableNotThrown")
            Timber.e(ex)
        }
    }

    /**
     * Returns false after onDestroy even when the availability check would pass.
     */
    override fun isMapAvailable(): Boolean {
        return !destroyed && GooglePlayServices.isAvailable(context)
    }

    @MainThread
    override fun getMapAsync(callback: OnMapReadyCallback) {
        return googleMapView.getMapAsync { googleMap ->
            if (!destroyed) {
                callback.onMapReady(JetMap(googleMap))
            }
        }
    }
}
