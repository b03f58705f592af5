/*
 * Feeds one segment's filter rows into a RecyclerView: each item is handed to whichever registered
 * delegate accepts its type. The Callback passed in reaches only the departure-time and airports
 * delegates; the other delegates get no listener. Each call to setItems replaces the list and
 * redraws the whole view.
 */
package ru.cyvatix.screen.filters.ui.segment.details

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.cyvatix.screen.filters.ui.FiltersListItem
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
import ru.cyvatix.screen.filters.ui.stopoverdelay.StopOverDelayFilterDelegate
import ru.cyvatix.screen.filters.ui.stopoversize.StopOverSizeFilterDelegate

class SegmentFiltersAdapter(callback: Callback) : ListDelegationAdapter<List<FiltersListItem>>() {

    init {
        // The delegates manager checks delegates in this order. An item that two delegates would
        // both accept goes to the earlier one, so reordering these lines can change which row type
        // appears.
        delegatesManager
            .addDelegate(PopularFiltersDelegate())
            .addDelegate(FiltersSectionHeaderDelegate())
            .addDelegate(FiltersSectionDividerDelegate())
            .addDelegate(StopOverSizeFilterDelegate())
            .addDelegate(StopOverDelayFilterDelegate())
            .addDelegate(OvernightFilterDelegate())
            .addDelegate(DepartureTimeFilterDelegate(callback))
            .addDelegate(ArrivalTimeFilterDelegate())
            .addDelegate(DurationFilterDelegate())
            .addDelegate(CheckedFilterDelegate())
            .addDelegate(AirportsFilterDelegate(callback))
    }

    /**
     * Stores the new list, then redraws every row. There is no diffing, so each list the presenter
     * pushes rebinds all visible rows, not just the ones that changed.
     */
    override fun setItems(items: List<FiltersListItem>?) {
        super.setItems(items)
        notifyDataSetChanged()
    }

    /**
     * Merges both listener types into one interface, so a single object, the presenter, can serve
     * the airports delegate and the departure-time delegate.
     */
    interface Callback : AirportsFilterDelegate.Callback, DepartureTimeFilterView.Listener
}
