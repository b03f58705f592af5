/*
 * Shows a map and reports the camera's target as the chosen location when the choose button is
 * pressed, with a fallback to the initial location when there is no map. The presenter is built
 * once from the dependencies that create() sets. It is attached in onViewCreated, detached in
 * onDestroyView, and pushes the start point in through bindInitialLocation. Each fragment
 * lifecycle call is passed on to the map view, which needs onCreate before any of the others.
 */
package com.calbelor.feature.locationpicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.calbelor.core.R
import com.calbelor.feature.locationpicker.LocationPickerView.ViewAction
import com.ixdelia.maps.CameraUpdateFactory
import com.ixdelia.maps.JetMap
import com.ixdelia.maps.JetMapView
import com.ixdelia.maps.OnMapReadyCallback
import com.ixdelia.maps.model.LatLng
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

/**
 * A map with a fixed pin in its centre: the point under the pin is the choice. Where Google maps
 * are not available the map view shows its placeholder and the choice is the initial location.
 */
class LocationPickerFragment : Fragment(), LocationPickerView {

    /**
     * Set only by create(); if it is unset when onViewCreated must build the presenter, access
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var dependencies: LocationPickerFeatureDependencies

    /**
     * Survives view recreation on the retained instance, so the same presenter is attached again
     * instead of being rebuilt.
     */
    private var presenter: LocationPickerPresenter? = null

    /**
     * A PublishRelay has no replay, so actions sent before the presenter subscribes are lost; it
     * also never ends with an error.
     */
    private val viewActionsStream = PublishRelay.create<ViewAction>()

    override val viewActions: Observable<ViewAction>
        get() = viewActionsStream

    private lateinit var mapView: JetMapView

    /**
     * Null until the map is ready and again after the view is destroyed; camera moves made while
     * it is null are skipped.
     */
    private var map: JetMap? = null

    private var initialLocation: LatLng? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.hl_fragment_location_picker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mapView = view.findViewById(R.id.locationPickerMapView)
        mapView.onCreate(savedInstanceState)
        if (mapView.isMapAvailable()) {
            mapView.getMapAsync(object : OnMapReadyCallback {
                override fun onMapReady(map: JetMap) {
                    this@LocationPickerFragment.map = map
                    // Covers the case where the presenter binds the location before the map
                    // arrives.
                    initialLocation?.let(::moveCameraTo)
                }
            })
        }
        view.findViewById<View>(R.id.locationPickerChooseButton).setOnClickListener {
            // Uses the map's target when a map exists, otherwise the initial location; with
            // neither, the click does nothing.
            val location = map?.getCameraPosition()?.target ?: initialLocation
            location?.let { viewActionsStream.accept(ViewAction.OnLocationChosen(it)) }
        }
        view.findViewById<View>(R.id.locationPickerCloseButton).setOnClickListener {
            viewActionsStream.accept(ViewAction.OnCancelled)
        }
        val presenter = presenter ?: LocationPickerPresenter(
            dependencies.initialData(),
            dependencies.appRouter(),
            dependencies.resultEmitter()
        ).also { presenter = it }
        presenter.attachView(this)
    }

    override fun bindInitialLocation(initialLocation: LatLng) {
        this.initialLocation = initialLocation
        moveCameraTo(initialLocation)
    }

    private fun moveCameraTo(location: LatLng) {
        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(location, INITIAL_ZOOM))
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
        // Guards against a save that comes before onViewCreated has set mapView.
        if (this::mapView.isInitialized) {
            mapView.onSaveInstanceState(outState)
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView.onLowMemory()
    }

    override fun onDestroyView() {
        presenter?.detachView(false)
        map = null
        mapView.onDestroy()
        super.onDestroyView()
    }

    companion object {

        /**
         * The zoom level used for every camera move.
         */
        private const val INITIAL_ZOOM = 14f

        /**
         * Use this instead of the constructor: a bare instance has no dependencies and cannot
         * create its presenter. The instance is retained, so it keeps them, its presenter and the
         * result's emitter across configuration changes.
         */
        fun create(dependencies: LocationPickerFeatureDependencies): LocationPickerFragment {
            val fragment = LocationPickerFragment()
            fragment.dependencies = dependencies
            fragment.retainInstance = true
            return fragment
        }
    }
}
