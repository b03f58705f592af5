/*
 * Sealed states of the best offer segment. Loading, Error and NoActiveSearch share
 * BestOfferInitial, so all pre-offer states can be tested at once. SoldOut and NoRooms follow a
 * finished search. Only BestOffer carries data.
 */
package com.calbelor.ui.screen.hotel.main.segment.bestoffer

import com.calbelor.api.model.Proposal
import com.calbelor.sdk.model.SearchParams
import com.calbelor.ui.screen.hotel.Model
import com.calbelor.ui.screen.hotel.offers.view.upsale.UpsaleModel

/**
 * State of the best offer segment. The BestOfferInitial states are those before any offer of the
 * hotel is known.
 */
sealed class BestOfferModel : Model() {

    /**
     * Has no instances of its own; only its three objects extend it.
     */
    sealed class BestOfferInitial : BestOfferModel()

    /**
     * The search is still looking for the hotel's offers.
     */
    object Loading : BestOfferInitial()

    /**
     * The search failed.
     */
    object Error : BestOfferInitial()

    /**
     * No search runs for the hotel (opened from favorites).
     */
    object NoActiveSearch : BestOfferInitial()

    /**
     * The search finished and the hotel is sold out for the dates.
     */
    object SoldOut : BestOfferModel()

    /**
     * The search finished without offers for the hotel.
     */
    object NoRooms : BestOfferModel()

    /**
     * The cheapest offer, or the upsale's offer when the upsale is chosen; upsale is null when no
     * dearer offer comes with more.
     */
    data class BestOffer(
        val offer: Proposal,
        val searchParams: SearchParams,
        val upsale: UpsaleModel?
    ) : BestOfferModel()
}
