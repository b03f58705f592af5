/*
 * Lists the twelve services the filters screen's component needs from outside.
 * DaggerFiltersComponent reads them on demand and throws if any returns null.
 * DaggerFiltersDependenciesComponent implements the interface by forwarding to app-level API
 * interfaces.
 */
package com.calbelor.ui.screen.filters

import com.calbelor.analytics.filters.FiltersAnalytics
import com.calbelor.analytics.filters.FiltersAnalyticsData
import com.calbelor.app.preferences.AppPreferences
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.utils.DistanceFormatter
import com.ixdelia.navigation.AppRouter
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers

/**
 * What the filters screen takes from the app's static holders.
 */
interface FiltersDependencies {

    /**
     * Used together with stringProvider() to build the FiltersRouter.
     */
    fun appRouter(): AppRouter
    fun appPreferences(): AppPreferences
    fun buildInfo(): BuildInfo
    fun profilePreferences(): ProfilePreferences
    fun deviceInfo(): DeviceInfo
    fun distanceFormatter(): DistanceFormatter
    fun rxSchedulers(): RxSchedulers
    fun stringProvider(): StringProvider
    fun filtersAnalytics(): FiltersAnalytics
    fun filtersAnalyticsData(): FiltersAnalyticsData
    /**
     * Besides being passed to the interactor, it is what the FiltersModule turns into Filters and
     * Sort.
     */
    fun filtersRepository(): FiltersRepository
    fun searchRepository(): SearchRepository
}
