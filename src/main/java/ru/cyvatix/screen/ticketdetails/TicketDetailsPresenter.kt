/*
 * Drives the ticket screen. On attach it registers on the bus and loads the view model on the io
 * scheduler, then delivers it with the subscription state on the ui scheduler. setTicketHash must
 * be called before attach, because the interactor loads by that id. Buying first selects the terms
 * on the interactor, then opens either in-app booking or the agency's site.
 */
package ru.cyvatix.screen.ticketdetails

import com.ixdelia.utils.rx.RxSchedulers
import com.squareup.otto.Subscribe
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import ru.cyvatix.BusProvider
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.otto_events.ticket.AgencyItemClickedEvent
import ru.cyvatix.otto_events.subscriptions.SubscriptionTaskFailedEvent
import ru.cyvatix.otto_events.subscriptions.SubscriptionTaskSucceedEvent
import ru.cyvatix.otto_events.ticket.AgencyOnlyWithBaggageCheckedEvent
import ru.cyvatix.screen.ticketdetails.interactor.TicketDetailsInteractor
import ru.cyvatix.screen.ticketdetails.model.TicketDetailsFlightItem
import timber.log.Timber

/**
 * Shows the opened ticket; its buy button buys with the cheapest terms, an agency's buy button
 * (through the bus) with that agency's terms; the baggage switch of the agencies reloads them.
 */
class TicketDetailsPresenter @Inject constructor(
    private val interactor: TicketDetailsInteractor,
    private val router: TicketDetailsRouter,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<TicketDetailsMvpView>() {

    /**
     * Starts false and survives reloads, so each load uses the switch's last state.
     */
    private var onlyWithBaggage = false

    fun setTicketHash(ticketHash: String) {
        // The hash is handed to the interactor as its proposal id.
        interactor.setProposalId(ticketHash)
    }

    override fun attachView(view: TicketDetailsMvpView) {
        super.attachView(view)
        // Registered only while a view is attached, so agency and baggage events reach this
        // presenter only then.
        BusProvider.getInstance().register(this)
        loadViewModel()
    }

    override fun detachView(retainInstance: Boolean) {
        BusProvider.getInstance().unregister(this)
        super.detachView(retainInstance)
    }

    /**
     * Follows the ticket's price, or stops following it; a guest is asked to sign in first.
     */
    fun onSubscribeTicketClicked() {
        if (!interactor.haveAccessToSubscriptions()) {
            router.showLoginStub()
            return
        }
        // The completion callback does nothing; the new state reaches the view through the
        // subscription task events.
        interactor.toggleTicketSubscription()
            .subscribe({}, Timber::e)
            .addTo(disposables)
    }

    @Subscribe
    fun onSubscriptionTaskSucceed(event: SubscriptionTaskSucceedEvent) {
        // view is null while detached, and then nothing is shown.
        view?.showTicketSubscribed(interactor.isTicketSubscribed())
    }

    @Subscribe
    fun onSubscriptionTaskFailed(event: SubscriptionTaskFailedEvent) {
        view?.showSubscriptionError()
    }

    fun onBuyButtonClicked() {
        // The interactor's best terms give the gate key and the terms key that an agency click
        // would otherwise supply.
        val (gateKey, termsKey) = interactor.bestTerms()
        buy(gateKey, termsKey)
    }

    fun onFlightClicked(item: TicketDetailsFlightItem) {
        // The segment position comes from the clicked row, and the trip class from the interactor.
        router.openFlightInfo(item.flight, interactor.tripClass, item.segmentPosition)
    }

    @Subscribe
    fun onAgencyClicked(event: AgencyItemClickedEvent) {
        buy(event.gateKey, event.termsKey)
    }

    @Subscribe
    fun onOnlyWithBaggageChecked(event: AgencyOnlyWithBaggageCheckedEvent) {
        // The flag is stored before reloading, so later loads keep it.
        onlyWithBaggage = event.isChecked
        loadViewModel()
    }

    private fun loadViewModel() {
        interactor.loadViewModel(onlyWithBaggage)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe({
                // getView() may be null by the time the result arrives, so both calls are
                // null-safe.
                getView()?.bindData(it)
                getView()?.showTicketSubscribed(interactor.isTicketSubscribed())
            }, Timber::e)
            .addTo(disposables)
    }

    private fun buy(gateKey: String, termsKey: String) {
        // The terms are selected on the interactor before either screen opens, whichever route
        // follows.
        interactor.selectTerms(gateKey, termsKey)
        // Gates the interactor marks as assisted open in-app booking by gate key; any other gate
        // opens the browser with the agency's name.
        if (interactor.isAssisted(gateKey)) {
            router.openAssistedBooking(gateKey)
        } else {
            router.openPurchaseBrowser(interactor.agencyName(gateKey))
        }
    }
}
