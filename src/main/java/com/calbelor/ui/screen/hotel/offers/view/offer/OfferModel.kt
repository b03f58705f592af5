package com.calbelor.ui.screen.hotel.offers.view.offer

import com.calbelor.api.model.Proposal

/**
 * One offer of the hotel's offers list: [id] is its place among all the hotel's offers, priced in
 * [currency]; [roomPhotos] are its room's photos (none when its room type has none).
 */
data class OfferModel(
    val id: Int,
    val offer: Proposal,
    val currency: String,
    val roomPhotos: List<Long>
)
