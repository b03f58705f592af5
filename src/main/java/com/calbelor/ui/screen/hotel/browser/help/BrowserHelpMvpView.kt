/*
 * The help presenter reads choices from actions, then shows the app name, sends an email intent or
 * shows thanks.
 */
package com.calbelor.ui.screen.hotel.browser.help

import android.content.Intent
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface BrowserHelpMvpView : MvpView {

    val actions: Observable<BrowserFeedbackType>

    fun bindAppName(appName: String)

    fun sendFeedbackEmail(intent: Intent)

    fun showFeedbackThanks()
}
