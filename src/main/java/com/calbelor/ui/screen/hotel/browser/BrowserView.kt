/*
 * The presenter pushes models into bindTo and reads user input from viewActions: page loading
 * events or a help click.
 */
package com.calbelor.ui.screen.hotel.browser

import com.calbelor.ui.screen.hotel.browser.view.webview.BrowserWebView
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface BrowserView : MvpView {

    val viewActions: Observable<ViewAction>

    fun bindTo(model: BrowserViewModel)

    sealed class ViewAction {
        data class OnPageLoading(val event: BrowserWebView.PageLoadingEvent) : ViewAction()
        object OnHelpClicked : ViewAction()
    }
}
