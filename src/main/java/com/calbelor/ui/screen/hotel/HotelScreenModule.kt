/*
 * Dagger module that builds the hotel screen's offers repository, reviews repository and analytics
 * data holder. Every provider is marked FeatureScope, so each component of that scope creates one
 * instance and shares it with all of its consumers. The two repositories receive their
 * collaborators from the graph and take them as named arguments. The analytics holder has no
 * dependencies.
 */
package com.calbelor.ui.screen.hotel

import com.calbelor.api.CalbelorApi
import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.di.scope.FeatureScope
import com.calbelor.sdk.SearchRepository
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsData
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.calbelor.ui.screen.hotel.repo.HotelReviewsRepository
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.resources.ValueProvider
import com.ixdelia.utils.rx.RxSchedulers
import dagger.Module
import dagger.Provides

@Module
class HotelScreenModule {

    @Provides
    @FeatureScope
    fun provideHotelOffersRepository(
            initialData: HotelScreenInitialData,
            favoritesRepository: FavoritesRepository,
            filtersRepository: FiltersRepository,
            rxSchedulers: RxSchedulers,
            searchRepository: SearchRepository
    ): HotelOffersRepository {
        // Arguments are passed by name, so reordering HotelOffersRepository's constructor
        // parameters does not change this call.
        return HotelOffersRepository(
                rxSchedulers = rxSchedulers,
                initialData = initialData,
                favoritesRepository = favoritesRepository,
                filtersRepository = filtersRepository,
                searchRepository = searchRepository
        )
    }

    @Provides
    @FeatureScope
    fun provideReviewsRepository(
            initialData: HotelScreenInitialData,
            calbelorApi: CalbelorApi,
            deviceInfo: DeviceInfo,
            searchRepository: SearchRepository,
            valueProvider: ValueProvider
    ): HotelReviewsRepository {
        // The injected initialData is passed under the parameter name hotelScreenInitialData.
        return HotelReviewsRepository(
                hotelScreenInitialData = initialData,
                calbelorApi = calbelorApi,
                deviceInfo = deviceInfo,
                searchRepository = searchRepository,
                valueProvider = valueProvider
        )
    }

    @Provides
    @FeatureScope
    fun provideHotelScreenAnalyticsData(): HotelAnalyticsData {
        // Because of the scope, everything in the same feature component shares this one instance,
        // so data recorded by one consumer is visible to the others.
        return HotelAnalyticsData()
    }
}
