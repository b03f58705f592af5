/*
 * Shows the booking browser and turns user input into view actions for the presenter. create hands
 * in the component, which makes the presenter. restoreStateFromSnapshot hands a saved component
 * back to a recreated fragment. bindTo then switches the toolbar, placeholder, web view and error
 * view by the model's state. Page loading events and help clicks leave through viewActions. The
 * presenter's destroy runs only when the fragment ends outside a configuration change.
 */
package com.calbelor.ui.screen.hotel.browser

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.calbelor.core.R
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.hotel.browser.view.appbar.AppBarViewModel
import com.calbelor.ui.screen.hotel.browser.view.appbar.BrowserToolbarLayout
import com.calbelor.ui.screen.hotel.browser.view.placeholder.PlaceHolderViewModel
import com.calbelor.ui.screen.hotel.browser.view.webview.BrowserWebView
import com.calbelor.ui.screen.hotel.browser.view.webview.WebViewModel
import com.ixdelia.utils.MonkeySafeClickListener
import com.jakewharton.rxrelay2.PublishRelay

/**
 * The booking browser: the gate's page under the app bar, with the placeholder over it until the
 * page is shown, or the error in its place. Its component is made with the fragment and kept in
 * the snapshot.
 */
class BrowserFragment :
    BaseMvpFragment<BrowserView, BrowserPresenter, BrowserFragment.Snapshot>(),
    BrowserView {

    /**
     * restoreStateFromSnapshot puts this component back, so the restored fragment uses the same
     * component and with it the same once-made interactor, repository and router.
     */
    data class Snapshot(val component: BrowserComponent)

    override val layoutId: Int = R.layout.hl_fragment_browser

    /**
     * A PublishRelay never replays, so an action sent while no presenter is subscribed is dropped.
     */
    override val viewActions: PublishRelay<BrowserView.ViewAction> = PublishRelay.create()

    /**
     * Set by create or by restoreStateFromSnapshot; reading it in createPresenter before either
     * has run throws UninitializedPropertyAccessException.
     */
    private lateinit var component: BrowserComponent

    /**
     * Lets onDestroy touch presenter only when createPresenter has run on this instance.
     */
    private var presenterCreated = false

    /**
     * Each call asks the component for a new presenter, but the interactor and router inside it
     * are the component's single instances.
     */
    override fun createPresenter(): BrowserPresenter = component.presenter().also { presenterCreated = true }

    override fun takeSnapshot() = Snapshot(component)

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every page event from the web view becomes an OnPageLoading action, and the subscription
        // is handed to keepUntilDestroy.
        view.findViewById<BrowserWebView>(R.id.webView).pageLoadingEvents
            .subscribe { viewActions.accept(BrowserView.ViewAction.OnPageLoading(it)) }
            .keepUntilDestroy()
        view.findViewById<View>(R.id.helpButton).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActions.accept(BrowserView.ViewAction.OnHelpClicked)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // On a configuration change the component, and so the interactor, carries over to the new
        // fragment, so its streams must keep running. With no activity the check reads null !=
        // true, which is true, so the presenter is destroyed then too.
        if (activity?.isChangingConfigurations != true && presenterCreated) {
            presenter.destroy()
        }
    }

    /**
     * DeeplinkLoading shows the placeholder over a hidden web view. ContentLoading shows the
     * placeholder while the page loads under it. Content shows only the page. Error replaces all
     * of them with the error text.
     */
    override fun bindTo(model: BrowserViewModel) {
        when (model) {
            is BrowserViewModel.DeeplinkLoading -> bind(model.appBarModel, model.placeHolderViewModel, null)
            is BrowserViewModel.ContentLoading -> bind(model.appBarModel, model.placeHolderViewModel, model.webViewModel)
            is BrowserViewModel.Content -> bind(model.appBarModel, null, model.webViewModel)
            is BrowserViewModel.Error -> bindError(model.type)
        }
    }

    /**
     * Hides the error view first, so a move from Error back to a content state shows the page
     * again. A web view with no model is INVISIBLE rather than GONE, so it keeps its place in the
     * layout.
     */
    private fun bind(appBarModel: AppBarViewModel, placeHolder: PlaceHolderViewModel?, webViewModel: WebViewModel?) {
        val root = requireView()
        root.findViewById<BrowserToolbarLayout>(R.id.browserToolbar).bindTo(appBarModel)
        root.findViewById<View>(R.id.errorView).visibility = View.GONE
        // The placeholder is shown exactly when a placeholder model is given.
        root.findViewById<View>(R.id.placeholder).visibility = if (placeHolder != null) View.VISIBLE else View.GONE
        // There is no else branch, so a null placeholder sets no text and the old texts stay
        // behind the hidden view. The offer line passes originalPrice, then nights, as the
        // format's two arguments.
        when (placeHolder) {
            is PlaceHolderViewModel.Offer -> bindPlaceholder(
                placeHolder.agencyName,
                getString(R.string.hl_browser_placeholder_offer, placeHolder.originalPrice, placeHolder.nights)
            )
            is PlaceHolderViewModel.Review -> bindPlaceholder(placeHolder.agencyName, placeHolder.reviewUrl)
        }
        val webView = root.findViewById<BrowserWebView>(R.id.webView)
        // Undoes the GONE that bindError sets, so a page is visible again after an error.
        webView.visibility = if (webViewModel != null) View.VISIBLE else View.INVISIBLE
        // The web view reloads only on a new url, so binding the same model on each emission does
        // not restart the page.
        webViewModel?.let(webView::bindTo)
    }

    private fun bindPlaceholder(agencyName: String, details: String) {
        requireView().findViewById<TextView>(R.id.placeholderAgency).text = agencyName
        requireView().findViewById<TextView>(R.id.placeholderDetails).text = details
    }

    /**
     * The toolbar is left as last bound. bind restores the web view and placeholder on the next
     * non-error model.
     */
    private fun bindError(type: BrowserViewModel.ErrorType) {
        val root = requireView()
        root.findViewById<View>(R.id.placeholder).visibility = View.GONE
        root.findViewById<View>(R.id.webView).visibility = View.GONE
        root.findViewById<TextView>(R.id.errorView).apply {
            visibility = View.VISIBLE
            setText(
                when (type) {
                    BrowserViewModel.ErrorType.INVALID_DEEPLINK -> R.string.hl_browser_error_invalid_deeplink
                    BrowserViewModel.ErrorType.GENERAL -> R.string.hl_browser_error_general
                }
            )
        }
    }

    companion object {
        /**
         * A fragment built any other way has no component until restoreStateFromSnapshot sets it.
         */
        fun create(component: BrowserComponent): BrowserFragment = BrowserFragment().apply {
            this.component = component
        }
    }
}
