/*
 * Extension helpers for searching and filtering. startCitySearch builds SearchInitialData from the
 * saved search parameters, the search counter, remote config and developer overrides, then passes
 * it to startSearch. The other helpers inspect the current search state or the active sort and
 * filters. Each startCitySearch dependency defaults to a component singleton, so callers can pass
 * their own instances instead.
 */
package com.calbelor.common.search

import com.calbelor.api.model.SearchInfo
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.app.preferences.AppPreferences
import com.calbelor.core.developer.di.CoreDeveloperComponent
import com.calbelor.core.developer.preferences.DeveloperPreferences
import com.calbelor.core.filters.DistanceTarget
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.filters.Sort
import com.calbelor.core.filters.di.CoreFiltersComponent
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.calbelor.sdk.SearchPreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.sdk.flags.RequestFlags
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.SearchInitialData
import com.calbelor.sdk.model.SearchParams
import com.ixdelia.utils.BuildInfo

fun SearchRepository.startCitySearch(
    buildInfo: BuildInfo = ApplicationComponent.get().buildInfo(),
    remoteConfig: HlRemoteConfigRepository = ApplicationComponent.get().remoteConfigRepository(),
    searchPreferences: SearchPreferences = CalbelorSdkComponent.get().searchPreferences(),
    appPreferences: AppPreferences = ApplicationComponent.get().appPreferences(),
    developerPreferences: DeveloperPreferences = CoreDeveloperComponent.get().developerPreferences(),
    filtersRepository: FiltersRepository = CoreFiltersComponent.get().filtersRepository(),
) {
    val searchParams = searchPreferences.searchParams.get()

    val isLiveSearchAvailableForChannel =
        buildInfo.hotelsSearchMode == BuildInfo.HotelsSearchMode.BOOKING_EXCLUSIVE

    // Because && binds tighter than ||, live search is on for BOOKING_EXCLUSIVE alone, or when the
    // A/B flag is set and the stored search count has reached the remote threshold.
    val liveSearchEnabled =
        isLiveSearchAvailableForChannel
            || remoteConfig.abLiveSearchEnabled() && appPreferences.searchCount.get() >= remoteConfig.abLiveSearchInitialThreshold()

    val forceLiveResults = developerPreferences.forceLiveResults.get()
    val forceFinalResults = developerPreferences.forceFinalResults.get()

    val requestFlags = RequestFlags.citySearchFromSearchForm(
        appPreferences = appPreferences,
        developerPreferences = developerPreferences,
        calbelorSdkPreferences = searchPreferences,
        searchParams = searchParams
    )

    // forceFinalResults overrides everything: liveSearchEnabled true with forceFinalResults true
    // still gives false.
    val liveResults = (liveSearchEnabled || forceLiveResults) && !forceFinalResults

    // True only when a previous search was saved and matches on destination and dates; if none was
    // saved or it differs, the result is false.
    val isRepeatedSearch = searchPreferences.lastSearchSearchParams.takeIf { it.isSet() }?.get()
        ?.equalsTo(searchParams) ?: false

    startSearch(
        SearchInitialData(
            searchParams = searchParams,
            requestFlags = requestFlags,
            liveResults = liveResults,
            isRepeatedSearch = isRepeatedSearch
        )
    )
}

/**
 * Only the Progress and Results states carry SearchInfo; any other current stream value yields
 * null.
 */
fun SearchRepository.searchInfo(): SearchInfo? {
    return searchStream.value.let { search ->
        when (search) {
            is Search.Progress -> search.searchInfo
            is Search.Results -> search.searchInfo
            else -> null
        }
    }
}

/**
 * Compares only destinationData and calendarData, so no other field affects whether a search
 * counts as repeated.
 */
internal fun SearchParams.equalsTo(searchParams: SearchParams): Boolean {
    return this.destinationData == searchParams.destinationData &&
        this.calendarData == searchParams.calendarData
}

/**
 * A distance sort's target takes priority. Otherwise the target of an enabled distance filter is
 * used, and the result is null when neither applies or the filter has no params.
 */
fun FiltersRepository.getActiveSortOrFilterDistanceTarget(): DistanceTarget? {
    val sortByDistance = this.sort?.type as? Sort.Type.ByDistance
    val sortTarget = sortByDistance?.distanceTarget
    if (sortTarget != null) {
        return sortTarget
    }

    val filter = this.filters?.distanceFilter
    if (filter != null && filter.isEnabled) {
        return filter.params?.distanceTarget
    }

    return null
}

/**
 * A missing filters object counts as a disabled reviews-count filter.
 */
fun FiltersRepository.isActiveSortOrFilterReviewsCount(): Boolean {
    val sort = this.sort?.type == Sort.Type.ByReviewsCount
    val filter = this.filters?.reviewsCountFilter?.isEnabled ?: false

    return sort || filter
}

/**
 * True only when a distance filter exists but is disabled, its target is the city centre, and the
 * sort is not by distance; with no distance filter the result is false.
 */
fun FiltersRepository.shouldShowDistanceToMetroBadge(): Boolean {
    val filters = this.filters
    val sort = this.sort
    val distanceFilter = filters?.distanceFilter
    if (distanceFilter != null) {
        val activeDistanceToMetroFilter = !distanceFilter.isEnabled &&
                distanceFilter.params?.distanceTarget is DistanceTarget.SingleLocation.CityCenter
        return activeDistanceToMetroFilter && sort?.type !is Sort.Type.ByDistance
    }
    return false
}
