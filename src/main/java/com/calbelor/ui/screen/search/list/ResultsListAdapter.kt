/*
 * Shows the results from one List<Any> through delegates. Hotel rows, their placeholders and each
 * card kind have a delegate, and each item is drawn by the delegate that accepts it. Actions from
 * hotel rows and from the closable distance card merge into one stream of ResultsListView actions.
 */
package com.calbelor.ui.screen.search.list

import android.animation.ValueAnimator
import com.calbelor.ui.screen.search.list.card.distancefilter.DistanceFilterCardView
import com.calbelor.ui.screen.search.list.card.distancetarget.DistanceTargetCardView
import com.calbelor.ui.screen.search.list.card.price.PriceFilterCardPlaceholderView
import com.calbelor.ui.screen.search.list.card.price.PriceFilterCardView
import com.calbelor.ui.screen.search.list.card.rating.RatingFilterCardView
import com.calbelor.ui.screen.search.list.card.title.GroupTitleCardView
import com.calbelor.ui.screen.search.list.card.tough.AdjustFiltersCardView
import com.calbelor.ui.screen.search.list.card.tough.ToughFiltersCardView
import com.calbelor.ui.view.hotel.HotelListItemDelegate
import com.calbelor.ui.view.hotel.HotelListItemViewAction
import com.calbelor.ui.view.hotel.stub.HotelListPlaceholderItemDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

/**
 * The results list: hotel rows, their placeholders, and the cards.
 */
class ResultsListAdapter(private val shimmerAnimator: ValueAnimator) : ListDelegationAdapter<List<Any>>() {

    /**
     * Hotel rows publish their actions here. As a PublishRelay it never terminates, and a
     * subscriber gets only the actions sent after it subscribes.
     */
    private val hotelActions: PublishRelay<Any> = PublishRelay.create()
    /**
     * The closable distance card emits list actions straight into this relay, and
     * observeViewActions passes them on unchanged.
     */
    private val cardActions: PublishRelay<ResultsListView.ViewAction> = PublishRelay.create()

    init {
        // The casts change only the generic type, which is erased at runtime, so the hotel
        // delegates still receive the same list.
        @Suppress("UNCHECKED_CAST")
        delegatesManager.addDelegate(HotelListItemDelegate(hotelActions) as AdapterDelegate<List<Any>>)
        @Suppress("UNCHECKED_CAST")
        delegatesManager.addDelegate(HotelListPlaceholderItemDelegate() as AdapterDelegate<List<Any>>)
        // Matched by type, because each GroupTitle is its own instance with its own title.
        delegatesManager.addDelegate(ResultsCardDelegate<ResultsItemModel.GroupTitle>(
            { it is ResultsItemModel.GroupTitle }, GroupTitleCardView::create
        ))
        delegatesManager.addDelegate(ResultsCardDelegate<ResultsItemModel.AdjustFilters>(
            { it == ResultsItemModel.AdjustFilters }, AdjustFiltersCardView::create
        ))
        delegatesManager.addDelegate(ResultsCardDelegate<ResultsItemModel.ToughFilters>(
            { it == ResultsItemModel.ToughFilters }, ToughFiltersCardView::create
        ))
        // Every price placeholder gets the fragment's one shimmer animator, so they all animate
        // from the same running value.
        delegatesManager.addDelegate(ResultsCardDelegate<ResultsItemModel.PriceFilterPlaceholder>(
            { it == ResultsItemModel.PriceFilterPlaceholder },
            { parent -> PriceFilterCardPlaceholderView.create(parent, shimmerAnimator) }
        ))
        delegatesManager.addDelegate(ResultsCardDelegate<ResultsItemModel.PriceFilter>(
            { it == ResultsItemModel.PriceFilter }, PriceFilterCardView::create
        ))
        delegatesManager.addDelegate(ResultsCardDelegate<ResultsItemModel.RatingFilter>(
            { it == ResultsItemModel.RatingFilter }, RatingFilterCardView::create
        ))
        delegatesManager.addDelegate(ResultsCardDelegate<ResultsItemModel.DistanceFilter>(
            { it == ResultsItemModel.DistanceFilter }, DistanceFilterCardView::create
        ))
        delegatesManager.addDelegate(ResultsCardDelegate<ResultsItemModel.ClosableDistanceFilter>(
            { it == ResultsItemModel.ClosableDistanceFilter },
            { parent -> DistanceTargetCardView.create(parent, cardActions) }
        ))
        // Starts empty, so the list has zero rows before the first bindTo.
        items = emptyList()
    }

    /**
     * Each bind replaces the whole list and redraws every row, without diffing.
     */
    fun bindTo(items: List<Any>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Hotel actions of other types are dropped; a click keeps its page, while a like keeps only
     * its model. Each call builds a new merged stream over the same relays.
     */
    fun observeViewActions(): Observable<ResultsListView.ViewAction> = Observable.merge(
        cardActions,
        hotelActions.ofType(HotelListItemViewAction.Clicked::class.java)
            .map { ResultsListView.ViewAction.HotelClicked(it.model, it.page) },
        hotelActions.ofType(HotelListItemViewAction.LikeClicked::class.java)
            .map { ResultsListView.ViewAction.LikeClicked(it.model) }
    )
}
