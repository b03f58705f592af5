/*
 * Defines the two sides the room amenities presenter connects: an interactor that streams view
 * models and takes toggles by item id, and a view that shows a model and emits tapped ids.
 */
package com.calbelor.ui.screen.filters.amenities.room

import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface RoomAmenitiesFilterContract {

    interface Interactor {

        fun viewModel(): Observable<RoomAmenitiesFilterViewModel>

        fun toggleItem(item: String)
    }

    interface View : MvpView {

        fun bindTo(viewModel: RoomAmenitiesFilterViewModel)

        /**
         * Emits the id string of each item the user taps.
         */
        fun toggleItem(): Observable<String>
    }
}
