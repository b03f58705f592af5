/*
 * update starts two independent loads, confirmed bookings and probable ones. Each booking is
 * paired with its agency contact before the switch to the main thread, and show rebuilds one list
 * from the pairs. The approve and reject buttons run decide, which sends the choice and then calls
 * update again, so both lists reload. Every subscription goes into one CompositeDisposable that is
 * cleared when the view is destroyed, so no callback reaches a dead view.
 */
package ru.cyvatix.screen.bookings

import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import ru.cyvatix.base.R
import ru.cyvatix.db.bookings.BookingDbModel
import ru.cyvatix.db.objects.PartnerDbModel
import ru.cyvatix.di.AppComponent
import ru.cyvatix.ui.fragment.BaseFragment
import timber.log.Timber

/**
 * The signed-in user's bookings and, above them, the probable ones (bookings made on an agency's
 * site after the user's click), each with buttons to confirm or disown it. Each row shows the
 * route, the agency and price, and the agency's support contact from the partners' info. Opened
 * from the profile: `appRouter.openScreen(BookingsFragment.newInstance())`.
 */
class BookingsFragment : BaseFragment() {

    /**
     * Taken from AppComponent when the fragment object is constructed, not when its view is
     * created.
     */
    private val bookingsRepository = AppComponent.get().bookingsRepository()
    private val probableBookingsRepository = AppComponent.get().probableBookingsRepository()
    private val partnersInfoRepository = AppComponent.get().partnersInfoRepository()
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_bookings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.title = getString(R.string.bookings_title)
        // Runs on every view creation, so returning to the screen reloads both lists.
        update()
    }

    override fun onDestroyView() {
        // clear keeps the container usable, so a later view can add subscriptions again; dispose
        // would cancel them at once.
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Both lists from the server; the bookings show the stored ones first.
     */
    private fun update() {
        bookingsRepository.getAll(true)
            .map { bookings -> bookings.map { it to contactOf(it) } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ show(R.id.bookingsList, it, false) }, Timber::e)
            .addTo(disposables)
        probableBookingsRepository.getProbableBookings(true)
            .map { bookings -> bookings.map { it to contactOf(it) } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Marked only after a successful load; a failed load is just logged and marks
                // nothing.
                show(R.id.probableBookingsList, it, true)
                probableBookingsRepository.markBookingsAsShown()
            }, Timber::e)
            .addTo(disposables)
    }

    /**
     * The agency's first phone and first e-mail, or null when the partners' info has no such agency.
     */
    private fun contactOf(booking: BookingDbModel): String? =
        partnersInfoRepository.getPartnerInfoSync(booking.getTicket().gateId)?.let { partner ->
            listOfNotNull(
                partner.phoneNumbers?.split(PartnerDbModel.PHONE_SEPARATOR)?.first(),
                partner.emails?.split(PartnerDbModel.EMAIL_SEPARATOR)?.first()
            ).joinToString(", ")
        }

    /**
     * Does nothing when the fragment has no view; otherwise replaces the list's rows with one row
     * per booking.
     */
    private fun show(listId: Int, bookings: List<Pair<BookingDbModel, String?>>, probable: Boolean) {
        val list = view?.findViewById<LinearLayout>(listId) ?: return
        list.removeAllViews()
        bookings.forEach { (booking, contact) ->
            val row = layoutInflater.inflate(R.layout.view_booking, list, false)
            // The route is every segment as origin – destination date, joined by commas.
            row.findViewById<TextView>(R.id.tvBookingRoute).text =
                booking.segments.joinToString(", ") { "${it.origin} – ${it.destination} ${it.date}" }
            val ticket = booking.getTicket()
            // The currency is upper-cased with the English locale, so the result does not depend
            // on the device language; the booking date uses the device's date format.
            row.findViewById<TextView>(R.id.tvBookingTicket).text = getString(
                R.string.booking_ticket, ticket.gateLabel, ticket.price, ticket.currency.toUpperCase(Locale.ENGLISH),
                DateFormat.getDateFormat(requireContext()).format(booking.bookingDate)
            )
            val contactView = row.findViewById<TextView>(R.id.tvBookingAgencyContact)
            contactView.text = contact?.let { getString(R.string.booking_agency_contact, it) }
            // Hidden both for a missing contact and for an empty one.
            contactView.visibility = if (contact.isNullOrEmpty()) View.GONE else View.VISIBLE
            // Only probable bookings show the approve and reject buttons.
            row.findViewById<View>(R.id.bookingButtons).visibility = if (probable) View.VISIBLE else View.GONE
            row.findViewById<View>(R.id.btnApproveBooking).setOnClickListener {
                // Both buttons act on the booking's server id.
                decide(probableBookingsRepository.approveProbableBooking(booking.serverId))
            }
            row.findViewById<View>(R.id.btnRejectBooking).setOnClickListener {
                decide(probableBookingsRepository.rejectProbableBooking(booking.serverId))
            }
            list.addView(row)
        }
    }

    /**
     * A failed decision is only logged and the lists stay as they are; success reloads both lists.
     */
    private fun decide(decision: Completable) {
        decision
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ update() }, Timber::e)
            .addTo(disposables)
    }

    companion object {
        /**
         * JvmStatic lets Java callers call newInstance on the class directly.
         */
        @JvmStatic
        fun newInstance(): BookingsFragment = BookingsFragment()
    }
}
