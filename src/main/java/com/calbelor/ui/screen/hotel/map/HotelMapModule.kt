/*
 * Supplies the map graph's POI-zone interactor, built from the API client, string resources and
 * the hotel screen's search parameters. The searchParams value is read from the repository at the
 * moment the interactor is built and is passed to it as is.
 */
package com.calbelor.ui.screen.hotel.map

import com.calbelor.api.CalbelorApi
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.calbelor.ui.screen.map.poizone.selector.PoiZoneSelectorInteractor
import com.ixdelia.utils.resources.StringProvider
import dagger.Module
import dagger.Provides

@Module
class HotelMapModule {

    /**
     * The POI zones around the searched point, when the hotel was opened from a search.
     */
    @Provides
    fun providePoiZoneSelectorInteractor(
        api: CalbelorApi,
        hotelOffersRepository: HotelOffersRepository,
        stringProvider: StringProvider
    ): PoiZoneSelectorInteractor = PoiZoneSelectorInteractor(api, hotelOffersRepository.searchParams, stringProvider)
}
