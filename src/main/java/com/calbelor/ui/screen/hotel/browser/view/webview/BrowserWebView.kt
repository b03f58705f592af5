package com.calbelor.ui.screen.hotel.browser.view.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class BrowserWebView(
    context: Context,
    attrs: AttributeSet?
) : WebView(context, attrs) {

    sealed class PageLoadingEvent {
        data class OnStarted(val url: String) : PageLoadingEvent()
        data class OnFinished(val url: String) : PageLoadingEvent()
        data class OnSslError(val url: String) : PageLoadingEvent()
        data class OnError(val url: String) : PageLoadingEvent()
    }
}
