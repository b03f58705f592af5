/*
 * Events sent up the offers screen's action relay; the adapter emits toggle, photos, book and
 * reset-filters, each carrying only the ids and data its handler needs.
 */
package com.calbelor.ui.screen.hotel.offers

import com.calbelor.api.model.RoomType

/**
 * What the user does on the offers list.
 */
sealed class OffersUiAction {

    data class OnToggleExpandClick(val roomTypeId: Int) : OffersUiAction()

    data class OnShowRoomPhotos(val roomType: RoomType?, val photos: List<Long>) : OffersUiAction()

    data class OnBook(val offerId: Int) : OffersUiAction()

    data class OnOutdatedOfferClicked(
        val roomId: Int,
        val gateId: Int,
        val searchTimeStamp: Long,
        val expirationTimeout: Long
    ) : OffersUiAction()

    object OnResetFiltersClick : OffersUiAction()

    object OnFiltersClick : OffersUiAction()
}
