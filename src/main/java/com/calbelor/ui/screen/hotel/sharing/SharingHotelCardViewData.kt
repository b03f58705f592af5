/*
 * Holds a hotel plus an optional offer, currency and dates; if any of these is null, the card's
 * price is hidden.
 */
package com.calbelor.ui.screen.hotel.sharing

import com.calbelor.api.model.Hotel
import com.calbelor.api.model.Proposal
import org.threeten.bp.LocalDate

data class SharingHotelCardViewData(
	val hotel: Hotel,
	val offer: Proposal?,
	val currency: String?,
	val checkIn: LocalDate?,
	val checkOut: LocalDate?
)
