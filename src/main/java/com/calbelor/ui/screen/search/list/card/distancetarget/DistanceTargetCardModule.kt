/*
 * Supplies the distance target card's interactor. It builds it from the search and filters
 * repositories, profile preferences, string provider and distance formatter that the dependencies
 * component exposes.
 */
package com.calbelor.ui.screen.search.list.card.distancetarget

import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.utils.DistanceFormatter
import com.ixdelia.utils.resources.StringProvider
import dagger.Module
import dagger.Provides

@Module
class DistanceTargetCardModule {

    /**
     * Has no scope annotation, so each presenter gets its own interactor; the parameters follow
     * the interactor's constructor order.
     */
    @Provides
    fun provideInteractor(
        searchRepository: SearchRepository,
        filtersRepository: FiltersRepository,
        profilePreferences: ProfilePreferences,
        stringProvider: StringProvider,
        distanceFormatter: DistanceFormatter
    ): DistanceTargetCardContract.Interactor = DistanceTargetCardInteractor(
        searchRepository,
        filtersRepository,
        profilePreferences,
        stringProvider,
        distanceFormatter
    )
}
