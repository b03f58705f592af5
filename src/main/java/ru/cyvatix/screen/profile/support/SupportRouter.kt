/*
 * Opens support by asking SupportRepository for a mail intent. The intent carries the localized
 * subject and the device info that DeviceDataProvider reports for the "support" source, and it is
 * started from the current activity.
 */
package ru.cyvatix.screen.profile.support

import javax.inject.Inject
import ru.cyvatix.base.R
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.profile.support.domain.SupportRepository
import ru.cyvatix.source.DeviceDataProvider

/**
 * Opens the user's mail app with a letter to support.
 */
class SupportRouter @Inject constructor(
    activityProvider: BaseActivityProvider,
    private val supportRepository: SupportRepository,
    private val deviceDataProvider: DeviceDataProvider
) : BaseActivityRouter(activityProvider) {

    fun openSupport() {
        // With no attached activity the call returns and nothing is opened.
        val activity = activityProvider.activity ?: return
        activity.startActivity(
            supportRepository.supportEmailIntent(activity.getString(R.string.support_email_subject), deviceDataProvider.getDeviceInfo(SOURCE))
        )
    }

    private companion object {
        const val SOURCE = "support"
    }
}
