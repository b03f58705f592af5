package ru.cyvatix.screen.browser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.core.os.bundleOf
import ru.cyvatix.base.R
import ru.cyvatix.ui.fragment.BaseFragment
import ru.cyvatix.utils.BackPressable

/**
 * A web page with its title above it; back goes back in the page's history first.
 */
class BrowserFragment : BaseFragment(), BackPressable {

    private lateinit var webView: WebView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_browser, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.browserTitle).text = arguments?.getString(TITLE)
        webView = view.findViewById(R.id.browserWebView)
        webView.webViewClient = WebViewClient()
        arguments?.getString(URL)?.let { webView.loadUrl(it) }
    }

    override fun onBackPressed(): Boolean {
        if (!webView.canGoBack()) return false
        webView.goBack()
        return true
    }

    companion object {
        private const val URL = "url"
        private const val TITLE = "title"

        fun newInstance(url: String?, title: String?) = BrowserFragment().apply {
            arguments = bundleOf(URL to url, TITLE to title)
        }
    }
}
