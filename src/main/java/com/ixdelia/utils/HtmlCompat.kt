package com.ixdelia.utils

import android.text.Spanned

/**
 * HTML text as spans, in the legacy mode on every Android version.
 */
object HtmlCompat {

    fun fromHtml(source: String): Spanned =
        androidx.core.text.HtmlCompat.fromHtml(source, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY)
}
