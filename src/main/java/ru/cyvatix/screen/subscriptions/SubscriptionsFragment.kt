/*
 * Rebuilds two plain view lists from the subscriptions database whenever the currency rates are
 * ready or a subscription task ends. Row clicks post bus events that this fragment handles itself
 * while it is registered, from onResume to onPause. A direction click starts a new search and
 * opens the results; a remove click unsubscribes through the repository. Ticket removal skips the
 * bus and calls its repository directly. All Rx work goes into one CompositeDisposable that is
 * cleared with the view.
 */
package ru.cyvatix.screen.subscriptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.squareup.otto.Subscribe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import kotlinx.android.synthetic.main.fragment_subscriptions.*
import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.constants.SearchSource
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.db.objects.subscriptions.DirectionSubscriptionDBModel
import ru.cyvatix.db.objects.subscriptions.TicketSubscriptionDBModel
import ru.cyvatix.di.AppComponent
import ru.cyvatix.navigation.SearchTab
import ru.cyvatix.otto_events.DirectionClickedEvent
import ru.cyvatix.otto_events.DirectionRemoveClickedEvent
import ru.cyvatix.otto_events.EmptyViewButtonClickedEvent
import ru.cyvatix.otto_events.subscriptions.SubscriptionTaskFailedEvent
import ru.cyvatix.otto_events.subscriptions.SubscriptionTaskSucceedEvent
import ru.cyvatix.screen.results.ResultsFragment
import ru.cyvatix.ui.views.EmptyView
import ru.cyvatix.utils.PriceUtil
import timber.log.Timber

/**
 * The followed directions and tickets kept on the device, each with its price when followed; a
 * direction searches again, and either can be removed. With none, the empty view's button opens the
 * search form.
 */
class SubscriptionsFragment : Fragment() {

