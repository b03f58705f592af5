/*
 * Merges the hotel's full and filtered offers, a local reset flag and the search's currency into
 * the offers list's model. Both streams use combineLatest, so they emit once every source has
 * emitted and again on each change.
 */
package com.calbelor.ui.screen.hotel.offers

import com.calbelor.api.model.Proposal
import com.calbelor.di.scope.FeatureScope
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.kotlin.roomPhotoIds
import com.calbelor.ui.screen.hotel.offers.view.offer.OfferModel
import com.calbelor.ui.screen.hotel.offers.view.room.RoomViewModel
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Observables
import javax.inject.Inject

/**
 * The hotel's offers for the offers list, grouped by agency, cheapest first. The offers are the
 * ones the search filters leave, or all of them once the filters are reset here.
 */
@FeatureScope
class OffersInteractor @Inject constructor(
    private val hotelOffersRepository: HotelOffersRepository,
    private val searchRepository: SearchRepository
) {

    /**
     * Starts false so combineLatest can emit before any reset; it is only ever set to true, so a
     * reset lasts as long as this interactor.
     */
    private val filtersReset = BehaviorRelay.createDefault(false)

    fun getFilteredOffersStream(): Observable<List<Proposal>> {
        return Observables.combineLatest(
            hotelOffersRepository.hotelDataWithAllOffers,
            hotelOffersRepository.hotelDataWithFilteredOffers,
            filtersReset
        ) { all, filtered, reset ->
            if (reset) all.offers else filtered.offers
        }
    }

    fun getRoomModelStream(): Observable<OffersViewModel> {
        return Observables.combineLatest(
            hotelOffersRepository.hotelDataWithAllOffers,
            getFilteredOffersStream(),
            searchRepository.searchStream.map { it.initialData.searchParams.additionalData.currency }
        ) { all, offers, currency ->
            val models = offers.map { OfferModel(all.offers.indexOf(it), it, currency, all.hotel.roomPhotoIds(it)) }
            // Filters that leave none of ten offers give just ToughFilters, and a hotel with no
            // offers at all gives an empty list. Gates with offers at 120 and 90, and at 100,
            // become [90, 120] then [100], each group placed by its cheapest offer.
            val rooms = when {
                models.isEmpty() && all.offers.isNotEmpty() -> listOf(RoomViewModel.ToughFilters)
                else -> models.groupBy { it.offer.gate }
                    .map { (gate, gateOffers) ->
                        RoomViewModel.AgencyModel(gate.name, gateOffers.sortedBy { it.offer.price })
                    }
                    .sortedBy { it.offers.first().offer.price }
            }
            // Filters count as initial when nothing is filtered out, e.g. 10 of 10 offers.
            OffersViewModel(
                rooms = rooms,
                groupByPrice = false,
                isFiltersInInitialState = offers.size == all.offers.size
            )
        }
    }

    fun resetFilters() {
        filtersReset.accept(true)
    }

    /**
     * Uses the full list's first emission; an id outside that list makes the Single fail.
     */
    fun getOfferById(offerId: Int): Single<Proposal> {
        return hotelOffersRepository.hotelDataWithAllOffers
            .firstOrError()
            .map { it.offers[offerId] }
    }
}
