/*
 * Forwards the fragment's lifecycle to a map view set by the subclass. Start and resume call the
 * fragment first and the map after. Pause, stop and view destruction call the map first, mirroring
 * that order.
 */
package com.calbelor.ui.fragment

import android.os.Bundle
import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.hannesdorfmann.mosby.mvp.MvpView
import com.ixdelia.maps.JetMap
import com.ixdelia.maps.JetMapView
import com.ixdelia.maps.OnMapReadyCallback

/**
 * A [BaseMvpFragment] showing a [JetMapView]: the view, set up in onViewCreated with
 * [setUpMapView], gets the fragment's lifecycle calls, and is destroyed with the fragment's view.
 */
abstract class BaseMapMvpFragment<V : MvpView, P : MvpPresenter<V>, S> : BaseMvpFragment<V, P, S>() {

    /**
     * Set only by setUpMapView, which a subclass must call before onStart reaches this field.
     */
    protected lateinit var mapView: JetMapView

    /**
     * Creates the map view; [onMapReady] gets the map only where Google maps are available.
     */
    protected fun setUpMapView(mapView: JetMapView, savedInstanceState: Bundle?, onMapReady: (JetMap) -> Unit) {
        this.mapView = mapView
        mapView.onCreate(savedInstanceState)
        // Without an available map, getMapAsync is not called and onMapReady never runs.
        if (mapView.isMapAvailable()) {
            mapView.getMapAsync(object : OnMapReadyCallback {
                override fun onMapReady(map: JetMap) {
                    onMapReady(map)
                }
            })
        }
    }

    override fun onStart() {
        super.onStart()
        mapView.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        mapView.onPause()
        super.onPause()
    }

    override fun onStop() {
        mapView.onStop()
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Checked because the state can be saved before any view has set the map.
        if (this::mapView.isInitialized) {
            mapView.onSaveInstanceState(outState)
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView.onLowMemory()
    }

    override fun onDestroyView() {
        // A recreated view must call setUpMapView again, which replaces this field.
        mapView.onDestroy()
        super.onDestroyView()
    }
}
