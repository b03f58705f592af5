/*
 * Performs the Sapsan screen's navigation through the current activity; each action does nothing
 * when no activity is available.
 */
package ru.cyvatix.screen.sapsan_ticket

import android.content.Intent
import javax.inject.Inject
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.browser.BrowserActivity
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.ui.dialogs.tickets.OutdatedTicketsDialog

/**
 * Where the Sapsan screen goes: the purchase browser of the chosen agency, the outdated tickets
 * dialog, the system's share sheet.
 */
class SapsanTrainRouter @Inject constructor(
    activityProvider: BaseActivityProvider
) : BaseActivityRouter(activityProvider) {

    fun openPurchaseBrowser(agencyName: String) {
        // Without an activity the purchase browser is not opened and nothing reports it.
        val activity = activityProvider.activity ?: return
        BrowserActivity.createPurchaseBrowser(activity, agencyName)
    }

    fun showOutdatedTicketsDialog() {
        val activity = activityProvider.activity ?: return
        // Shown under the dialog class's own tag through the activity's fragment manager.
        OutdatedTicketsDialog().show(activity.supportFragmentManager, OutdatedTicketsDialog.TAG)
    }

    fun shareTicket(intent: Intent) {
        val activity = activityProvider.activity ?: return
        // Wrapped in a chooser with no title, so the system always offers its own picker.
        activity.startActivity(Intent.createChooser(intent, null))
    }
}
