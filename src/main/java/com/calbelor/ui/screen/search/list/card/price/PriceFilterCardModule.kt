/*
 * Dagger module for the search-results price card. It binds PriceFilterCardInteractor as the card
 * contract's Interactor. It then passes that interactor into PriceFilterCardPresenter, which
 * listens to the interactor's adjustment relay.
 */
package com.calbelor.ui.screen.search.list.card.price

import com.calbelor.analytics.filters.FiltersAnalyticsInteractor
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.search.priceformatter.CurrencySignFormatter
import com.calbelor.core.search.priceformatter.PriceFormatter
import com.calbelor.sdk.SearchPreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.SearchInitialData
import com.calbelor.ui.screen.filters.price.PriceFilterContract
import com.calbelor.ui.screen.filters.price.PriceFilterPresenter
import com.ixdelia.utils.rx.RxSchedulers
import dagger.Module
import dagger.Provides

@Module
class PriceFilterCardModule {

    @Provides
    fun providePriceFilterInteractor(
        searchRepository: SearchRepository,
        filtersRepository: FiltersRepository,
        priceFormatter: PriceFormatter,
        currencySignFormatter: CurrencySignFormatter,
        profilePreferences: ProfilePreferences
    ): PriceFilterCardContract.Interactor = PriceFilterCardInteractor(
        searchRepository,
        filtersRepository,
        priceFormatter,
        currencySignFormatter,
        profilePreferences
    )

    @Provides
    fun provideSearchInitialData(searchRepository: SearchRepository): SearchInitialData {
        // checkNotNull throws IllegalStateException if the search stream holds no current value
        // when this is provided.
        return checkNotNull(searchRepository.searchStream.value).initialData
    }

    @Provides
    fun providePriceFilterPresenter(
        interactor: PriceFilterCardContract.Interactor,
        rxSchedulers: RxSchedulers,
        priceFormatter: PriceFormatter,
        searchPreferences: SearchPreferences,
        analyticsInteractor: FiltersAnalyticsInteractor
    ): PriceFilterPresenter<in PriceFilterContract.View> = PriceFilterCardPresenter(
        searchPreferences,
        priceFormatter,
        interactor,
        analyticsInteractor,
        rxSchedulers
    ) as PriceFilterPresenter<in PriceFilterContract.View>
}
