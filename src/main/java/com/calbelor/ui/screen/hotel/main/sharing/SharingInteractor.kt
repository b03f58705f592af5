/*
 * Builds, on demand, the data for sharing a hotel by chaining the first hotel data, the search
 * params and the first hotel link into one Single.
 */
package com.calbelor.ui.screen.hotel.main.sharing

import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.calbelor.ui.screen.hotel.sharing.SharingRepository
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Single
import javax.inject.Inject

/**
 * What the hotel screen shares: the hotel with its offers, the search it was found in and its
 * link, short when the shortener answers.
 */
class SharingInteractor @Inject constructor(
    private val hotelOffersRepository: HotelOffersRepository,
    private val sharingRepository: SharingRepository,
    private val stringProvider: StringProvider
) {

    /**
     * Nothing is read until subscription; missing search params, an empty link stream or any
     * failure ends the Single with an error and no fallback value. The sharing text puts the hotel
     * name and that same link into one string resource.
     */
    fun sharingViewModel(): Single<SharingViewModel> =
        hotelOffersRepository.hotelDataWithAllOffers.firstOrError()
            .flatMap { hotelData ->
                hotelOffersRepository.searchParams.toSingle().flatMap { searchParams ->
                    sharingRepository.observeHotelLink(hotelData.hotel.id, searchParams)
                        .firstOrError()
                        .map { hotelLink ->
                            SharingViewModel(
                                hotel = hotelData.hotel,
                                searchParams = searchParams,
                                offers = hotelData.offers,
                                url = hotelLink.link,
                                sharingText = stringProvider.getString(
                                    R.string.hl_hotel_sharing_text, hotelData.hotel.name, hotelLink.link
                                )
                            )
                        }
                }
            }
}
