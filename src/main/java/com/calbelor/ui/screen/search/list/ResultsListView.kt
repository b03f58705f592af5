/*
 * The view is bound with rows of mixed types (hotel models, placeholders and ResultsItemModel
 * cards) and reports what the user does as one stream.
 */
package com.calbelor.ui.screen.search.list

import com.calbelor.sdk.model.GodHotel
import com.calbelor.ui.view.hotel.HotelListItemViewModel
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface ResultsListView : MvpView {

    fun bindTo(items: List<Any>)

    fun observeViewActions(): Observable<ViewAction>

    sealed class ViewAction {
        /**
         * The hotels now on screen, each with its position in the list.
         */
        data class ListScrolled(val impressions: List<Pair<Int, GodHotel>>) : ViewAction()
        data class HotelClicked(val model: HotelListItemViewModel, val page: Int) : ViewAction()
        data class LikeClicked(val model: HotelListItemViewModel) : ViewAction()
        // The presenter answers it by removing that card from the interactor's rows.
        data class CardClosed(val model: ResultsItemModel) : ViewAction()
    }
}
