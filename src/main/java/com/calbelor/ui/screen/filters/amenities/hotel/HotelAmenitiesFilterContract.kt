/*
 * Declares both sides of the hotel amenities filter: the interactor emits view models and applies
 * toggles, and the view renders models and emits toggled item ids.
 */
package com.calbelor.ui.screen.filters.amenities.hotel

import com.calbelor.ui.screen.filters.FiltersItemModel
import com.calbelor.ui.view.recycler.ItemView
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface HotelAmenitiesFilterContract {

    interface Interactor {

        fun viewModel(): Observable<HotelAmenitiesFilterViewModel>

        fun toggleItem(item: String)
    }

    interface View : MvpView, ItemView<FiltersItemModel.HotelAmenitiesFilter> {

        fun bindTo(viewModel: HotelAmenitiesFilterViewModel)

        fun toggleItem(): Observable<String>
    }
}
