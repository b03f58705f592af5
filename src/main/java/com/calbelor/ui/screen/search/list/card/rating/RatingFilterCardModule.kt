/*
 * Provides the rating card's Filters, interactor and presenter. Nothing here is scoped, so each is
 * made anew whenever it is requested.
 */
package com.calbelor.ui.screen.search.list.card.rating

import com.calbelor.analytics.filters.FiltersAnalyticsInteractor
import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.SearchInitialData
import com.calbelor.ui.screen.filters.rating.RatingFilterContract
import com.calbelor.ui.screen.filters.rating.RatingFilterInteractor
import com.calbelor.ui.screen.filters.rating.RatingFilterPresenter
import com.ixdelia.utils.rx.RxSchedulers
import dagger.Module
import dagger.Provides

@Module
class RatingFilterCardModule {

    /**
     * checkNotNull throws IllegalStateException when the repository has no filters yet, which
     * fails the presenter's construction.
     */
    @Provides
    fun provideFilters(filtersRepository: FiltersRepository): Filters = checkNotNull(filtersRepository.filters)

    /**
     * The card interactor delegates every call to a RatingFilterInteractor built over the current
     * filters and search repository.
     */
    @Provides
    fun provideRatingFilterInteractor(
        searchRepository: SearchRepository,
        filtersRepository: FiltersRepository,
        filters: Filters
    ): RatingFilterCardContract.Interactor = RatingFilterCardInteractor(RatingFilterInteractor(filters, searchRepository))

    /**
     * The search stream must hold a current value; otherwise checkNotNull throws
     * IllegalStateException.
     */
    @Provides
    fun provideSearchInitialData(searchRepository: SearchRepository): SearchInitialData =
        checkNotNull(searchRepository.searchStream.value).initialData

    @Provides
    fun provideRatingFilterPresenter(
        interactor: RatingFilterCardContract.Interactor,
        analyticsInteractor: FiltersAnalyticsInteractor,
        rxSchedulers: RxSchedulers
    ): RatingFilterPresenter<in RatingFilterContract.View> = RatingFilterPresenter(interactor, rxSchedulers)
}
