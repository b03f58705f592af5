/*
 * The six objects the location picker's component may draw on, kept narrow so it sees nothing else
 * of the app-wide graph; DaggerLocationPickerDependenciesComponent supplies them.
 */
package com.calbelor.ui.screen.filters.distance.locationpicker

import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.utils.DistanceFormatter
import com.ixdelia.navigation.AppRouter
import com.ixdelia.utils.rx.RxSchedulers

interface LocationPickerDependencies {
    fun searchRepository(): SearchRepository
    fun distanceFormatter(): DistanceFormatter
    fun profilePreferences(): ProfilePreferences
    fun filtersRepository(): FiltersRepository
    fun rxSchedulers(): RxSchedulers
    fun appRouter(): AppRouter
}
