/*
 * Connects the results screen's view to the interactor, the router and the event bus. On attach it
 * registers on the bus, shows the subscribe button's state and subscribes to the sorting type and
 * the results stream; on detach it unregisters. Results are built on the io scheduler and shown on
 * the ui one. Bus events from the side menu open filters, reset them, start a new search or toggle
 * the direction subscription, and subscription task events refresh the button. The rateChecked
 * flag belongs to this presenter instance.
 */
package ru.cyvatix.screen.results

import com.ixdelia.utils.rx.RxSchedulers
import com.squareup.otto.Subscribe
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import ru.cyvatix.BusProvider
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.otto_events.DirectionSubscribeEvent
import ru.cyvatix.otto_events.EmptyViewButtonClickedEvent
import ru.cyvatix.otto_events.FiltersOpenEvent
import ru.cyvatix.otto_events.FiltersResetClickedEvent
import ru.cyvatix.otto_events.subscriptions.SubscriptionTaskFailedEvent
import ru.cyvatix.otto_events.subscriptions.SubscriptionTaskSucceedEvent
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.repositories.subscriptions.CommonSubscriptionsRepository
import ru.cyvatix.repositories.subscriptions.DirectionSubscriptionsRepository
import ru.cyvatix.repositories.ticketdetails.ProposalTicketStorage
import ru.cyvatix.screen.results.ResultsInteractor.ResultsState
import ru.cyvatix.screen.searching.RateInteractor
import timber.log.Timber

/**
 * Shows the search as it goes and its results; the side menu's filter buttons reach it through
 * the bus. Once the results are first shown, the rating dialog is offered when it is due.
 */
class ResultsPresenter @Inject constructor(
    private val interactor: ResultsInteractor,
    private val router: ResultsRouter,
    private val rateInteractor: RateInteractor,
    private val rxSchedulers: RxSchedulers,
    private val proposalTicketStorage: ProposalTicketStorage,
    private val directionSubscriptionsRepository: DirectionSubscriptionsRepository,
    private val commonSubscriptionsRepository: CommonSubscriptionsRepository,
    private val searchParamsRepository: SearchParamsRepository
) : BasePresenter<ResultsContract.View>(), ResultsContract.Presenter {

    /**
     * Set on the first Results state and never cleared, so the rating dialog is considered at most
     * once per presenter, even though every filter or sorting change emits Results again.
     */
    private var rateChecked = false

    override fun attachView(view: ResultsContract.View) {
        super.attachView(view)
        // Registration and the unregistration in detachView must stay paired; while registered,
        // the @Subscribe handlers below may be called.
        BusProvider.getInstance().register(this)
        // Shown right away, before any subscription event, so the button starts in the right state
        // for the current search.
        showSubscribeButtonState()
        interactor.observeSortingType()
            .observeOn(rxSchedulers.ui())
            .subscribe({ getView()?.showSortingType(it) }, Timber::e)
            .addTo(disposables)
        // Subscribed on io because building the model does blocking work; results are observed on
        // ui so the view is touched only on the main thread.
        interactor.observeResults()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe(::showState, Timber::e)
            .addTo(disposables)
    }

    override fun detachView(retainInstance: Boolean) {
        // Unregistered before the base detach so that no bus handler reaches the view after it is
        // gone.
        BusProvider.getInstance().unregister(this)
        super.detachView(retainInstance)
    }

    override fun sortingClicked() {
        router.openSortingPicker()
    }

    override fun ticketClicked(sign: String) {
        // The chosen sign is put into the shared storage and counted before navigating, so the
        // opened screen can find it.
        proposalTicketStorage.setProposalId(sign)
        interactor.ticketOpened()
        // The Sapsan check picks between the two detail screens; any other proposal, or a sign not
        // found among the proposals, goes to the usual ticket details.
        if (interactor.isSapsanTicket(sign)) router.openSapsanTicket(sign) else router.openTicketDetails(sign)
    }

    /**
     * The side menu's subscribe button follows the search's direction, or stops following it; a
     * guest is asked to sign in first.
     */
    @Subscribe
    fun onDirectionSubscribe(event: DirectionSubscribeEvent) {
        // Without access, the toggle is never started and the login stub is shown instead.
        if (!commonSubscriptionsRepository.haveAccessToSubscriptions()) {
            router.showLoginStub()
            return
        }
        // The toggle runs asynchronously; its result is only logged on error, and the button is
        // refreshed again by the task succeed and failed handlers.
        directionSubscriptionsRepository.toggle(searchParamsRepository.searchParams, event.subscriptionSource)
            .subscribe({}, Timber::e)
            .addTo(disposables)
        // Refreshed immediately after starting the toggle, so the button reflects whatever state
        // the repository reports at once.
        showSubscribeButtonState()
    }

    @Subscribe
    fun onSubscriptionTaskSucceed(event: SubscriptionTaskSucceedEvent) {
        showSubscribeButtonState()
    }

    @Subscribe
    fun onSubscriptionTaskFailed(event: SubscriptionTaskFailedEvent) {
        showSubscribeButtonState()
        // The state is refreshed before the error is shown, so the button is back in place when
        // the message appears.
        view?.showSubscriptionError()
    }

    private fun showSubscribeButtonState() {
        view?.setSubscribeButtonState(directionSubscriptionsRepository.buttonState(searchParamsRepository.searchParams))
    }

    @Subscribe
    fun onFiltersOpen(event: FiltersOpenEvent) {
        router.openFilters()
    }

    @Subscribe
    fun onFiltersReset(event: FiltersResetClickedEvent) {
        interactor.resetFilters()
    }

    /**
     * The empty results' "Search again".
     */
    @Subscribe
    fun onSearchAgain(event: EmptyViewButtonClickedEvent) {
        interactor.searchAgain()
    }

    private fun showState(state: ResultsState) {
        // States arriving while no view is attached are dropped, not queued.
        val view = view ?: return
        when (state) {
            is ResultsState.Searching -> view.showSearching(state.foundCount)
            is ResultsState.Results -> {
                view.showResults(state.viewModel)
                checkRateDialog()
            }
            is ResultsState.Empty -> view.showEmpty(state.title)
            is ResultsState.Error -> view.showSearchError()
        }
    }

    /**
     * The flag is set before the check, so even when the dialog isn't due it is never asked again
     * for this presenter.
     */
    private fun checkRateDialog() {
        if (rateChecked) return
        rateChecked = true
        if (rateInteractor.isNeedToShowRateDialog) {
            rateInteractor.scheduleRateDialogDisplay()
            router.showRateDialog()
        }
    }
}
