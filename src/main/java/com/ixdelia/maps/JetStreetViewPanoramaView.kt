/*
 * Wraps the Google Street View panorama view in a frame layout next to a placeholder and shows
 * only one of them, based on availability. Lifecycle calls go straight to the inner view, and
 * visibility is re-evaluated on resume. A destroyed flag, set in onDestroy, makes the panorama
 * unavailable and drops ready callbacks that come later. Unlike the map view, no options are read
 * from the XML attributes.
 */
package com.ixdelia.maps

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class JetStreetViewPanoramaView : FrameLayout, StreetViewPanoramaView {

    private lateinit var googleStreetViewPanoramaView: com.google.android.gms.maps.StreetViewPanoramaView

    private lateinit var googleMapNotAvailablePlaceholderView: GoogleMapNotAvailablePlaceholderView

    /**
     * Set only by onDestroy; it makes isStreetViewPanoramaAvailable false and blocks later ready
     * callbacks.
     */
    private var destroyed = false

    constructor(context: Context)
            : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet)
            : super(context, attrs) {
        // The attributes go to FrameLayout only; the inner panorama view is built from the context
        // alone.
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        init(context)
    }

    /**
     * With no edit-mode check, the Google view is created even in the layout editor.
     */
    private fun init(context: Context) {
        googleStreetViewPanoramaView = com.google.android.gms.maps.StreetViewPanoramaView(context)
        addView(googleStreetViewPanoramaView)
        googleMapNotAvailablePlaceholderView = GoogleMapNotAvailablePlaceholderView(context)
        addView(googleMapNotAvailablePlaceholderView)
        setUpVisibility()
    }

    /**
     * Availability is evaluated twice, so both children follow the same check, which may run
     * separately each time.
     */
    private fun setUpVisibility() {
        googleStreetViewPanoramaView.visibility =
                if (isStreetViewPanoramaAvailable()) View.VISIBLE else View.GONE
        googleMapNotAvailablePlaceholderView.visibility =
                if (isStreetViewPanoramaAvailable()) View.GONE else View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        googleStreetViewPanoramaView.onCreate(savedInstanceState)
    }

    override fun onResume() {
        googleStreetViewPanoramaView.onResume()
        // Visibility is refreshed on each resume rather than on start, since this view forwards no
        // onStart.
        setUpVisibility()
    }

    override fun onPause() {
        googleStreetViewPanoramaView.onPause()
    }

    @Suppress("OverridingDeprecatedMember")
    override fun onDestroy() {
        googleStreetViewPanoramaView.onDestroy()
        destroyed = true
    }

    override fun onLowMemory() {
        googleStreetViewPanoramaView.onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        googleStreetViewPanoramaView.onSaveInstanceState(outState)
    }

    override fun isStreetViewPanoramaAvailable(): Boolean {
        return !destroyed && GooglePlayServices.isAvailable(context)
    }

    override fun getStreetViewPanoramaAsync(callback: OnStreetViewPanoramaReadyCallback) {
        googleStreetViewPanoramaView.getStreetViewPanoramaAsync { panorama ->
            if (!destroyed) {
                callback.onStreetViewPanoramaReady(JetStreetViewPanorama(panorama))
            }
        }
    }
}
