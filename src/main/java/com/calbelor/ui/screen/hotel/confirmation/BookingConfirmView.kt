/*
 * Declares the screen's contract: the view binds a BookingConfirmViewModel, emits user actions for
 * the presenter, and shows currency and network-error dialogs.
 */
package com.calbelor.ui.screen.hotel.confirmation

import com.calbelor.api.model.RoomType
import com.calbelor.ui.view.recycler.ItemView
import com.ixdelia.mvp.MvpView

import io.reactivex.Observable

interface BookingConfirmView : MvpView, ItemView<BookingConfirmViewModel> {
    val viewActions: Observable<Action>

    sealed class Action {
        object OnConfirm : Action()
        object OnMapClick : Action()
        // roomType may be null, and an empty roomPhotos list opens the hotel gallery.
        data class OnShowPhotos(val roomType: RoomType?, val roomPhotos: List<Long>) : Action()
        object OnCurrencyChangeClick : Action()
        object OnRetrySearchClick : Action()
    }

    fun showChangeCurrencyDialog()

    fun showNetworkError()
}
