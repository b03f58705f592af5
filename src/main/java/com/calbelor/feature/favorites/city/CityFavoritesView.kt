/*
 * Contract between CityFavoritesPresenter and its fragment: the presenter pushes ViewModel
 * snapshots through bindTo and reads HotelClicked taps from viewActionsObservable.
 */
package com.calbelor.feature.favorites.city

import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface CityFavoritesView : MvpView {

    /**
     * The city's name and its favourite hotels.
     */
    data class ViewModel(val cityName: String, val hotels: List<HotelItem>)

    data class HotelItem(val hotelId: Int, val name: String)

    sealed class ViewAction {
        data class HotelClicked(val hotelId: Int) : ViewAction()
    }

    fun bindTo(model: ViewModel)
    fun viewActionsObservable(): Observable<ViewAction>
}
