/*
 * Combines the search state, the hotel's filtered offers and the upsale toggle into one best-offer
 * model, and holds the latest model in a behavior relay. The model is recomputed whenever any of
 * the three emits. The toggle starts false, so a best offer first shows the cheapest offer. The
 * subscription starts in the constructor and lives until destroy.
 */
package com.calbelor.ui.screen.hotel.main.segment.bestoffer

import com.calbelor.api.model.Proposal
import com.calbelor.di.scope.FeatureScope
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.RoomsAvailability
import com.calbelor.sdk.model.Search
import com.calbelor.ui.screen.hotel.offers.view.upsale.UpsaleModel
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.calbelor.utils.CompositeDisposableComponent
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.rxkotlin.Observables
import timber.log.Timber
import javax.inject.Inject

/**
 * The hotel's best offer from the current search: its cheapest offer, and an upsale (a dearer
 * offer with a richer meal or free cancellation) that may be chosen in its place.
 */
@FeatureScope
class BestOfferInteractor @Inject constructor(
    private val hotelOffersRepository: HotelOffersRepository,
    private val searchRepository: SearchRepository
) : CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    private val bestOfferModel = BehaviorRelay.create<BestOfferModel>()

    /**
     * The default value lets combineLatest emit before the user ever touches the upsale.
     */
    private val upsaleSelected = BehaviorRelay.createDefault(false)

    init {
        observeBestOffer()
    }

    fun getBestOfferModel(): BehaviorRelay<BestOfferModel> = bestOfferModel

    fun switchUpsaleState(upsaleModel: UpsaleModel) {
        // Inverts the flag of the model the view sent, not the relay's current value.
        upsaleSelected.accept(!upsaleModel.isSelected)
    }

    private fun observeBestOffer() {
        Observables.combineLatest(
            searchRepository.searchStream,
            hotelOffersRepository.hotelDataWithFilteredOffers,
            upsaleSelected
        ) { search, hotelData, isUpsaleSelected -> toBestOfferModel(search, hotelData, isUpsaleSelected) }
            .subscribe(bestOfferModel::accept, Timber::w)
            .keepUntilDestroy()
    }

    private fun toBestOfferModel(search: Search, hotelData: GodHotel, isUpsaleSelected: Boolean): BestOfferModel {
        val bestOffer = hotelData.minPriceOffer
        // The order sets precedence. A failed search beats any offer, and an offer beats every
        // other search state. Sold out is reached only once the search is final and rooms are no
        // longer loading, and any other case ends as NoRooms.
        return when {
            search is Search.Error -> BestOfferModel.Error
            bestOffer != null -> {
                // For example, a best offer at 100 without free cancellation and a refundable one
                // at 120 give an upsale. Once it is selected, the 120 offer is shown, and upsale
                // still holds it.
                val upsale = upsaleOffer(hotelData.offers, bestOffer)?.let { UpsaleModel(it, isUpsaleSelected) }
                BestOfferModel.BestOffer(
                    offer = upsale?.takeIf { it.isSelected }?.offer ?: bestOffer,
                    searchParams = search.initialData.searchParams,
                    upsale = upsale
                )
            }
            search is Search.Initial || search is Search.Canceled -> BestOfferModel.NoActiveSearch
            search is Search.Progress || (search is Search.Results && !search.isFinal) ||
                hotelData.roomsAvailability == RoomsAvailability.LOADING -> BestOfferModel.Loading
            hotelData.roomsAvailability == RoomsAvailability.SOLD_OUT -> BestOfferModel.SoldOut
            else -> BestOfferModel.NoRooms
        }
    }

    /**
     * The cheapest offer dearer than the best one that has a richer meal, or free cancellation
     * where the best one has none.
     */
    private fun upsaleOffer(offers: List<Proposal>, bestOffer: Proposal): Proposal? = offers
        .filter { it.price > bestOffer.price }
        .filter {
            // An offer at the same price never qualifies. Among several candidates, minByOrNull
            // keeps the first of the cheapest.
            it.options.mealType.rank > bestOffer.options.mealType.rank ||
                (it.options.refundable && !bestOffer.options.refundable)
        }
        .minByOrNull { it.price }
}
