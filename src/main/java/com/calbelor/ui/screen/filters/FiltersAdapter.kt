/*
 * Feeds a RecyclerView with filter-screen rows, letting registered delegates each handle the item
 * kinds they recognise inside one List<Any>. One repeating animator is built and started at
 * construction, and that same instance goes to seven delegates, while most delegates also get the
 * FiltersComponent. Row ids come straight from positions.
 */
package com.calbelor.ui.screen.filters

import android.animation.ValueAnimator

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.calbelor.ui.screen.filters.FiltersItemDelegates.AgenciesFilterDelegate
import com.calbelor.ui.screen.filters.FiltersItemDelegates.ChainsFilterDelegate
import com.calbelor.ui.screen.filters.FiltersItemDelegates.DistanceFilterDelegate
import com.calbelor.ui.screen.filters.FiltersItemDelegates.DistrictsFilterDelegate
import com.calbelor.ui.screen.filters.FiltersItemDelegates.GroupTitleDelegate
import com.calbelor.ui.screen.filters.FiltersItemDelegates.HotelAmenitiesFilterDelegate
import com.calbelor.ui.screen.filters.FiltersItemDelegates.HotelNameFilterDelegate
import com.calbelor.ui.screen.filters.FiltersItemDelegates.MealsPaymentFilterDelegate
import com.calbelor.ui.screen.filters.FiltersItemDelegates.PriceFilterDelegate
import com.calbelor.ui.screen.filters.FiltersItemDelegates.PropertyTypesFilterDelegate
import com.calbelor.ui.screen.filters.FiltersItemDelegates.RatingFilterDelegate
import com.calbelor.ui.screen.filters.FiltersItemDelegates.RestoreFiltersDelegate
import com.calbelor.ui.screen.filters.FiltersItemDelegates.ReviewsCountFilterDelegate
import com.calbelor.ui.screen.filters.FiltersItemDelegates.RoomAmenitiesFilterDelegate
import com.calbelor.ui.screen.filters.FiltersItemDelegates.SortItemDelegate
import com.calbelor.ui.screen.filters.FiltersItemDelegates.StarRatingFilterDelegate
import com.calbelor.ui.screen.filters.FiltersItemDelegates.UserLanguageFilterDelegate
import com.calbelor.ui.screen.filters.FiltersItemDelegates.VibeFilterDelegate

class FiltersAdapter(
    component: FiltersComponent
) : ListDelegationAdapter<List<Any>>() {

    /**
     * Runs from 0 to 1 over 1500 ms, then jumps back to 0 and repeats without end; it is already
     * running before any row is bound.
     */
    val shimmerAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        repeatMode = ValueAnimator.RESTART
        repeatCount = ValueAnimator.INFINITE
        duration = 1500
        start()
    }

    override fun getItemId(position: Int): Long {
        // stable ids are simply the item positions
        return position.toLong()
    }

    init {
        // Must be set before the adapter has observers, because RecyclerView rejects changing this
        // flag once observers are registered, and doing it in init guarantees that.
        setHasStableIds(true)
        // The manager numbers view types by registration order and, for each item, picks the first
        // delegate whose type check accepts it, so reordering these lines changes view type
        // numbers and, if two delegates could match one item, which one wins.
        delegatesManager
            .addDelegate(AgenciesFilterDelegate(component, shimmerAnimator))
            .addDelegate(ChainsFilterDelegate(component))
            .addDelegate(DistanceFilterDelegate(component))
            .addDelegate(DistrictsFilterDelegate(component))
            .addDelegate(GroupTitleDelegate())
            .addDelegate(HotelAmenitiesFilterDelegate(component))
            .addDelegate(HotelNameFilterDelegate(component))
            .addDelegate(MealsPaymentFilterDelegate(component, shimmerAnimator))
            .addDelegate(PriceFilterDelegate(shimmerAnimator))
            .addDelegate(PropertyTypesFilterDelegate(component, shimmerAnimator))
            .addDelegate(RatingFilterDelegate())
            .addDelegate(RestoreFiltersDelegate(component, shimmerAnimator))
            .addDelegate(ReviewsCountFilterDelegate(component))
            .addDelegate(RoomAmenitiesFilterDelegate(component, shimmerAnimator))
            .addDelegate(SortItemDelegate(component, shimmerAnimator))
            .addDelegate(StarRatingFilterDelegate(component))
            .addDelegate(UserLanguageFilterDelegate(component))
            .addDelegate(VibeFilterDelegate(component))
        // Starts with zero rows; content appears only after a caller replaces items and notifies
        // the adapter.
        items = emptyList()
    }
}
