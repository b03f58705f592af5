/*
 * Each function shows one short toast whose text is a fixed string resource, so the wording
 * changes only in resources; each takes just a context and returns at once.
 */
package com.calbelor.ui

import android.content.Context
import android.widget.Toast
import com.calbelor.core.R

/**
 * Short notices of the hotel part.
 */
object Toasts {

    fun showHotelLinkCopiedToClipboardToast(context: Context) {
        Toast.makeText(context, R.string.hl_hotel_sharing_link_copied, Toast.LENGTH_SHORT).show()
    }

    fun showBrowserFeedbackThankYou(context: Context) {
        Toast.makeText(context, R.string.hl_browser_feedback_thank_you, Toast.LENGTH_SHORT).show()
    }

    fun showNetworkError(context: Context) {
        Toast.makeText(context, R.string.hl_network_error, Toast.LENGTH_SHORT).show()
    }

    fun showDeeplinkResolveError(context: Context) {
        Toast.makeText(context, R.string.hl_deeplink_resolve_error, Toast.LENGTH_SHORT).show()
    }

    fun showGdprError(context: Context) {
        Toast.makeText(context, R.string.hl_profile_gdpr_error, Toast.LENGTH_SHORT).show()
    }
}
