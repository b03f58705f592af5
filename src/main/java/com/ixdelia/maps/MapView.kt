/*
 * Contract for a map view that the host drives through its lifecycle and that hands out the map
 * asynchronously.
 */
package com.ixdelia.maps

import android.os.Bundle
import androidx.annotation.MainThread

interface MapView {

    fun isMapAvailable(): Boolean

    fun onCreate(savedInstanceState: Bundle?)

    fun onStart()

    fun onResume()

    fun onPause()

    fun onStop()

    fun onDestroy()

    fun onEnterAmbient(bundle: Bundle?)

    fun onExitAmbient()

    fun onLowMemory()

    fun onSaveInstanceState(outState: Bundle)

    /**
     * Must be called on the main thread.
     */
    @MainThread
    fun getMapAsync(callback: OnMapReadyCallback)
}
