/*
 * Holds the detailed tab's list items, which the interactor builds in a fixed order, and the
 * actions that the item views push through a shared relay.
 */
package com.calbelor.ui.screen.hotel.reviews.detailed

import com.calbelor.api.model.HotelReview

/**
 * The detailed reviews list of one gate, and what a tap on it asks for.
 */
object DetailedReviewsModel {

    /**
     * initialPosition indexes into items. It is 0 when the opening review is not in the list.
     */
    data class ViewModel(
        val items: List<Item>,
        val initialPosition: Int
    ) {

        sealed class Item {

            object Header : Item()

            data class GateSelector(
                val gates: List<HotelReview.Gate>,
                val selectedGate: HotelReview.Gate
            ) : Item()

            data class TrustedGate(val gate: HotelReview.Gate) : Item()

            data class Review(val review: HotelReview) : Item()

            data class Footer(val gate: HotelReview.Gate) : Item()
        }
    }

    sealed class ScreenAction {

        data class OnGateReviewsClick(val gate: HotelReview.Gate) : ScreenAction()

        data class OnLogoClick(val gate: HotelReview.Gate, val link: String) : ScreenAction()

        /**
         * Carries the whole selector model, so the picker gets every gate and the current one.
         */
        data class OnGateLabelClick(val data: ViewModel.Item.GateSelector) : ScreenAction()
    }
}
