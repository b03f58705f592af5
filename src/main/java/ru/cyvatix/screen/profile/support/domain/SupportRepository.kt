/*
 * Builds a mail intent addressed to the support address, given both in the mailto URI and in
 * EXTRA_EMAIL, with the given subject and device info.
 */
package ru.cyvatix.screen.profile.support.domain

import android.content.Intent
import android.net.Uri
import ru.cyvatix.api.mobileinfo.MobileInfoApi

/**
 * The way to the app's support: an e-mail to the support address that carries the device's
 * info, for support to see the app and device the user writes from.
 */
class SupportRepository(private val api: MobileInfoApi.Service) {

    /**
     * ACTION_SENDTO with a mailto URI lets only mail apps answer. The two leading newlines leave
     * the user room to write above the device info.
     */
    fun supportEmailIntent(subject: String, deviceInfo: String): Intent =
        Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$SUPPORT_EMAIL"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(SUPPORT_EMAIL))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
            .putExtra(Intent.EXTRA_TEXT, "\n\n$deviceInfo")

    companion object {
        const val SUPPORT_EMAIL = "support@cyvatix.ru"
    }
}
