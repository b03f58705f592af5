/*
 * Draws the search results as markers and turns marker taps into view actions for the presenter.
 * bindTo feeds new results to the clusterer, and render redraws every marker from the clusterer's
 * output on each camera change. The map's readiness and the first view model can arrive in either
 * order, because placeCamera and render return until both are present. markerItems links each
 * drawn marker to its items so a tap can name them. The component is carried across recreation by
 * the snapshot.
 */
package com.calbelor.ui.screen.search.map

import android.os.Bundle
import android.view.View
import com.calbelor.core.R
import com.calbelor.ui.fragment.BaseMapMvpFragment
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewAction
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel.MapItem
import com.calbelor.ui.screen.search.map.interactor.ResultsClusterer
import com.calbelor.ui.screen.search.map.rendering.annotation.Annotations
import com.calbelor.ui.screen.search.map.rendering.annotation.ViewPool
import com.calbelor.ui.screen.search.map.rendering.annotation.base.CustomizableAnnotation
import com.calbelor.ui.screen.search.map.rendering.annotation.base.ViewBasedAnnotation
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixdelia.maps.CameraUpdateFactory
import com.ixdelia.maps.JetMap
import com.ixdelia.maps.clustering.Cluster
import com.ixdelia.maps.model.BitmapDescriptor
import com.ixdelia.maps.model.CameraPosition
import com.ixdelia.maps.model.LatLng
import com.ixdelia.maps.model.Marker
import com.ixdelia.maps.model.MarkerOptions
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

/**
 * The search's hotels on a map, priced ones clustered by the zoom; a tapped hotel marker opens
 * its hotels as a group. Where Google maps are not available the map view shows its placeholder.
 */
