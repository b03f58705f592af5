/*
 * Opens screens from the ticket screen through the activity the provider currently holds. When
 * there is no activity, each call does nothing. The flight info opens as a bottom sheet through
 * the app router; the other two use the activities' own factory methods.
 */
package ru.cyvatix.screen.ticketdetails

import com.ixdelia.navigation.AppRouter
import javax.inject.Inject
import ru.cyvatix.base.R
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.assistedbooking.AssistedBookingActivity
import ru.cyvatix.screen.browser.BrowserActivity
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.flightinfo.FlightInfoFragment

/**
 * The screens a ticket opens: a flight's info in the modal sheet, the agency's site to buy, or
 * the in-app booking of an agency that offers it.
 */
class TicketDetailsRouter @Inject constructor(
    private val appRouter: AppRouter,
    activityProvider: BaseActivityProvider
) : BaseActivityRouter(activityProvider) {

    fun openFlightInfo(flight: Flight, tripClass: String, segmentPosition: Int) {
        // With no current activity the call returns quietly, and no screen opens.
        val activity = activityProvider.activity ?: return
        appRouter.openModalBottomSheet(
            FlightInfoFragment.create(flight, tripClass, segmentPosition),
            activity.getString(R.string.flight_info_title)
        )
    }

    fun openPurchaseBrowser(agencyName: String) {
        val activity = activityProvider.activity ?: return
        BrowserActivity.createPurchaseBrowser(activity, agencyName)
    }

    /**
     * Receives the gate key that the presenter's buy chose.
     */
    fun openAssistedBooking(gateId: String) {
        val activity = activityProvider.activity ?: return
        AssistedBookingActivity.create(activity, gateId)
    }
}
