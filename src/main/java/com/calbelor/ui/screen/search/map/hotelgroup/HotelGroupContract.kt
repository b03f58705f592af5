/*
 * Contract of the hotel group screen. The view shows a list model, streams user actions, and shows
 * a dialog before a favourite hotel is removed.
 */
package com.calbelor.ui.screen.search.map.hotelgroup

import com.calbelor.ui.screen.search.map.hotelgroup.HotelGroupModel.ViewAction
import com.calbelor.ui.screen.search.map.hotelgroup.HotelGroupModel.ViewModel
import com.calbelor.ui.view.hotel.HotelListItemViewModel
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface HotelGroupContract {

    interface View : MvpView {

        fun bindTo(model: ViewModel)

        fun observeViewActions(): Observable<ViewAction>

        fun showDeleteFromFavoritesDialog(model: HotelListItemViewModel)
    }
}
