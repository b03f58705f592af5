/*
 * Declares the host lifecycle a Street View panorama view needs, an availability check, and an
 * asynchronous handoff of the panorama through a callback.
 */
package com.ixdelia.maps

import android.os.Bundle

/**
 * Panorama counterpart of MapView: hosts forward each lifecycle call in order and check
 * isStreetViewPanoramaAvailable before relying on the panorama.
 */
interface StreetViewPanoramaView {

    fun onCreate(savedInstanceState: Bundle?)

    fun onResume()

    fun onPause()

    fun onDestroy()

    fun onLowMemory()

    fun onSaveInstanceState(outState: Bundle)

    fun isStreetViewPanoramaAvailable(): Boolean

    fun getStreetViewPanoramaAsync(callback: OnStreetViewPanoramaReadyCallback)
}
