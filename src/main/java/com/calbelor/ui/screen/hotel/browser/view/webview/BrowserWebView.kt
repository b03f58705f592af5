/*
 * A web view that reports each page's start, finish, load error and certificate error as events,
 * which the fragment forwards to the presenter. bindTo sets the model and starts the load. The
 * client reads the model's scripts after every finished page, so a later model with a new url
 * swaps both the page and the scripts.
 */
package com.calbelor.ui.screen.hotel.browser.view.webview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import android.util.AttributeSet
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.jakewharton.rxrelay2.PublishRelay

/**
 * The gate's page: loads the model's link once and runs the gate's scripts on every page that
 * finishes; each page's loading steps go to [pageLoadingEvents].
 */
@SuppressLint("SetJavaScriptEnabled")
class BrowserWebView(
    context: Context,
    attrs: AttributeSet?
) : WebView(context, attrs) {

    /**
     * A PublishRelay: events fired before the fragment subscribes in onViewCreated are dropped.
     */
    val pageLoadingEvents: PublishRelay<PageLoadingEvent> = PublishRelay.create()

    private var model: WebViewModel? = null

    init {
        // The gate's scripts run through evaluateJavascript and need JavaScript on; DOM storage
        // gives pages their local storage.
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = object : WebViewClient() {

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                pageLoadingEvents.accept(PageLoadingEvent.OnStarted(url))
            }

            override fun onPageFinished(view: WebView, url: String) {
                // Scripts run in list order, with no result callback, before OnFinished is sent. A
                // null model or an empty list runs nothing.
                model?.javascript?.forEach { script -> evaluateJavascript(script, null) }
                pageLoadingEvents.accept(PageLoadingEvent.OnFinished(url))
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                // This overload fires for any failed resource request, not only the main page, so
                // OnError may carry a sub-resource's url.
                pageLoadingEvents.accept(PageLoadingEvent.OnError(request.url.toString()))
            }

            /**
             * The page is not shown over a broken connection: the handler cancels it as the
             * default client does.
             */
            override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                super.onReceivedSslError(view, handler, error)
                pageLoadingEvents.accept(PageLoadingEvent.OnSslError(error.url))
            }
        }
    }

    fun bindTo(model: WebViewModel) {
        // The same url as the current model does nothing; for example, binding Content after
        // ContentLoading with one url keeps the page already loading. A model with the same url
        // but new scripts is not taken.
        if (this.model?.url != model.url) {
            this.model = model
            loadUrl(model.url)
        }
    }

    sealed class PageLoadingEvent {
        data class OnStarted(val url: String) : PageLoadingEvent()
        data class OnFinished(val url: String) : PageLoadingEvent()
        data class OnSslError(val url: String) : PageLoadingEvent()
        data class OnError(val url: String) : PageLoadingEvent()
    }
}
