/*
 * Each subclass is a row type that the adapter's delegates match on, so a new subclass needs a
 * delegate that claims it. Rows carry either plain display data, such as titles, counts and
 * indices, or the filter objects they edit. SelectAllItem works out its state from its filters
 * each time it is read.
 */
package ru.cyvatix.screen.filters.ui

import com.ixdelia.filters.base.FilterWithoutParams
import ru.cyvatix.repositories.filters.domain.AirportFilter
import ru.cyvatix.repositories.filters.domain.AirportsFilterGroup
import ru.cyvatix.repositories.filters.domain.ArrivalTimeFilter
import ru.cyvatix.repositories.filters.domain.DepartureTimeFilter
import ru.cyvatix.repositories.filters.domain.DurationFilter
import ru.cyvatix.repositories.filters.domain.OvernightFilter
import ru.cyvatix.repositories.filters.domain.PriceFilter
import ru.cyvatix.repositories.filters.domain.StopOverDelayFilter
import ru.cyvatix.repositories.filters.domain.StopOversCountFilter

/**
 * The rows of the filters screens; a row that edits a filter holds it as [filter] and follows it
 * itself, so the list is rebuilt only when the set of filters changes.
 */
sealed class FiltersListItem {

    /**
     * The header holds the title text itself, not a resource id.
     */
    class SectionHeaderItem(val title: String) : FiltersListItem()

    /**
     * A singleton, so every divider is the same object and identity cannot tell dividers apart.
     */
    object SectionDividerItem : FiltersListItem()

    /**
     * The most used on/off filters, shown together at the top.
     */
    class PopularFiltersItem(val items: List<CheckedFilterItem>) : FiltersListItem()

    class StopOverSizeFilterItem(val filter: StopOversCountFilter) : FiltersListItem()

    class StopOverDelayFilterItem(val filter: StopOverDelayFilter) : FiltersListItem()

    class OvernightFilterItem(val filter: OvernightFilter) : FiltersListItem()

    /**
     * [segment] is the direction the filter belongs to: 0 for the flight there (and for an
     * open-jaw segment), 1 for the flight back.
     */
    class DepartureTimeFilterItem(val filter: DepartureTimeFilter, val segment: Int, val title: String) : FiltersListItem()

    class ArrivalTimeFilterItem(val filter: ArrivalTimeFilter, val title: String) : FiltersListItem()

    class DurationFilterItem(val filter: DurationFilter) : FiltersListItem()

    class PriceFilterItem(val filter: PriceFilter) : FiltersListItem()

    /**
     * The star type lets one row type show any on/off filter, whatever its type parameter.
     */
    class CheckedFilterItem(val filter: FilterWithoutParams<*>, val title: String) : FiltersListItem()

    /**
     * The row that opens the airport picker.
     */
    class AirportsFilterItem(val filter: AirportsFilterGroup, val checkedCount: Int, val totalCount: Int) : FiltersListItem()

    class AirportFilterItem(val filter: AirportFilter) : FiltersListItem()

    class SelectAllItem(val filters: List<AirportFilter>) : FiltersListItem() {
        /**
         * True for an empty list, since all over no items holds; with enabled flags true and false
         * it gives false.
         */
        val isAllSelected: Boolean
            get() = filters.all { it.isEnabled }
    }

    /**
     * An open-jaw segment's row, which opens that segment's filters.
     */
    class SegmentItem(val index: Int, val title: String, val isChanged: Boolean) : FiltersListItem()
}