    /**
     * Read when the fragment object is constructed, so the app component must already exist at
     * that moment.
     */
    private val appComponent = AppComponent.get()
    /**
     * Cleared rather than disposed in onDestroyView, so the same container still accepts work
     * after the view is recreated.
     */
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_subscriptions, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The two empty views keep their types for the life of the view; showSubscriptions only
        // toggles their visibility.
        directionsEmptyView.setType(EmptyView.TYPE_SUBSCRIPTIONS)
        ticketsEmptyView.setType(EmptyView.TYPE_TICKET_SUBSCRIPTIONS)
    }

    override fun onResume() {
        super.onResume()
        // Events posted while paused reach no handler here, because registration lasts only until
        // onPause.
        BusProvider.getInstance().register(this)
        // A direction's price is in rubles, shown in the app's currency once the rates are loaded.
        appComponent.currencyRatesRepository().withRates(Single.just(Unit))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ showSubscriptions() }, Timber::e)
            .addTo(disposables)
    }

    override fun onPause() {
        BusProvider.getInstance().unregister(this)
        super.onPause()
    }

    override fun onDestroyView() {
        // Cancels a pending wait for rates and any unsubscribe still running, so their callbacks
        // never touch views that are gone.
        disposables.clear()
        super.onDestroyView()
    }

    @Subscribe
    fun onDirectionClicked(event: DirectionClickedEvent) {
        // Only the segments, passengers and trip class are taken from the saved direction; the
        // currency comes from the current preference.
        val direction = event.direction.parsedSearchParams
        val searchParams = SearchParams.Builder()
            .segments(direction.segments)
            .passengers(direction.passengers)
            .tripClass(direction.tripClass)
            .currency(appComponent.appPreferences().currency.get())
            .source(SearchSource.SEARCH_FORM.searchParamsSource)
            .build()
        appComponent.searchManager().prepareAndStartSearch(searchParams, SearchSource.SEARCH_FORM)
        appComponent.appRouter().openScreen(ResultsFragment())
    }

    /**
     * The empty lists' button starts a search: the search tab's form opens.
     */
    @Subscribe
    fun onEmptyViewButtonClicked(event: EmptyViewButtonClickedEvent) {
        // requireActivity throws if the fragment is detached; these handlers only run between
        // onResume and onPause, when it is attached.
        appComponent.appRouter().openScreen(SearchTab.createRootFragment(requireActivity()), SearchTab)
    }

    @Subscribe
    fun onDirectionRemoveClicked(event: DirectionRemoveClickedEvent) {
        // The completion callback does nothing, so the lists change only when showSubscriptions
        // runs again.
        appComponent.directionSubscriptionsRepository().unsubscribe(event.directionData, SOURCE)
            .subscribe({}, Timber::e)
            .addTo(disposables)
    }

    @Subscribe
    fun onSubscriptionTaskSucceed(event: SubscriptionTaskSucceedEvent) {
        // A success and a failure both redraw from the database, so the lists show whatever the
        // task left stored.
        showSubscriptions()
    }

    @Subscribe
    fun onSubscriptionTaskFailed(event: SubscriptionTaskFailedEvent) {
        showSubscriptions()
    }

    private fun showSubscriptions() {
        // Reads both lists synchronously on the calling thread, which is the main thread for every
        // caller here.
        val database = appComponent.subscriptionsDBHandler()
        val directions = database.directions()
        directionsEmptyView.visibility = if (directions.isEmpty()) View.VISIBLE else View.GONE
        // Old rows are removed first, so repeated calls never duplicate rows.
        directionsList.removeAllViews()
        // Each direction's index goes into its remove event. A stored price is converted from
        // rubles to the app's currency and then cut to an Int; a null price gives a row with no
        // price text.
        directions.forEachIndexed { position, direction ->
            directionsList.addView(row(route(direction.origin, direction.destination, direction.departDate, direction.returnDate),
                direction.price?.let { appComponent.currencyRatesRepository().fromRubles(it.toLong()).toInt() },
                { BusProvider.getInstance().post(DirectionClickedEvent(direction)) },
                { BusProvider.getInstance().post(DirectionRemoveClickedEvent(direction, position)) }))
        }
        // Ticket prices are shown as stored, with no currency conversion.
        val tickets = database.tickets()
        ticketsEmptyView.visibility = if (tickets.isEmpty()) View.VISIBLE else View.GONE
        ticketsList.removeAllViews()
        // Ticket rows get a null click handler, so only their remove button responds.
        tickets.forEach { ticket ->
            ticketsList.addView(row(route(ticket.origin, ticket.destination, ticket.departDate, ticket.returnDate),
                ticket.price, null) { removeTicket(ticket) })
        }
    }

    /**
     * Unlike a direction, a ticket is removed here directly, with no bus event in between.
     */
    private fun removeTicket(ticket: TicketSubscriptionDBModel) {
        appComponent.commonSubscriptionsRepository().unsubscribeTicket(ticket, SOURCE)
            .subscribe({}, Timber::e)
            .addTo(disposables)
    }

    private fun row(title: String, price: Int?, onClick: (() -> Unit)?, onRemove: () -> Unit): View {
        // directionsList is passed only as the parent for layout params; the row is not attached,
        // because the caller adds it to either list.
        val row = layoutInflater.inflate(R.layout.item_subscription, directionsList, false)
        row.findViewById<TextView>(R.id.tvSubscriptionRoute).text = title
        row.findViewById<TextView>(R.id.tvSubscriptionPrice).text = price?.let { PriceUtil.formatPriceWithCurrency(it.toLong(), 1) }
        // Without a click handler the row gets no listener, so tapping it does nothing.
        onClick?.let { click -> row.setOnClickListener { click() } }
        row.findViewById<Button>(R.id.btnSubscriptionRemove).setOnClickListener { onRemove() }
        return row
    }

    /**
     * A one-way trip shows only its departure date; a return trip shows "depart – return" joined
     * by an en dash.
     */
    private fun route(origin: String, destination: String, departDate: String, returnDate: String?): String =
        getString(R.string.subscriptions_route, origin, destination, listOfNotNull(departDate, returnDate).joinToString(" – "))

    private companion object {
        // The same source tag is passed with every unsubscribe from this screen.
        const val SOURCE = "subscriptions"
    }
}
