/*
 * The calls the ticket presenter makes on its screen: bind the loaded model, show whether the
 * ticket is followed, and report a failed subscription task.
 */
package ru.cyvatix.screen.ticketdetails

import com.hannesdorfmann.mosby.mvp.MvpView
import ru.cyvatix.screen.ticketdetails.model.TicketDetailsViewModel

interface TicketDetailsMvpView : MvpView {

    fun bindData(model: TicketDetailsViewModel)

    fun showTicketSubscribed(subscribed: Boolean)

    fun showSubscriptionError()
}
