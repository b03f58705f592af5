/*
 * Data of the hotel group screen: the hotels it opens with, the list it shows, and the actions its
 * view sends.
 */
package com.calbelor.ui.screen.search.map.hotelgroup

import com.calbelor.sdk.model.GodHotel
import com.calbelor.ui.view.hotel.HotelListItemViewModel

/**
 * The hotels of one map marker, listed together.
 */
interface HotelGroupModel {

    /**
     * Each time it rebuilds the list, the presenter maps each of these hotels to one row, in the
     * same order.
     */
    data class InitialData(val hotels: List<GodHotel>)

    /**
     * [items] are the rows of the list.
     */
    data class ViewModel(val items: List<Any>)

    sealed class ViewAction {
        /**
         * The hotels now on screen, each with its position in the list.
         */
        data class OnListScrolled(val impressions: List<Pair<Int, GodHotel>>) : ViewAction()
        data class OnItemClicked(val model: HotelListItemViewModel, val page: Int) : ViewAction()
        data class OnLikeClicked(val model: HotelListItemViewModel) : ViewAction()
        data class OnInteractionHappened(val model: HotelListItemViewModel, val page: Int) : ViewAction()
        object OnCloseButtonClicked : ViewAction()
        /**
         * The presenter toggles the model's favourite state on this action without asking again.
         */
        data class OnRemoveFromFavoritesConfirm(val model: HotelListItemViewModel) : ViewAction()
    }
}
