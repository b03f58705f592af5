/*
 * Hands a URL to outside apps as an ACTION_VIEW intent.
 */
package ru.cyvatix.utils

import android.content.Intent
import android.net.Uri
import javax.inject.Inject
import ru.cyvatix.source.DeviceDataProvider

/**
 * Opens links in the apps outside this one.
 */
class ExternalIntentHelper @Inject constructor(
    private val deviceDataProvider: DeviceDataProvider
) {

    fun openUrl(url: String) {
        // Uri.parse accepts any text; if no app can handle the intent, startActivity throws
        // ActivityNotFoundException to the caller.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        deviceDataProvider.app.startActivity(intent)
    }
}
