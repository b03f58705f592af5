/*
 * Builds an ACTION_SENDTO intent for a mailto address, with the subject and text as extras.
 */
package com.calbelor.core.email.composer

import android.content.Intent
import android.net.Uri

/**
 * Composes an e-mail to the support address, with the device's info under the body when asked.
 */
class FeedbackEmailComposer(
    private val supportEmail: String,
    private val deviceInfo: () -> String
) {

    fun prepareEmailIntent(
        to: String = supportEmail,
        subject: String,
        body: String = "",
        attachDeviceInfo: Boolean = false,
        forDeleteProfile: Boolean = false
    ): Intent {
        // deviceInfo is a function, so the device details are gathered only when they are
        // attached. With an empty body the text starts with two line breaks.
        val text = if (attachDeviceInfo) body + "\n\n" + deviceInfo() else body
        // The mailto Uri restricts the intent to apps that handle that scheme. The address is also
        // put in EXTRA_EMAIL.
        return Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$to"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, text)
    }
}
