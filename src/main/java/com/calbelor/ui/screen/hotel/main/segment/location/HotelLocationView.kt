/*
 * A location row that shows the model's address, optional hint and nearby places, and draws the
 * markers on an embedded map. The map is added once in onFinishInflate and follows the view's
 * window attachment. Each bindTo drops the previous subscriptions and subscribes again, so map and
 * more-places clicks act on the latest model. Map taps, the show-on-map button and more-places
 * clicks go out as Actions on the screen's relay.
 */
package com.calbelor.ui.screen.hotel.main.segment.location

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isVisible

import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.HotelMapController
import com.calbelor.ui.screen.hotel.main.segment.location.poi.HotelPoisView
import com.calbelor.ui.view.recycler.ItemView
import com.calbelor.utils.CompositeDisposableComponent
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.maps.JetMap
import com.ixdelia.maps.model.LatLng
import com.ixdelia.utils.MonkeySafeClickListener

/**
 * The hotel's location segment: a small map with the hotel's markers, address, hint, the places
 * nearby with their scores, and a way to the hotel's map.
 */
class HotelLocationView(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs),
    ItemView<HotelLocationModel>,
    CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    private lateinit var screenActions: PublishRelay<Any>

    /**
     * One controller per view, kept across rebinds.
     */
    private val mapController = HotelMapController(bottomPadding = 0)

    override fun onFinishInflate() {
        super.onFinishInflate()
        mapController.addMapTo(findViewById<FrameLayout>(R.id.mapContainer))
        findViewById<Button>(R.id.showOnMapButton).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                screenActions.accept(Actions.OnMapClick)
            }
        })
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The controller is told after the view attaches and, below, before it detaches, so it
        // only runs while the view is attached.
        mapController.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        mapController.onDetachedFromWindow()
        super.onDetachedFromWindow()
    }

    override fun bindTo(model: HotelLocationModel) {
        findViewById<TextView>(R.id.address).text = model.address
        findViewById<TextView>(R.id.hint).apply {
            isVisible = model.hotelHintModel != null
            text = model.hotelHintModel?.text
        }
        // With scores the places go into the scores view; without them they are listed alone.
        val poisWithScoresView = findViewById<HotelPoisWithScoresView>(R.id.poisWithScoresView)
        val poisView = findViewById<HotelPoisView>(R.id.distancePoisView)
        // Clearing here keeps a rebound view from drawing an older model on the map or sending
        // clicks for it.
        resetCompositeDisposable()
        mapController.observeMapStream()
            .subscribe { map -> showOnMap(map, model) }
            .keepUntilDestroy()
        // With scores present, the plain list is hidden even when distancePois is empty.
        if (model.poiScores != null) {
            poisWithScoresView.isVisible = true
            poisView.isVisible = false
            poisWithScoresView.bindTo(model.distancePois, model.poiScores)
            // This subscription exists only in this branch; the other branch leaves none.
            poisWithScoresView.observeMorePoisClicks()
                .subscribe { screenActions.accept(Actions.OnMorePoisClick) }
                .keepUntilDestroy()
        } else {
            poisWithScoresView.isVisible = false
            // An empty list hides the view, but the list is still bound.
            poisView.isVisible = model.distancePois.isNotEmpty()
            poisView.bindTo(model.distancePois)
        }
    }

    /**
     * Clears the map first so an earlier model's markers do not stay; the click listener is
     * replaced on every draw.
     */
    private fun showOnMap(map: JetMap, model: HotelLocationModel) {
        map.clear()
        model.mapMarkers.forEach { mapController.addMarker(map, it) }
        mapController.moveCamera(model.location)
        map.setOnMapClickListener(object : JetMap.OnMapClickListener {
            override fun onMapClick(point: LatLng) {
                screenActions.accept(Actions.OnMapClick)
            }
        })
    }

    companion object {

        /**
         * attachToRoot is false, and the cast fails unless the layout's root is this class.
         */
        fun create(parent: ViewGroup, screenActions: PublishRelay<Any>): HotelLocationView {
            return (LayoutInflater
                .from(parent.context)
                .inflate(R.layout.hl_hotel_segment_location, parent, false) as HotelLocationView)
                .apply { this.screenActions = screenActions }
        }
    }

    sealed class Actions {
        object OnMapClick : Actions()
        object OnMorePoisClick : Actions()
    }
}
