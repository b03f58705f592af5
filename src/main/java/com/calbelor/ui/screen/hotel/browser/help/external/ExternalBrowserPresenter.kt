/*
 * Reacts to the external-browser dialog's actions. Confirming logs an analytics event, opens the
 * link from BrowserRepository through the router and dismisses the dialog, while cancelling only
 * dismisses it.
 */
package com.calbelor.ui.screen.hotel.browser.help.external

import com.calbelor.ui.screen.hotel.analytics.HotelAnalytics
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsEvent
import com.calbelor.ui.screen.hotel.browser.BrowserRepository
import com.calbelor.ui.screen.hotel.browser.BrowserRouter
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers

import javax.inject.Inject

import timber.log.Timber

class ExternalBrowserPresenter @Inject constructor(
    private val analytics: HotelAnalytics,
    private val browserRepository: BrowserRepository,
    private val router: BrowserRouter,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<ExternalBrowserView>() {

    override fun attachView(view: ExternalBrowserView) {
        super.attachView(view)
        subscribeUntilDetach(view.viewActions, { handleViewAction(it) }, {
            Timber.w(it)
        })
    }

    private fun handleViewAction(action: ExternalBrowserView.ViewAction) {
        when (action) {
            ExternalBrowserView.ViewAction.OnConfirmClicked -> {
                openExternalBrowser()
            }
            ExternalBrowserView.ViewAction.OnCancelClicked -> {
                view?.dismiss()
            }
            // The dialog reports dismissal itself from onDismiss, and nothing further is needed
            // here.
            ExternalBrowserView.ViewAction.OnDismissed -> {
                // no-op
            }
        }
    }

    private fun openExternalBrowser() {
        analytics.sendEvent(HotelAnalyticsEvent.OnExternalBrowserOpened)
        val observable = browserRepository.observeLink()
            .observeOn(rxSchedulers.ui())
        // Each link the repository emits is opened on the UI scheduler until the view detaches,
        // and errors are logged rather than rethrown.
        subscribeUntilDetach(observable, { link: String ->
            router.openExternalBrowser(link)
        }, { e -> Timber.e(e) })
        // Runs right after subscribing, without waiting for a link to arrive.
        view?.dismiss()
    }

}
