/*
 * Shows a group of hotels as a vertical layout with a title and a scrolling list, and turns item
 * clicks, likes, interactions and scroll impressions into model actions. Item views and the scroll
 * listener all push events into one shared relay, which observeViewActions reads, filtered by
 * event type. bindTo swaps the adapter's items and refreshes the title, while the list itself is
 * wired up once in onFinishInflate.
 */
package com.calbelor.ui.screen.search.map.hotelgroup

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.calbelor.core.R
import com.calbelor.ui.screen.search.list.ResultsListView
import com.calbelor.ui.screen.search.map.hotelgroup.fragment.bottomsheet.BottomSheetRecyclerView
import com.calbelor.ui.view.hotel.HotelListItemDecoration
import com.calbelor.ui.view.hotel.HotelListItemDelegate
import com.calbelor.ui.view.hotel.HotelListItemViewAction
import com.calbelor.ui.view.hotel.HotelListItemViewModel
import com.calbelor.ui.view.hotel.SimpleHotelListAdapter
import com.calbelor.ui.view.hotel.item.HotelListItemView
import com.calbelor.ui.view.recycler.VisibleItemsScrollListener
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable

class HotelGroupView(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs) {

    /**
     * A publish relay keeps no past events, so anything emitted before observeViewActions is
     * subscribed is lost.
     */
    private val viewActionsStream: PublishRelay<Any> = PublishRelay.create()

    private val adapter = object : SimpleHotelListAdapter() {

        override fun createHotelItemDelegate(): HotelListItemDelegate =
            object : HotelListItemDelegate(viewActionsStream) {

                // Each group card gets the same relay, so its click, like and interaction events
                // reach observeViewActions.
                override fun createView(parent: ViewGroup): HotelListItemDelegate.HotelListCardView =
                    HotelListItemView.createForGroup(parent, viewActionsStream)
            }
    }

    init {
        inflate(context, R.layout.hl_view_results_map_hotel_group, this)
        orientation = VERTICAL
    }

    /**
     * Events whose type matches none of the four filters are dropped; every subscription adds its
     * own filters on the shared relay.
     */
    fun observeViewActions(): Observable<HotelGroupModel.ViewAction> {
        return Observable.merge(
            viewActionsStream.ofType(ResultsListView.ViewAction.ListScrolled::class.java)
                .map { HotelGroupModel.ViewAction.OnListScrolled(it.impressions) },
            viewActionsStream.ofType(HotelListItemViewAction.Clicked::class.java)
                .map { HotelGroupModel.ViewAction.OnItemClicked(it.model, it.page) },
            viewActionsStream.ofType(HotelListItemViewAction.LikeClicked::class.java)
                .map { HotelGroupModel.ViewAction.OnLikeClicked(it.model) },
            viewActionsStream.ofType(HotelListItemViewAction.InteractionHappened::class.java)
                .map { HotelGroupModel.ViewAction.OnInteractionHappened(it.model, it.page) }
        )
    }

    fun bindTo(model: HotelGroupModel.ViewModel) {
        adapter.bindTo(model.items)
        bindTitle(model.items.size)
    }

    private fun bindTitle(itemsCount: Int) {
        val titleView = findViewById<TextView>(R.id.titleView)
        // The title is hidden for zero or one hotel, yet its plural text is still set, e.g. 3
        // items yields the plural string for 3.
        titleView.isVisible = itemsCount > 1
        titleView.text = resources.getQuantityString(R.plurals.hl_hotel_group_count, itemsCount, itemsCount)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The layout inflated in init already holds the recycler, so this lookup finds it.
        val recyclerView = findViewById<BottomSheetRecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.addItemDecoration(HotelListItemDecoration(resources))
        recyclerView.adapter = adapter
        // Reports the hotels in the visible range as impressions
        recyclerView.addOnScrollListener(
            VisibleItemsScrollListener(recyclerView) {
                // For a visible range of 2 to 4, positions without a hotel model or past the end
                // of the items are skipped, e.g. giving [(2, hotel), (4, hotel)]; null items give
                // an empty list.
                val (firstVisible, lastVisible) = it
                viewActionsStream.accept(
                    ResultsListView.ViewAction.ListScrolled(
                        impressions = (firstVisible..lastVisible).mapNotNull { position ->
                            (adapter.items?.getOrNull(position) as? HotelListItemViewModel)?.let { model ->
                                position to model.hotel
                            }
                        }
                    )
                )
            }
        )
    }
}
