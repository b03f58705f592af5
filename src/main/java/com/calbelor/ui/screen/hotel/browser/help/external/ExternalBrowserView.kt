/*
 * The external browser prompt reports confirm, cancel and dismissal as view actions, and dismiss
 * closes it.
 */
package com.calbelor.ui.screen.hotel.browser.help.external

import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface ExternalBrowserView : MvpView {

    val viewActions: Observable<ViewAction>

    fun dismiss()

    sealed class ViewAction {
        object OnConfirmClicked : ViewAction()
        object OnCancelClicked : ViewAction()
        object OnDismissed : ViewAction()
    }
}
