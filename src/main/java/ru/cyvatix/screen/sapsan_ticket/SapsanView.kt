/*
 * Calls the Sapsan screen accepts: show a built model, or report no internet, a general error or a
 * passed ticket date.
 */
package ru.cyvatix.screen.sapsan_ticket

import com.hannesdorfmann.mosby.mvp.MvpView
import ru.cyvatix.screen.sapsan_ticket.model.SapsanViewModel

/**
 * The Sapsan train screen: the shown train with its variants and the price of the buy button.
 */
interface SapsanView : MvpView {
    fun bindData(model: SapsanViewModel)
    fun showNoInternetErrorMessage()
    fun showDefaultError()
    fun showTicketDatePassedMessage()
}
