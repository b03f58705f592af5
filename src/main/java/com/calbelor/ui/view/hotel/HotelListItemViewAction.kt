/*
 * Events a hotel row posts to the list's relay; each carries the row's model so the receiver knows
 * which hotel is meant.
 */
package com.calbelor.ui.view.hotel

/**
 * What a hotel row reports; [page] is the photo page shown when it happened.
 */
sealed class HotelListItemViewAction {
    data class Clicked(val model: HotelListItemViewModel, val page: Int) : HotelListItemViewAction()
    data class LikeClicked(val model: HotelListItemViewModel) : HotelListItemViewAction()
    data class InteractionHappened(val model: HotelListItemViewModel, val page: Int) : HotelListItemViewAction()
}
