/*
 * Rows of the offers list, one adapter view type per subclass: a header, then its group's offers,
 * then a footer that can toggle the group, or a lone ToughFiltersListItem when the filters leave
 * nothing.
 */
package com.calbelor.ui.screen.hotel.offers

import com.calbelor.ui.screen.hotel.offers.view.offer.OfferModel
import com.calbelor.ui.screen.hotel.offers.view.room.RoomViewModel

/**
 * A row of the offers list.
 */
sealed class ListItem {

    /**
     * A group's header: an agency's name; a room type's has none.
     */
    data class RoomHeaderListItem(val title: String?) : ListItem() {

        companion object {

            /**
             * A room type's header always gets a null title, which the adapter shows as empty
             * text.
             */
            fun fromRoomModel(model: RoomViewModel.RoomModel) = RoomHeaderListItem(null)

            fun fromAgencyModel(model: RoomViewModel.AgencyModel) = RoomHeaderListItem(model.gateName)
        }
    }

    data class OfferListItem(val offer: OfferModel) : ListItem()

    /**
     * A group's footer: [text] (null for none) expands or collapses the group of [roomTypeId].
     */
    data class RoomFooterListItem(
        val roomTypeId: Int,
        val text: String?,
        val hasDivider: Boolean
    ) : ListItem()

    object ToughFiltersListItem : ListItem()
}
