/*
 * Builds the property-type filter screen model from the search stream, the live and final
 * property-type filter groups, and the not-dormitory and not-sold-out filters, and sends user
 * toggles back to those filters. Any change in one of the five sources rebuilds the whole model.
 * While both property-type groups are uninitialized, every type is shown unchecked and disabled.
 * Otherwise each available filter becomes a row whose state depends on whether the search has
 * results and whether they are final. The integer keys in the companion object index the title and
 * icon maps, go to the UI as strings, and are parsed back on toggle.
 */
package com.calbelor.ui.screen.filters.properties

import com.calbelor.core.R
import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.filter.PropertyTypeFinalFilter
import com.calbelor.core.filters.filter.PropertyTypeLiveFilter
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.Search.Results
import com.calbelor.ui.screen.filters.properties.PropertyTypesFilterViewModel.PropertyType
import com.calbelor.ui.screen.filters.widget.toggle.ToggleItemModel.ToggleState.DISABLED
import com.calbelor.ui.screen.filters.widget.toggle.ToggleItemModel.ToggleState.ENABLED
import com.calbelor.ui.screen.filters.widget.toggle.ToggleItemModel.ToggleState.LOADING
import com.ixdelia.filters.base.Filter.State.AVAILABLE
import com.ixdelia.filters.base.Filter.State.NOT_INITIALIZED
import com.ixdelia.filters.base.FilterGroup
import com.ixdelia.filters.base.FilterWithParams
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Observable
import io.reactivex.functions.Function5
import java.util.SortedMap
import javax.inject.Inject

