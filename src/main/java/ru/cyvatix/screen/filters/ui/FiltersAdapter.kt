/*
 * A delegation adapter in which each FiltersListItem subclass is drawn by the delegate registered
 * for it. Only the departure-time, airports and segment delegates receive the callback, so those
 * are the rows that report back. Callback joins the three delegate-side interfaces into one, which
 * FiltersContract.Presenter extends.
 */
package ru.cyvatix.screen.filters.ui

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.cyvatix.screen.filters.ui.airports.AirportsFilterDelegate
import ru.cyvatix.screen.filters.ui.arrivaltime.ArrivalTimeFilterDelegate
import ru.cyvatix.screen.filters.ui.common.CheckedFilterDelegate
import ru.cyvatix.screen.filters.ui.common.FiltersSectionDividerDelegate
import ru.cyvatix.screen.filters.ui.common.FiltersSectionHeaderDelegate
import ru.cyvatix.screen.filters.ui.departuretime.DepartureTimeFilterDelegate
import ru.cyvatix.screen.filters.ui.departuretime.DepartureTimeFilterView
import ru.cyvatix.screen.filters.ui.duration.DurationFilterDelegate
import ru.cyvatix.screen.filters.ui.overnight.OvernightFilterDelegate
import ru.cyvatix.screen.filters.ui.popular.PopularFiltersDelegate
import ru.cyvatix.screen.filters.ui.price.PriceFilterDelegate
import ru.cyvatix.screen.filters.ui.segment.SegmentFiltersItemDelegate
import ru.cyvatix.screen.filters.ui.stopoverdelay.StopOverDelayFilterDelegate
import ru.cyvatix.screen.filters.ui.stopoversize.StopOverSizeFilterDelegate

/**
 * The rows of the main filters screen: those of a segment's screen, the price, and the open-jaw
 * segments.
 */
class FiltersAdapter(callback: Callback) : ListDelegationAdapter<List<FiltersListItem>>() {

    init {
        // Registration order sets each delegate's view type, and the manager asks the delegates in
        // this order whether they handle an item, so if two delegates claim the same item type,
        // the earlier one wins.
        delegatesManager
            .addDelegate(PopularFiltersDelegate())
            .addDelegate(FiltersSectionHeaderDelegate())
            .addDelegate(FiltersSectionDividerDelegate())
            .addDelegate(PriceFilterDelegate())
            .addDelegate(StopOverSizeFilterDelegate())
            .addDelegate(StopOverDelayFilterDelegate())
            .addDelegate(OvernightFilterDelegate())
            .addDelegate(DepartureTimeFilterDelegate(callback))
            .addDelegate(ArrivalTimeFilterDelegate())
            .addDelegate(DurationFilterDelegate())
            .addDelegate(CheckedFilterDelegate())
            .addDelegate(AirportsFilterDelegate(callback))
            .addDelegate(SegmentFiltersItemDelegate(callback))
    }

    override fun setItems(items: List<FiltersListItem>?) {
        super.setItems(items)
        // The base setItems only stores the list; notifyDataSetChanged rebinds every row, with no
        // item animations.
        notifyDataSetChanged()
    }

    /**
     * Implementing this single interface is enough to serve every row that reports back.
     */
    interface Callback : AirportsFilterDelegate.Callback, DepartureTimeFilterView.Listener, SegmentFiltersItemDelegate.Callback
}
