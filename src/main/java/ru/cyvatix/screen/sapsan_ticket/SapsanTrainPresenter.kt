/*
 * Runs the Sapsan train screen for the sign in ticketHash, loading its view model from the
 * interactor on io and binding it on ui. Choosing another train replaces the sign and reloads.
 * Buying first checks the age of the last search, then points the storage at the shown proposal's
 * first gate and term and opens the browser with that gate's label. Sharing builds an intent from
 * the interactor's sharing info. setTicketHash must run before attach so the first load uses the
 * intended sign.
 */
package ru.cyvatix.screen.sapsan_ticket

import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.repositories.ticketdetails.ProposalTicketStorage
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.screen.sapsan_ticket.adapter.SapsanDetailsListener
import ru.cyvatix.screen.ticketdetails.interactor.TicketSharingInteractor
import timber.log.Timber

/**
 * Shows the chosen Sapsan train with the other trains of the direction; a tap on another train
 * shows that one. Buying takes the best offer of the shown train to the purchase browser, unless
 * the search is too old for its prices to hold: then the outdated tickets dialog asks to search again.
 */
class SapsanTrainPresenter @Inject constructor(
    private val interactor: SapsanTrainInteractor,
    private val router: SapsanTrainRouter,
    private val ticketSharingInteractor: TicketSharingInteractor,
    private val proposalTicketStorage: ProposalTicketStorage,
    private val searchDataRepository: SearchDataRepository,
    private val searchParamsRepository: SearchParamsRepository,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<SapsanView>(), SapsanDetailsListener {

    /**
     * The sign of the train now shown; both the first load and buying use it.
     */
    private var ticketHash = ""

    /**
     * The presenter and the interactor are kept on the same sign.
     */
    fun setTicketHash(ticketHash: String) {
        this.ticketHash = ticketHash
        interactor.setProposalId(ticketHash)
    }

    override fun attachView(view: SapsanView) {
        super.attachView(view)
        // Every attach reloads the model for the current sign.
        loadViewModel()
    }

    /**
     * Switching trains reuses the same setter and load path as the first show.
     */
    override fun onVariantClicked(sign: String) {
        setTicketHash(sign)
        loadViewModel()
    }

    fun onBuyButtonClicked() {
        // Searched at 12:00 and tapped at 12:16, the difference is 960000 ms, over the 900000 ms
        // limit, so the dialog is shown and nothing is bought.
        if (System.currentTimeMillis() - searchParamsRepository.searchTimeOfLastSearch > SEARCH_LIFETIME_MILLIS) {
            router.showOutdatedTicketsDialog()
            return
        }
        // Set again right before the storage is read, so the terms chosen below belong to the
        // train now shown.
        interactor.setProposalId(ticketHash)
        val gates = proposalTicketStorage.getProposal().filteredNativePrices
        // Expects at least one gate with at least one term; the first gate and its first term in
        // the maps' iteration order are selected.
        val gateKey = gates.keys.first()
        proposalTicketStorage.selectTerms(gateKey, gates.getValue(gateKey).keys.first())
        // Without gates info for that key the gate key itself names the agency.
        val agencyName = searchDataRepository.searchData?.gatesInfo?.get(gateKey)?.label ?: gateKey
        router.openPurchaseBrowser(agencyName)
    }

    fun onShareButtonClicket() {
        router.shareTicket(ticketSharingInteractor.createSharingIntent(interactor.getSharingInfo()))
    }

    private fun loadViewModel() {
        // Each load adds another subscription to disposables; errors are logged and shown as the
        // default error.
        interactor.loadSapsanViewModel(ticketHash)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribe({ view?.bindData(it) }, {
                Timber.e(it)
                view?.showDefaultError()
            })
            .addTo(disposables)
    }

    private companion object {
        /** How long the prices of a search hold: 15 minutes after its results came. */
        const val SEARCH_LIFETIME_MILLIS = 15 * 60 * 1000L
    }
}
