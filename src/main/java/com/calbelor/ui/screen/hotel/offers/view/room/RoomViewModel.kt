/*
 * Sealed, so a when over a group must handle all four kinds; the offers interactor builds agency
 * groups, each sorted cheapest first, and ToughFilters.
 */
package com.calbelor.ui.screen.hotel.offers.view.room

import com.calbelor.api.model.RoomType
import com.calbelor.ui.screen.hotel.offers.view.offer.OfferModel

/**
 * A group of the offers list: the offers of one room type or of one agency, a single offer when
 * they go by price, or the note that the filters leave no offer.
 */
sealed class RoomViewModel {

    data class RoomModel(val roomType: RoomType?, val offers: List<OfferModel>) : RoomViewModel()

    data class AgencyModel(val gateName: String, val offers: List<OfferModel>) : RoomViewModel()

    data class PriceModel(val offer: OfferModel) : RoomViewModel()

    object ToughFilters : RoomViewModel()
}