internal class PropertyTypesFilterInteractor @Inject constructor(
    filters: Filters,
    stringProvider: StringProvider,
    private val searchRepository: SearchRepository
) : PropertyTypesFilterContract.Interactor {

    private val propertyTypeLiveFilters = filters.propertyTypeLiveFilters
    private val propertyTypeFinalFilters = filters.propertyTypeFinalFilters
    private val notDormitoryFilter = filters.notDormitoryFilter
    private val notSoldOutFilter = filters.notSoldOutFilter

    /**
     * mapOf keeps insertion order, so the uninitialized model lists rows in this order, hotels
     * through villas, and always shows all four.
     */
    private val titles: Map<Int, String> = mapOf(
        HOTELS to stringProvider.getString(R.string.hl_filter_hotels),
        HOSTELS to stringProvider.getString(R.string.hl_filter_hostels),
        APARTMENTS to stringProvider.getString(R.string.hl_filter_apartments),
        VILLAS to stringProvider.getString(R.string.hl_filter_villas)
    )

    private val icons: Map<Int, Int> = mapOf(
        HOTELS to R.drawable.hl_ic_property_type_hotel,
        HOSTELS to R.drawable.hl_ic_property_type_hostel,
        APARTMENTS to R.drawable.hl_ic_property_type_apartment,
        VILLAS to R.drawable.hl_ic_property_type_villa
    )

    /**
     * While results are not final, only these types stay ENABLED; VILLAS shows LOADING until the
     * search is final.
     */
    private val liveEnabledPropertyTypes = setOf(HOTELS, HOSTELS, APARTMENTS)

    // Rebuilt on every call so it reflects the current filter states; live filters override final ones
    private fun propertyTypeFiltersByKey(): SortedMap<Int, SerializableFilterWithoutParams<*>> =
        (propertyTypeFinalFilters.items.asSequence().filterAvailable() +
            propertyTypeLiveFilters.items.asSequence().filterAvailable())
            .toMap()
            .toSortedMap()

    /**
     * combineLatest emits nothing until each of the five sources has emitted at least once, then
     * emits again on every later change of any of them.
     */
    override fun viewModel(): Observable<PropertyTypesFilterViewModel> =
        Observable.combineLatest(
            searchRepository.searchStream,
            propertyTypeLiveFilters.observe(),
            propertyTypeFinalFilters.observe(),
            notDormitoryFilter.observe(),
            notSoldOutFilter.observe(),
            Function5(::createViewModel)
        )

    private fun createViewModel(
        search: Search,
        propertyTypeLiveFilters: FilterGroup<*, *>,
        propertyTypeFinalFilters: FilterGroup<*, *>,
        notDormitoryFilter: FilterWithParams<*, *>,
        notSoldOutFilter: FilterWithParams<*, *>
    ): PropertyTypesFilterViewModel =
        if (propertyTypeLiveFilters.state == NOT_INITIALIZED && propertyTypeFinalFilters.state == NOT_INITIALIZED) {
            createNotInitializedViewModel(search)
        } else {
            createInitializedViewModel(search)
        }

    private fun createInitializedViewModel(search: Search): PropertyTypesFilterViewModel {
        // toSortedMap orders rows by key, so if only keys 2 and 0 are available, the rows are
        // hotels, then apartments. Keys only ever come from filterAvailable, so titles.getValue
        // and icons.getValue always find an entry.
        val propertyTypesModel = propertyTypeFiltersByKey().map { (key, filter) ->
            val state = when {
                // Example: with non-final Results, key 3 (villas) gives LOADING and key 0 (hotels)
                // gives ENABLED. Once the results are final, every row is ENABLED.
                search !is Results -> DISABLED
                !search.isFinal && key !in liveEnabledPropertyTypes -> LOADING
                else -> ENABLED
            }
            PropertyType(
                propertyType = key.toString(),
                title = titles.getValue(key),
                icon = icons.getValue(key),
                isChecked = filter.isEnabled,
                state = state
            )
        }

        val isNotDormitoriesChecked = notDormitoryFilter.isEnabled
        val isExcludeSoldOutChecked = notSoldOutFilter.isEnabled
        // Without results the sold-out option is DISABLED, and it shows LOADING while the results
        // are still arriving.
        val excludeSoldOutState = when {
            search !is Results -> DISABLED
            search.isFinal -> ENABLED
            else -> LOADING
        }

        return PropertyTypesFilterViewModel(
            propertyTypes = propertyTypesModel,
            isNotDormitoriesChecked = isNotDormitoriesChecked,
            isExcludeSoldOutChecked = isExcludeSoldOutChecked,
            excludeSoldOutState = excludeSoldOutState
        )
    }

    private fun createNotInitializedViewModel(search: Search): PropertyTypesFilterViewModel {
        val propertyTypesModel = titles.map { (key, title) ->
            PropertyType(
                propertyType = key.toString(),
                title = title,
                icon = icons.getValue(key),
                isChecked = false,
                state = DISABLED
            )
        }

        // Unlike the initialized path, final results leave this option DISABLED; only results that
        // are still in progress show LOADING.
        val notSoldOutState = if (search is Results && !search.isFinal) {
            LOADING
        } else {
            DISABLED
        }
        val isNotDormitoriesChecked = notDormitoryFilter.isEnabled
        val isExcludeSoldOutChecked = notSoldOutFilter.isEnabled

        return PropertyTypesFilterViewModel(
            propertyTypes = propertyTypesModel,
            isNotDormitoriesChecked = isNotDormitoriesChecked,
            isExcludeSoldOutChecked = isExcludeSoldOutChecked,
            excludeSoldOutState = notSoldOutState
        )
    }

    /**
     * The string is the key.toString() value from the model, so toInt restores the key. Rebuilding
     * the map toggles whichever filter currently wins for that key. getValue throws
     * NoSuchElementException if that type has no AVAILABLE filter at the moment of the call.
     */
    override fun togglePropertyType(propertyType: String) {
        propertyTypeFiltersByKey()
            .getValue(propertyType.toInt())
            .toggle()
    }

    /**
     * Writes straight to the filter without checking the search state, unlike the displayed row
     * states.
     */
    override fun toggleExcludeDormitories(enabled: Boolean) {
        notDormitoryFilter.isEnabled = enabled
    }

    override fun toggleExcludeSoldOutProperties(enabled: Boolean) {
        notSoldOutFilter.isEnabled = enabled
    }

    companion object {
        /**
         * These values are the map keys, the row sort order and the string ids exchanged with the
         * UI.
         */
        const val HOTELS = 0
        const val HOSTELS = 1
        const val APARTMENTS = 2
        const val VILLAS = 3
    }
}

/**
 * Drops filters that are not AVAILABLE and pairs the rest with a key by subclass, treating live
 * and final variants alike. Any other subclass throws IllegalArgumentException, so a new property
 * type needs a branch here as well as entries in titles and icons.
 */
private fun Sequence<SerializableFilterWithoutParams<*>>.filterAvailable(): Sequence<Pair<Int, SerializableFilterWithoutParams<*>>> =
    filter { it.state == AVAILABLE }
        .map { filter ->
            when (filter) {
                is PropertyTypeFinalFilter.HotelFilter,
                is PropertyTypeLiveFilter.HotelFilter -> PropertyTypesFilterInteractor.HOTELS to filter
                is PropertyTypeFinalFilter.HostelFilter,
                is PropertyTypeLiveFilter.HostelFilter -> PropertyTypesFilterInteractor.HOSTELS to filter
                is PropertyTypeFinalFilter.ApartmentFilter,
                is PropertyTypeLiveFilter.ApartmentFilter -> PropertyTypesFilterInteractor.APARTMENTS to filter
                is PropertyTypeFinalFilter.VillaFilter,
                is PropertyTypeLiveFilter.VillaFilter -> PropertyTypesFilterInteractor.VILLAS to filter
                else -> throw IllegalArgumentException("Invalid property type filter $filter")
            }
        }
