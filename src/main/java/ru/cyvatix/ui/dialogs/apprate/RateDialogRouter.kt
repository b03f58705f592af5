/*
 * Opens the store page of the running app with a VIEW intent whose URL ends in the activity's
 * package name. It does nothing when no activity is available.
 */
package ru.cyvatix.ui.dialogs.apprate

import android.content.Intent
import android.net.Uri
import javax.inject.Inject
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider

/**
 * Where the rate dialog leads: the app's page in Google Play.
 */
class RateDialogRouter @Inject constructor(
    activityProvider: BaseActivityProvider
) : BaseActivityRouter(activityProvider) {

    fun openGooglePlay() {
        // With no activity the method returns silently, and the dialog's click handler still
        // dismisses the dialog.
        val activity = activityProvider.activity ?: return
        activity.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(GOOGLE_PLAY_APP_URL + activity.packageName))
        )
    }

    companion object {
        /**
         * The package name is appended directly, so for a package p the intent opens this prefix
         * followed by p.
         */
        const val GOOGLE_PLAY_APP_URL = "https://play.google.com/store/apps/details?id="
    }
}
