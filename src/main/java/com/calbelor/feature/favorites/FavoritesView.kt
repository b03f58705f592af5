/*
 * Contract between presenter and screen: the presenter pushes Loading or Content states through
 * bindTo and reacts to user actions emitted by viewActionsObservable.
 */
package com.calbelor.feature.favorites

import com.calbelor.api.model.City
import com.calbelor.feature.favorites.item.FavoriteItemModel
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface FavoritesView : MvpView {

    sealed class ViewModel {
        object Loading : ViewModel()
        /**
         * The items list may be empty when there are no favorites.
         */
        data class Content(val items: List<FavoriteItemModel>) : ViewModel()
    }

    sealed class ViewAction {
        data class CityClicked(val city: City) : ViewAction()
    }

    fun bindTo(model: ViewModel)
    fun viewActionsObservable(): Observable<ViewAction>
}
