/*
 * Shows a bottom sheet of approved sharing apps and handles taps on it. On attach, the presenter
 * asks PackageManager which activities handle the image share intent and keeps only those listed
 * in SharingData.APPROVED_APPS. It sorts them by label, turns them into AppInfo and binds them to
 * the view. It then follows the view's actions until detach. Each handler sets the share type and
 * custom-menu flag before sending OnHotelShare, then closes the sheet. An app tap or "more" also
 * launches a sharing intent through the router.
 */
package com.calbelor.ui.screen.hotel.sharing.custom

import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo

import com.calbelor.core.R
import com.calbelor.di.scope.ScreenScope
import com.calbelor.ui.screen.hotel.HotelScreenRouter
import com.calbelor.ui.screen.hotel.analytics.HotelAnalytics
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsData
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsEvent
import com.calbelor.ui.screen.hotel.sharing.SharingData
import com.calbelor.ui.screen.hotel.sharing.SharingIntents
import com.calbelor.utils.Clipboard
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.resources.StringProvider

import javax.inject.Inject

import timber.log.Timber

@ScreenScope
class SharingBottomSheetPresenter @Inject constructor(
    private val application: Application,
    private val router: HotelScreenRouter,
    private val intents: SharingIntents,
    private val analyticsData: HotelAnalyticsData,
    private val analytics: HotelAnalytics,
    private val stringProvider: StringProvider
) : BasePresenter<SharingBottomSheetMvpView>() {

    override fun attachView(view: SharingBottomSheetMvpView) {
        super.attachView(view)

        val packageManager = application.packageManager
        // Flags 0 adds no match filters, so every activity that resolves the image intent is
        // returned before the approved-app filter.
        val resolvedActivitiesInfo = packageManager.queryIntentActivities(intents.imageIntent, 0)
        val apps = resolvedActivitiesInfo
            .asSequence()
            .filter { resolveInfo -> SharingData.APPROVED_APPS.contains(resolveInfo.activityInfo.packageName) }
            .sortedWith(ResolveInfoByLabelComparator(packageManager))
            .map { appDescriptor ->
                val packageName = appDescriptor.activityInfo.packageName
                // Icon and label are loaded once per app here, after filtering and sorting.
                val icon = appDescriptor.loadIcon(packageManager)
                val name = appDescriptor.loadLabel(packageManager)
                SharingBottomSheetMvpView.AppInfo(packageName, icon, name)
            }.toList()

        view.bindTo(apps)

        // Errors from the action stream are logged as warnings through Timber.
        subscribeUntilDetach(view.viewActions, ::handleViewAction, Timber::w)
    }

    private fun handleViewAction(viewAction: SharingBottomSheetMvpView.ViewAction) =
        when (viewAction) {
            is SharingBottomSheetMvpView.ViewAction.AppClicked -> handleAppClicked(viewAction.app)

            is SharingBottomSheetMvpView.ViewAction.CopyToClipboardClicked ->
                handleCopyToClipboardClicked()

            is SharingBottomSheetMvpView.ViewAction.MoreClicked ->
                handleMoreClicked()
        }

    private fun handleAppClicked(app: String) {
        // Records the tapped package name as the share type for the analytics event.
        analyticsData.shareTypeValue.set(app)
        analyticsData.shareCustomMenuValue.set(true)
        analytics.sendEvent(HotelAnalyticsEvent.OnHotelShare)

        router.closeModalBottomSheet()

        // setPackage limits the image intent to the tapped app, so no system chooser is shown.
        val intent = intents.imageIntent
            .setPackage(app)
        (router::showSharing)(intent)
    }

    private fun handleCopyToClipboardClicked() {
        Clipboard.copyHotelUrl(application, intents.sharingUrl)
        // The view is nullable here, so the toast is skipped if no view is attached.
        view?.showHotelLinkCopiedToClipboardToast()

        analyticsData.shareTypeValue.set("clipboard")
        analyticsData.shareCustomMenuValue.set(true)
        analytics.sendEvent(HotelAnalyticsEvent.OnHotelShare)

        router.closeModalBottomSheet()
    }

    private fun handleMoreClicked() {
        analyticsData.shareTypeValue.set("unknown")
        // False marks this share as leaving the custom menu for the system chooser.
        analyticsData.shareCustomMenuValue.set(false)
        analytics.sendEvent(HotelAnalyticsEvent.OnHotelShare)

        router.closeModalBottomSheet()

        // The chooser wraps the text intent, so it lists every app that handles it, not only
        // approved ones.
        val intent = Intent.createChooser(
            intents.textIntent,
            stringProvider.getString(R.string.hl_hotel_sharing_chooser_title)
        )
        (router::showSharing)(intent)
    }

    class ResolveInfoByLabelComparator(
        val packageManager: PackageManager
    ) : Comparator<ResolveInfo> {
        override fun compare(l: ResolveInfo, r: ResolveInfo): Int {
            // Each label is converted to a String; any CharSequence type is accepted here.
            val leftAppName = l.loadLabel(packageManager).toString()
            val rightAppName = r.loadLabel(packageManager).toString()
            // String.compareTo is case-sensitive, so "Zed" sorts before "abc" because 'Z' (90) is
            // less than 'a' (97).
            return leftAppName.compareTo(rightAppName)
        }
    }
}
