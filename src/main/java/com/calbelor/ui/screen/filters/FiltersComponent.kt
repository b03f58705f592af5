/*
 * Builds a feature-scoped Dagger graph for the filters screen from an external dependency
 * interface and one module, and exposes its objects through provision methods that callers read
 * directly. The module takes the current Filters and Sort from FiltersRepository and fails fast if
 * either is missing.
 */
package com.calbelor.ui.screen.filters

import com.calbelor.analytics.filters.FiltersAnalytics
import com.calbelor.analytics.filters.FiltersAnalyticsData
import com.calbelor.app.preferences.AppPreferences
import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.filters.Sort
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.di.scope.FeatureScope
import com.calbelor.sdk.SearchRepository
import com.calbelor.utils.DistanceFormatter
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers

import dagger.Component
import dagger.Module
import dagger.Provides

@FeatureScope
@Component(
    dependencies = [
        FiltersDependencies::class
    ],
    modules = [
        FiltersComponent.FiltersModule::class
    ]
)
interface FiltersComponent {

    fun filtersAnalyticsData(): FiltersAnalyticsData
    fun filtersAnalytics(): FiltersAnalytics

    fun deviceInfo(): DeviceInfo
    fun buildInfo(): BuildInfo

    fun router(): FiltersRouter
    fun interactor(): FiltersInteractor
    fun presenter(): FiltersPresenter
    fun sort(): Sort
    fun distanceFormatter(): DistanceFormatter

    fun appPreferences(): AppPreferences
    fun filters(): Filters
    fun profilePreferences(): ProfilePreferences
    fun rxSchedulers(): RxSchedulers
    fun searchRepository(): SearchRepository
    fun stringProvider(): StringProvider

    @Module
    class FiltersModule {

        /**
         * Unscoped, so Dagger calls this again on each request; checkNotNull throws
         * IllegalStateException when filters is null, so the failure shows up at injection time
         * rather than as a later null dereference.
         */
        @Provides
        fun provideFilters(
            filtersRepository: FiltersRepository
        ): Filters {
            return checkNotNull(filtersRepository.filters)
        }

        /**
         * Same null rule as provideFilters, applied to the repository's sort.
         */
        @Provides
        fun provideSort(
            filtersRepository: FiltersRepository
        ): Sort {
            return checkNotNull(filtersRepository.sort)
        }
    }
}
