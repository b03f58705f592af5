/*
 * Shows the POI list in the map's bottom sheet. The presenter hands over a finished mixed list
 * plus a place count, and a delegation adapter picks a row view by each item's class. Distance
 * rows and show-more footers push their taps into viewActions, which the presenter reads. The
 * component, set by create or restored from a Snapshot, supplies the presenter.
 */
package com.calbelor.ui.screen.hotel.map.poi

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.core.R
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.hotel.main.segment.location.poiscore.HotelPoiScoreItemViewModel
import com.calbelor.ui.screen.hotel.map.HotelMapComponent
import com.calbelor.ui.screen.hotel.map.poi.view.DistanceItemView
import com.calbelor.ui.screen.hotel.map.poi.view.PoiScoreHeaderView
import com.calbelor.ui.screen.hotel.map.poi.view.ScoreItemView
import com.calbelor.ui.screen.hotel.map.poi.view.ShowMoreFooterView
import com.calbelor.ui.view.recycler.delegate.BaseAdapterDelegate
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.jakewharton.rxrelay2.PublishRelay

/**
 * The hotel map's places in its bottom sheet: the primary places, then each POI score with its
 * nearest places.
 */
class PoiScoresFragment :
    BaseMvpFragment<PoiScoresView, PoiScoresPresenter, PoiScoresFragment.Snapshot>(),
    PoiScoresView {

    lateinit var component: HotelMapComponent

    override val layoutId: Int
        get() = R.layout.hl_fragment_poi_scores

    /**
     * Shared with the distance and show-more delegates, so all rows report into one stream.
     */
    override val viewActions: PublishRelay<Any> = PublishRelay.create()

    /**
     * viewActions is declared above, so it is already set when these delegates receive it. Each
     * delegate claims one item class, and an item of any other class makes the adapter throw.
     */
    private val adapter = ListDelegationAdapter<List<Any>>(
        HeaderDelegate(),
        DistanceDelegate(viewActions),
        ScoreDelegate(),
        ShowMoreDelegate(viewActions)
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(R.id.poiScoresRecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@PoiScoresFragment.adapter
        }
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * count is passed separately from items because the list also holds headers, scores and
     * footers. For example, a count of 3 picks the plural string for three places and fills it
     * with 3. notifyDataSetChanged then rebinds every row.
     */
    override fun bindTo(items: List<Any>, count: Int) {
        requireView().findViewById<TextView>(R.id.poiScoresCountTextView).text =
            resources.getQuantityString(R.plurals.hl_places_count, count, count)
        adapter.items = items
        adapter.notifyDataSetChanged()
    }

    /**
     * The sheet behaviour belongs to the parent view. A parent that is not a View makes this do
     * nothing, and BottomSheetBehavior.from throws if the parent has no bottom sheet behaviour.
     */
    override fun collapse() {
        (requireView().parent as? View)?.let { BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_COLLAPSED }
    }

    override fun createPresenter(): PoiScoresPresenter = component.poiScoresPresenter()

    override fun takeSnapshot(): Snapshot = Snapshot(component)

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
    }

    class Snapshot(val component: HotelMapComponent)

    private class HeaderDelegate : BaseAdapterDelegate<HeaderListItem, PoiScoreHeaderView>() {
        override fun createView(parent: ViewGroup): PoiScoreHeaderView = PoiScoreHeaderView.create(parent)
        override fun isForViewType(item: Any): Boolean = item is HeaderListItem
    }

    private class DistanceDelegate(
        private val viewActions: PublishRelay<Any>
    ) : BaseAdapterDelegate<DistanceMapPoiItemViewModel, DistanceItemView>() {
        override fun createView(parent: ViewGroup): DistanceItemView = DistanceItemView.create(parent, viewActions)
        override fun isForViewType(item: Any): Boolean = item is DistanceMapPoiItemViewModel
    }

    private class ScoreDelegate : BaseAdapterDelegate<HotelPoiScoreItemViewModel, ScoreItemView>() {
        override fun createView(parent: ViewGroup): ScoreItemView = ScoreItemView.create(parent)
        override fun isForViewType(item: Any): Boolean = item is HotelPoiScoreItemViewModel
    }

    private class ShowMoreDelegate(
        private val viewActions: PublishRelay<Any>
    ) : BaseAdapterDelegate<ShowMoreListItem, ShowMoreFooterView>() {
        /**
         * The footer reports its tap with a value, which reaches the presenter wrapped in
         * OnToggleExpandClick.
         */
        override fun createView(parent: ViewGroup): ShowMoreFooterView =
            ShowMoreFooterView.create(parent) { viewActions.accept(PoiScoresView.Action.OnToggleExpandClick(it)) }
        override fun isForViewType(item: Any): Boolean = item is ShowMoreListItem
    }

    companion object {
        /**
         * Use this instead of the constructor; a fragment made any other way has no component
         * until a snapshot restores one.
         */
        fun create(component: HotelMapComponent): PoiScoresFragment = PoiScoresFragment().apply {
            this.component = component
        }
    }
}
