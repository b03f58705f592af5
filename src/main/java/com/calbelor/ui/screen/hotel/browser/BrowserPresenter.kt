/*
 * Connects the browser view to its interactor and router while a view is attached. Models from the
 * interactor are delivered on the UI scheduler and bound to the current view. View actions flow
 * back the other way: page events go to the interactor and help clicks go to the router.
 */
package com.calbelor.ui.screen.hotel.browser

import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * Shows the interactor's model and hands it the web view's loading steps; help opens the help
 * sheet.
 */
class BrowserPresenter @Inject constructor(
    private val interactor: BrowserInteractor,
    private val router: BrowserRouter,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<BrowserView>() {

    override fun attachView(view: BrowserView) {
        super.attachView(view)
        // Both subscriptions end on detach; an error is logged as a warning and ends its own
        // subscription. getView can be null then, and the bind is skipped.
        interactor.browserViewModel
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach({ getView()?.bindTo(it) }, Timber::w)
        // Page events pass through unchanged, so the interactor sees every start, finish and error
        // in order.
        view.viewActions.subscribeUntilDetach({ handleViewAction(it) }, Timber::w)
    }

    private fun handleViewAction(action: BrowserView.ViewAction) {
        when (action) {
            is BrowserView.ViewAction.OnPageLoading -> interactor.onWebViewAction(action.event)
            BrowserView.ViewAction.OnHelpClicked -> router.openBrowserHelp()
        }
    }

    /**
     * Ends the interactor's streams once the screen is gone for good.
     */
    fun destroy() {
        interactor.resetCompositeDisposable()
    }
}
