/*
 * Handles the choices made on the browser help sheet: once attached, it shows the app name and
 * turns each BrowserFeedbackType the view emits into analytics plus one follow-up. Support sends a
 * feedback email, a loading error opens the external-browser prompt, and any other type shows a
 * thanks message.
 */
package com.calbelor.ui.screen.hotel.browser.help

import android.content.Intent

import com.calbelor.core.R
import com.calbelor.core.email.composer.FeedbackEmailComposer
import com.calbelor.ui.screen.hotel.analytics.HotelAnalytics
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsData
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsEvent
import com.calbelor.ui.screen.hotel.browser.BrowserRouter
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.resources.StringProvider

import javax.inject.Inject

import timber.log.Timber

class BrowserHelpPresenter @Inject constructor(
    private val router: BrowserRouter,
    private val analytics: HotelAnalytics,
    private val buildInfo: BuildInfo,
    private val stringProvider: StringProvider,
    private val emailComposer: FeedbackEmailComposer,
    private val analyticsData: HotelAnalyticsData
) : BasePresenter<BrowserHelpMvpView>() {

    override fun attachView(view: BrowserHelpMvpView) {
        super.attachView(view)
        view.bindAppName(buildInfo.appName)
        // Actions are handled until the view detaches, and a stream error is only logged.
        subscribeUntilDetach(view.actions, { handleViewAction(it) }, { Timber.w(it) })
    }

    private fun handleViewAction(feedbackType: BrowserFeedbackType) {
        // Ends the running click-duration measurement and starts a new one, so each click closes
        // one interval and opens the next.
        analyticsData.clickDuration.apply {
            trackEnd()
            trackStart()
        }
        analyticsData.browserFeedback.setData(feedbackType)
        analytics.sendEvent(HotelAnalyticsEvent.OnBrowserHelpRequested)
        when (feedbackType) {
            BrowserFeedbackType.SupportClicked -> {
                view?.sendFeedbackEmail(prepareSupportIntent())
            }
            BrowserFeedbackType.LoadingErrorClicked -> {
                router.openExternalBrowserPrompt()
            }
            else -> {
                view?.showFeedbackThanks()
            }
        }
        // Runs for every feedback type, even when the view has already detached, because only the
        // view calls above are null-guarded.
        router.closeModalBottomSheet()
    }

    private fun prepareSupportIntent(): Intent {
        return emailComposer.prepareEmailIntent(
            to = stringProvider.getString(R.string.hl_about_mail_title),
            subject = stringProvider.getString(R.string.hl_booking_help_support_email_subject),
            attachDeviceInfo = true
        )
    }

}
