/*
 * Shows the booking page in a WebView and fills in its passenger fields. onViewCreated sets the
 * title, the button that opens the passengers sheet and the WebView. It subscribes to the selected
 * passengers, so every new selection is written into the page, and then loads either the URL from
 * the arguments or one fetched from buyRepository. Both subscriptions share one
 * CompositeDisposable, which is cleared when the view goes.
 */
package ru.cyvatix.screen.purchase_browser

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.core.os.bundleOf
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import ru.cyvatix.base.R
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.di.AppComponent
import ru.cyvatix.screen.purchase_browser.passengers.PassengersBottomSheetFragment
import ru.cyvatix.ui.fragment.BaseFragment
import ru.cyvatix.utils.BackPressable
import timber.log.Timber

/**
 * The agency's booking page for the chosen terms of the opened ticket. The passengers picked in
 * the passengers sheet are filled into the page's form. The dev instance opens the given URL.
 */
class PurchaseBrowserFragment : BaseFragment(), BackPressable {

    private val appComponent: AppComponent
        get() = AppComponent.get()

    private val disposables = CompositeDisposable()

    private lateinit var webView: WebView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_purchase_browser, container, false)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.purchaseBrowserTitle).text = arguments?.getString(AGENCY)
        view.findViewById<View>(R.id.btnPassengers).setOnClickListener {
            appComponent.appRouter().openModalBottomSheet(PassengersBottomSheetFragment(), getString(R.string.purchase_browser_passengers))
        }
        webView = view.findViewById(R.id.purchaseWebView)
        // The page's own scripts and the fill script from fillPassengers both need JavaScript on.
        webView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to another app.
        webView.webViewClient = WebViewClient()

        // Delivered on the main thread because the WebView may only be touched there. Each
        // emission writes the whole list into the form, and inputs past the list's end keep their
        // values.
        appComponent.selectedPassengersRepository().observeSelectedPassengers()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::fillPassengers)
            .addTo(disposables)

        val url = arguments?.getString(URL)
        // Only newDevInstance puts a URL in the arguments; when that URL is null, the buy URL is
        // fetched just as for newInstance.
        if (url != null) {
            webView.loadUrl(url)
        } else {
            loadBuyUrl()
        }
    }

    override fun onDestroyView() {
        // clear rather than dispose, so a later view of the same fragment can add subscriptions to
        // it again.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onBackPressed(): Boolean {
        // Returning false leaves the back press to the caller once the page has no history.
        if (!webView.canGoBack()) return false
        webView.goBack()
        return true
    }

    private fun loadBuyUrl() {
        val storage = appComponent.proposalTicketStorage()
        val proposal = storage.getProposal()
        // A gate passed in the arguments wins over the one in storage.
        val gateKey = arguments?.getString(GATE) ?: storage.gateKey
        // Throws IllegalStateException when the proposal has no terms for that gate and the
        // storage's termsKey.
        val terms = checkNotNull(proposal.terms[gateKey]?.get(storage.termsKey))
        val searchParamsRepository = appComponent.searchParamsRepository()
        // searchData must be non-null, or checkNotNull throws. The request runs on the io
        // scheduler and its URL is loaded on the main thread; a failure is only logged, and the
        // page stays unloaded.
        appComponent.buyRepository()
            .loadBuyUrl(
                checkNotNull(appComponent.searchDataRepository().searchData).searchId,
                terms.url,
                searchParamsRepository.searchParams,
                proposal,
                searchParamsRepository.searchTimeOfLastSearch
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ webView.loadUrl(it) }, { Timber.e(it) })
            .addTo(disposables)
    }

    /**
     * Fills the page's passenger inputs, the n-th passenger into the n-th input of each name.
     */
    private fun fillPassengers(passengers: List<PersonalInfo>) {
        // Helper f sets the value of the i-th element named n and skips names the page lacks, so a
        // page without these inputs, or one still loading, is left as it is.
        val script = StringBuilder("(function(){function f(n,i,v){var e=document.getElementsByName(n)[i];if(e)e.value=v;}")
        // With two passengers, f runs six times, for indexes 0 and 1 of each field name.
        // JSONObject.quote turns each value into a double-quoted literal with its quotes and
        // backslashes escaped.
        passengers.forEachIndexed { i, passenger ->
            script.append("f('last_name',$i,${JSONObject.quote(passenger.surname)});")
            script.append("f('first_name',$i,${JSONObject.quote(passenger.name)});")
            script.append("f('document_number',$i,${JSONObject.quote(passenger.documentNumber)});")
        }
        script.append("})();")
        webView.evaluateJavascript(script.toString(), null)
    }

    companion object {
        private const val URL = "url"
        private const val AGENCY = "agency"
        private const val GATE = "gate"

        fun newInstance(agency: String?, gateKey: String?) = PurchaseBrowserFragment().apply {
            arguments = bundleOf(AGENCY to agency, GATE to gateKey)
        }

        fun newDevInstance(url: String?, agency: String?, gateKey: String?) = PurchaseBrowserFragment().apply {
            arguments = bundleOf(URL to url, AGENCY to agency, GATE to gateKey)
        }
    }
}
