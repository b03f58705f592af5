/*
 * Opens the system's details page for the running app. It builds a package URI from the activity's
 * package name and starts the details-settings action with it. It does nothing when no activity is
 * available.
 */
package ru.cyvatix.ui.dialogs.settings

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import javax.inject.Inject
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider

/**
 * Where the settings dialog leads: the app's page in the system settings.
 */
class SettingsDialogRouter @Inject constructor(
    activityProvider: BaseActivityProvider
) : BaseActivityRouter(activityProvider) {

    fun openAppSettings() {
        // With no activity the method returns without starting anything.
        val activity = activityProvider.activity ?: return
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        )
    }
}
