/*
 * Draws the hotel map from state the presenter pushes in, and sends every tap back out as an
 * Action on one relay. The map arrives asynchronously, so the map, the model and the POI zone are
 * each kept in a field. render redraws everything from scratch only once both the map and the
 * model are present, whichever arrives last. A marker-to-item table rebuilt on each render turns a
 * marker tap back into its MapItem. The component comes from create or a restored Snapshot and has
 * to be set before onViewCreated.
 */
package com.calbelor.ui.screen.hotel.map

import android.app.AlertDialog
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import com.calbelor.api.model.PoiZone
import com.calbelor.core.R
import com.calbelor.core.location.kotlin.toCoordinates
import com.calbelor.ui.fragment.BaseMapMvpFragment
import com.calbelor.ui.screen.search.map.rendering.annotation.Annotations
import com.calbelor.ui.screen.search.map.rendering.annotation.ViewPool
import com.calbelor.utils.kotlin.toLatLng
import com.ixdelia.maps.CameraUpdateFactory
import com.ixdelia.maps.JetMap
import com.ixdelia.maps.model.LatLng
import com.ixdelia.maps.model.Marker
import com.ixdelia.maps.model.MarkerOptions
import com.ixdelia.maps.model.PolygonOptions
import com.ixdelia.utils.BuildInfo
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

/**
 * The hotel and the places around it on a map, with the places listed in a bottom sheet. Where
 * Google maps are not available the map view shows its placeholder and the list still works.
 */
class HotelMapFragment :
    BaseMapMvpFragment<HotelMapView, HotelMapPresenter, HotelMapFragment.Snapshot>(),
    HotelMapView {

    /**
     * Read in onViewCreated, createPresenter and onDestroyView; if neither create nor a snapshot
     * has set it, lateinit throws on first use.
     */
    lateinit var component: HotelMapComponent

    override val layoutId: Int
        get() = R.layout.hl_fragment_hotel_map

    /**
     * A PublishRelay keeps no past events, so taps sent before the presenter subscribes to
     * getEventStream are lost.
     */
    private val events = PublishRelay.create<HotelMapView.Action>()

    /**
     * Null until onMapReady and again after onDestroyView; render and showUserLocation do nothing
     * in between.
     */
    private var map: JetMap? = null

    private var model: HotelMapViewModel? = null

    private var poiZone: PoiZone? = null

    private lateinit var viewPool: ViewPool

    /**
     * Only valid for the markers of the latest render; a tap on a marker that is not in it sends
     * nothing.
     */
    private val markerItems = HashMap<Marker, HotelMapView.MapItem>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewPool = ViewPool(requireContext())
        component.hotelScreenRouter().attachMapScreen(this)
        setUpMapView(view.findViewById(R.id.hotelMapView), savedInstanceState, ::onMapReady)
        view.findViewById<View>(R.id.hotelMapMyLocationButton).setOnClickListener {
            events.accept(HotelMapView.Action.OnMyLocationClick)
        }
        view.findViewById<View>(R.id.hotelMapRouteButton).setOnClickListener {
            // With no model bound yet there is no name or place to route to, so the tap is
            // dropped.
            model?.let { events.accept(HotelMapView.Action.OnNavigationClick(it.hotelName, it.hotelLocation)) }
        }
        super.onViewCreated(view, savedInstanceState)
    }

    private fun onMapReady(map: JetMap) {
        this.map = map
        map.setOnMarkerClickListener(object : JetMap.OnMarkerClickListener {
            override fun onMarkerClick(marker: Marker): Boolean {
                markerItems[marker]?.let { events.accept(HotelMapView.Action.OnItemClick(it)) }
                // Reports the tap as handled even when the marker has no item.
                return true
            }
        })
        map.setOnMapClickListener(object : JetMap.OnMapClickListener {
            override fun onMapClick(latLng: LatLng) {
                events.accept(HotelMapView.Action.OnUnselectItem)
            }
        })
        // The model may have been bound before the map was ready, and this call draws it.
        render()
    }

    override fun bindTo(model: HotelMapViewModel) {
        this.model = model
        requireView().findViewById<Toolbar>(R.id.appBar).title = model.hotelName
        render()
    }

    override fun showPoiZone(poiZone: PoiZone) {
        this.poiZone = poiZone
        render()
    }

    /**
     * The markers, the zone's polygons and the camera at the selected marker, or at the hotel.
     */
    private fun render() {
        val map = map ?: return
        val model = model ?: return
        // Clearing the map drops every marker, so the table is emptied as well and refilled below.
        map.clear()
        markerItems.clear()
        poiZone?.levels?.forEach { level ->
            level.polygons.forEach { polygon ->
                map.addPolygon(PolygonOptions().addAll(polygon.coordinates.map { it.toLatLng() }))
            }
        }
        model.mapItems.forEach { item ->
            val options = MarkerOptions()
            when (item) {
                is HotelMapView.MapItem.Poi ->
                    Annotations.HotelMapPoiAnnotation(viewPool, item, model.searchByPoint).attachTo(options)
                is HotelMapView.MapItem.CurrentHotel ->
                    Annotations.CurrentHotelAnnotation(viewPool, item).attachTo(options)
            }
            // addMarker may return null; that item then gets no table entry and cannot be tapped.
            map.addMarker(options)?.let { markerItems[it] = item }
        }
        // Every render recentres the camera, even when only the POI zone changed. For example,
        // with a Poi selected it goes to that Poi's coordinates at zoom 14, and with None it goes
        // back to the hotel.
        val selected = (model.selectedItem as? HotelMapView.SelectedItem.Item)?.item?.coordinates ?: model.hotelLocation
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(selected.toLatLng(), ZOOM))
    }

    override fun getEventStream(): Observable<HotelMapView.Action> = events

    override fun showUserLocation(location: Location) {
        // Moves only the camera; the next render sends it back to the selected item or the hotel.
        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(location.toCoordinates().toLatLng(), ZOOM))
    }

    override fun showUserLocationUnavailable() {
        Toast.makeText(requireContext(), R.string.hl_user_location_unavailable, Toast.LENGTH_SHORT).show()
    }

    /**
     * The permission can then only be given in the app's settings, which an instant app has none
     * of.
     */
    override fun showLocationPermissionDialog(buildInfo: BuildInfo) {
        val dialog = AlertDialog.Builder(requireContext())
            .setMessage(R.string.hl_location_permission_denied)
            .setNegativeButton(android.R.string.cancel, null)
        if (!buildInfo.isInstant) {
            dialog.setPositiveButton(R.string.hl_location_permission_settings) { _, _ ->
                startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().packageName, null))
                )
            }
        }
        dialog.show()
    }

    override fun onDestroyView() {
        component.hotelScreenRouter().detachMapScreen()
        // Later bindTo or showPoiZone calls still store their data, but render returns early, and
        // the next onMapReady draws what they stored.
        map = null
        markerItems.clear()
        super.onDestroyView()
    }

    override fun createPresenter(): HotelMapPresenter = component.hotelMapPresenter()

    /**
     * Only the component survives recreation; the model, zone and markers are not kept.
     */
    override fun takeSnapshot(): Snapshot = Snapshot(component)

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
    }

    class Snapshot(val component: HotelMapComponent)

    companion object {

        private const val ZOOM = 14f

        /**
         * Use this instead of the constructor, which leaves component unset.
         */
        fun create(component: HotelMapComponent): HotelMapFragment = HotelMapFragment().apply {
            this.component = component
        }
    }
}
