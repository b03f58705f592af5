/*
 * Shows a map, turns its camera events into ViewAction values on a relay that the presenter reads,
 * and draws the ViewModel values the presenter sends back. The map arrives asynchronously through
 * setUpMapView, so map and renderer stay null until onMapReady runs and become null again after
 * onDestroyView. A camera position bound before the map exists waits in pendingCameraBounds until
 * onMapReady applies it. The component is carried through Snapshot and reused by requireComponent,
 * so a restored fragment asks the same component for its presenter.
 */
package com.calbelor.ui.screen.filters.distance.locationpicker

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.calbelor.core.R
import com.calbelor.ui.fragment.BaseMapMvpFragment
import com.calbelor.ui.screen.filters.distance.locationpicker.LocationPickerView.ViewAction
import com.calbelor.ui.screen.filters.distance.locationpicker.LocationPickerView.ViewModel
import com.calbelor.utils.kotlin.simpleDistanceTo
import com.calbelor.utils.kotlin.toCoordinates
import com.ixdelia.maps.CameraUpdateFactory
import com.ixdelia.maps.JetMap
import com.ixdelia.maps.model.BitmapDescriptorFactory
import com.ixdelia.maps.model.CameraPosition
import com.ixdelia.maps.model.LatLng
import com.ixdelia.maps.model.LatLngBounds
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

/**
 * A map with a circle around its centre: moving the map picks the point and zooming the radius;
 * the hotels in the circle are counted, and apply sets the distance target (and distance) to them.
 */
class LocationPickerFragment :
    BaseMapMvpFragment<LocationPickerView, LocationPickerPresenter, LocationPickerFragment.Snapshot>(),
    LocationPickerView {

    data class Snapshot(val component: LocationPickerComponent)

    override val layoutId: Int = R.layout.hl_fragment_distance_location_picker

    private var component: LocationPickerComponent? = null

    private val viewActionsRelay = PublishRelay.create<ViewAction>()

    override val viewActions: Observable<ViewAction> = viewActionsRelay

    private var map: JetMap? = null

    private var renderer: LocationPickerItemRenderer<LocationPickerView.MapItem>? = null

    /**
     * Bounds from a CameraPosition model that arrived while map was null; onMapReady moves the
     * camera to them once and then clears them.
     */
    private var pendingCameraBounds: LatLngBounds? = null

    override fun createPresenter(): LocationPickerPresenter = requireComponent().presenter()

    override fun takeSnapshot(): Snapshot = Snapshot(requireComponent())

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
    }

    /**
     * Returns the restored or cached component; otherwise builds one from the open source argument
     * on first use and caches it.
     */
    private fun requireComponent(): LocationPickerComponent =
        component ?: LocationPickerComponent.create(openSource()).also { component = it }

    /**
     * Fails for a fragment not made through create: requireArguments throws without arguments, and
     * the cast fails when the key is absent.
     */
    private fun openSource(): LocationPickerOpenSource =
        requireArguments().getSerializable(ARG_OPEN_SOURCE) as LocationPickerOpenSource

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setUpMapView(view.findViewById(R.id.locationPickerMapView), savedInstanceState, ::onMapReady)
        view.findViewById<View>(R.id.applyButton).setOnClickListener {
            // Clicks before the map is ready, or after the view is destroyed, are dropped.
            val map = map ?: return@setOnClickListener
            // Apply sends the centre of the visible region together with the current circle
            // radius.
            viewActionsRelay.accept(ViewAction.OnApplyClick(visibleBounds(map).center, circleRadius(map)))
        }
        super.onViewCreated(view, savedInstanceState)
    }

    private fun onMapReady(map: JetMap) {
        this.map = map
        renderer = LocationPickerItemRenderer(
            { BitmapDescriptorFactory.fromResource(R.drawable.hl_ic_map_poi) },
            map
        )
        // Fires when the camera settles and sends the visible bounds, the zoom and the radius, so
        // the presenter's model stream can be rebuilt from the new view.
        map.setOnCameraChangeListener(object : JetMap.OnCameraChangeListener {
            override fun onCameraChange(position: CameraPosition) {
                viewActionsRelay.accept(ViewAction.OnCameraChange(visibleBounds(map), position.zoom, circleRadius(map)))
            }
        })
        // While the camera moves only the radius is sent; bounds and zoom wait for OnCameraChange.
        map.setOnCameraMoveListener(object : JetMap.OnCameraMoveListener {
            override fun onCameraMove() {
                viewActionsRelay.accept(ViewAction.OnCameraMove(circleRadius(map)))
            }
        })
        // Applies a camera position that was bound before the map was ready, then clears it so a
        // later map does not jump back to it.
        pendingCameraBounds?.let { moveCamera(map, it) }
        pendingCameraBounds = null
    }

    /**
     * Each ViewModel subtype updates one part of the screen; MapItems is ignored while renderer is
     * null, and CameraPosition is deferred while map is null.
     */
    override fun bindTo(model: ViewModel) {
        when (model) {
            is ViewModel.MapItems -> renderer?.render(model.items)
            is ViewModel.RadiusLabel -> requireView().findViewById<TextView>(R.id.radiusLabel).text = model.text
            is ViewModel.FilteredHotelsCount ->
                requireView().findViewById<TextView>(R.id.hotelsCount).text =
                    getString(R.string.hl_location_picker_hotels_count, model.count)
            is ViewModel.CameraPosition -> {
                // Local copy of the mutable property, so the null check and the call see the same
                // value.
                val map = map
                if (map == null) pendingCameraBounds = model.bounds else moveCamera(map, model.bounds)
            }
        }
    }

    private fun moveCamera(map: JetMap, bounds: LatLngBounds) {
        // Fits the bounds to the map view's full pixel size; padding 0 puts them flush with the
        // view edges.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, mapView.width, mapView.height, 0))
    }

    /**
     * Bounds of the region currently on screen, taken from the map's projection.
     */
    private fun visibleBounds(map: JetMap): LatLngBounds =
        LatLngBounds(map.getProjection().getVisibleRegion().original.latLngBounds)

    /**
     * The circle spans [CIRCLE_FRACTION] of the map's width.
     */
    private fun circleRadius(map: JetMap): Double {
        // The radius is the distance from the centre to the east edge at the same latitude, times
        // CIRCLE_FRACTION; for example, a half-width of 2000 gives a radius of 2000 × 0.8 = 1600.
        val bounds = visibleBounds(map)
        val center = bounds.center
        return simpleDistanceTo(center.toCoordinates(), LatLng(center.latitude, bounds.northeast.longitude)) * CIRCLE_FRACTION
    }

    override fun onDestroyView() {
        // Map and renderer belong to the destroyed view; clearing them makes later clicks no-ops
        // and sends later camera models to pendingCameraBounds until a new map is ready.
        map = null
        renderer = null
        super.onDestroyView()
    }

    companion object {
        private const val ARG_OPEN_SOURCE = "open_source"
        private const val CIRCLE_FRACTION = 0.8

        fun create(openSource: LocationPickerOpenSource): LocationPickerFragment =
            LocationPickerFragment().apply {
                // The open source is stored as a Serializable enum, so it survives recreation
                // along with the arguments.
                arguments = Bundle().apply { putSerializable(ARG_OPEN_SOURCE, openSource) }
            }
    }
}
