/*
 * Supplies the distance filter card's interactor to the component. It builds it from the filters
 * repository, distance formatter, profile preferences and string provider that the component's
 * dependencies expose.
 */
package com.calbelor.ui.screen.search.list.card.distancefilter

import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.utils.DistanceFormatter
import com.ixdelia.utils.resources.StringProvider
import dagger.Module
import dagger.Provides

@Module
class DistanceFilterCardModule {

    /**
     * Unscoped, so each request builds a new interactor.
     */
    @Provides
    fun provideInteractor(
        filtersRepository: FiltersRepository,
        distanceFormatter: DistanceFormatter,
        profilePreferences: ProfilePreferences,
        stringProvider: StringProvider
    ): DistanceFilterCardContract.Interactor =
        DistanceFilterCardInteractor(filtersRepository, distanceFormatter, profilePreferences, stringProvider)
}