class ResultsMapFragment :
    BaseMapMvpFragment<ResultsMapView, ResultsMapPresenter, ResultsMapFragment.Snapshot>(),
    ResultsMapView {

    /**
     * create sets this for a new fragment and restoreStateFromSnapshot sets it for a restored one.
     * Every lifecycle method here reads it.
     */
    lateinit var component: ResultsMapComponent

    override val layoutId: Int
        get() = R.layout.hl_fragment_results_map

    /**
     * Marker taps are pushed here and the presenter reads them through observeViewActions. A tap
     * with no subscriber is dropped.
     */
    private val viewActions = PublishRelay.create<ViewAction>()

    private val clusterer: ResultsClusterer
        get() = component.resultsClusterer()

    private var map: JetMap? = null

    private var viewModel: ViewModel? = null

    /**
     * Once set, later view models do not move the camera, so the user's panning and zoom survive
     * new results.
     */
    private var cameraPlaced = false

    private lateinit var viewPool: ViewPool

    /**
     * Icons are keyed by bitmapCacheKey, so markers with equal keys share one bitmap across
     * redraws.
     */
    private val bitmapCache = HashMap<String, BitmapDescriptor>()

    /**
     * Rebuilt on every render, since map.clear drops the old markers. A tap on a marker missing
     * from this map emits nothing.
     */
    private val markerItems = HashMap<Marker, List<MapItem>>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewPool = ViewPool(requireContext())
        BottomSheetBehavior.from(view.findViewById<View>(R.id.persistent_bottom_sheet_frame)).apply {
            isHideable = true
            state = BottomSheetBehavior.STATE_HIDDEN
        }
        // The router needs this host before it can show any group; onDestroyView detaches it
        // again.
        component.router().attach(this)
        setUpMapView(view.findViewById(R.id.resultsMapView), savedInstanceState, ::onMapReady)
        super.onViewCreated(view, savedInstanceState)
    }

    private fun onMapReady(map: JetMap) {
        this.map = map
        map.setOnCameraChangeListener(object : JetMap.OnCameraChangeListener {
            override fun onCameraChange(position: CameraPosition) {
                render()
            }
        })
        map.setOnMarkerClickListener(object : JetMap.OnMarkerClickListener {
            override fun onMarkerClick(marker: Marker): Boolean {
                markerItems[marker]?.let { viewActions.accept(ViewAction.OnMapItemsClicked(it)) }
                return true
            }
        })
        placeCamera()
        render()
    }

    override fun bindTo(viewModel: ViewModel) {
        // The clusterer gets the new hotels and items before the view model is stored, so the
        // render below works from the fresh data.
        clusterer.buildHotelTrees(viewModel.hotels)
        clusterer.buildUnclusteredItemsTree(viewModel.items)
        this.viewModel = viewModel
        placeCamera()
        render()
    }

    override fun observeViewActions(): Observable<ViewAction> = viewActions

    /**
     * Once, at the searched point or else at the first hotel.
     */
    private fun placeCamera() {
        val map = map ?: return
        val viewModel = viewModel ?: return
        if (cameraPlaced) return
        // With no items and no hotels the method returns before cameraPlaced is set, so a later,
        // non-empty view model can still place the camera.
        val center = (viewModel.items.firstOrNull() ?: viewModel.hotels.firstOrNull())?.position ?: return
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(center, INITIAL_ZOOM))
        cameraPlaced = true
    }

    private fun render() {
        val map = map ?: return
        if (viewModel == null) return
        // Clusters against the current projection and zoom, so grouping is redone on every camera
        // change.
        val result = clusterer.cluster(map.getProjection(), map.getCameraPosition().zoom)
        map.clear()
        markerItems.clear()
        result.hotelsWithPriceClusters.forEach { cluster ->
            addMarker(map, cluster.position, priceAnnotation(cluster), cluster.items)
        }
        result.hotelsWithoutPriceClusters.forEach { cluster ->
            addMarker(map, cluster.position, Annotations.HotelWithoutPriceAnnotation(viewPool), cluster.items)
        }
        result.unclusteredItems.forEach { item ->
            val annotation = when (item) {
                is MapItem.DestinationPoint -> Annotations.DestinationPointAnnotation(viewPool, item)
                is MapItem.DistanceTarget -> Annotations.DistanceTargetAnnotation(item)
                is MapItem.Poi -> Annotations.PoiAnnotation(viewPool, item)
                is MapItem.Hotel -> return@forEach
            }
            addMarker(map, item.position, annotation, listOf(item))
        }
    }

    /**
     * One hotel shows its price; hotels at one point show as a group, others near one another as
     * a cluster.
     */
    private fun priceAnnotation(cluster: Cluster<MapItem.Hotel>): ViewBasedAnnotation {
        val single = cluster.items.singleOrNull()
        return when {
            single is MapItem.Hotel.HotelWithPrice -> Annotations.HotelWithPriceAnnotation(viewPool, single)
            // This branch is reached with several hotels, or with a single hotel that has no
            // price. Exact LatLng equality with the cluster's position decides it: two hotels with
            // identical coordinates make a group, while hotels merely close together make a
            // cluster.
            cluster.items.all { it.position == cluster.position } ->
                Annotations.HotelWithPriceGroupAnnotation(viewPool, cluster.items)
            else -> Annotations.HotelWithPriceClusterAnnotations(viewPool, cluster.items)
        }
    }

    private fun addMarker(map: JetMap, position: LatLng, annotation: Any, items: List<MapItem>) {
        val options = MarkerOptions().position(position)
        // The two checks are separate ifs, not if-else, so an annotation of both kinds gets a
        // cached icon and also sets its own options.
        if (annotation is ViewBasedAnnotation) {
            options.icon(bitmapCache.getOrPut(annotation.bitmapCacheKey()) { annotation.createBitmapDescriptor() })
        }
        if (annotation is CustomizableAnnotation) {
            annotation.attachTo(options)
        }
        map.addMarker(options)?.let { markerItems[it] = items }
    }

    override fun onStart() {
        super.onStart()
        component.router().onHostStarted()
    }

    override fun onStop() {
        // Called before super.onStop, so the router removes the group while this fragment is still
        // started.
        component.router().onHostStopped()
        super.onStop()
    }

    override fun onDestroyView() {
        // The map and its markers belong to the view being destroyed. Nulling map makes render and
        // placeCamera return until the next onMapReady.
        component.router().detach()
        map = null
        markerItems.clear()
        super.onDestroyView()
    }

    override fun createPresenter(): ResultsMapPresenter = component.presenter()

    /**
     * Only the component is kept, so a restored fragment reuses its presenter, router and
     * clusterer. cameraPlaced and the view model start empty again.
     */
    override fun takeSnapshot(): Snapshot = Snapshot(component)

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
    }

    class Snapshot(val component: ResultsMapComponent)

    companion object {

        private const val INITIAL_ZOOM = 12f

        fun create(): ResultsMapFragment = ResultsMapFragment().apply {
            component = ResultsMapComponent.create()
        }
    }
}
