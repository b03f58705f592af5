/*
 * Copies a hotel link to the system clipboard as plain text, replacing the current clip.
 */
package com.calbelor.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/**
 * Puts text on the system clipboard.
 */
object Clipboard {

    /**
     * Describes the clip; the pasted text is the url alone.
     */
    private const val HOTEL_URL_LABEL = "hotel url"

    /**
     * The hotel's link, as plain text.
     */
    fun copyHotelUrl(context: Context, url: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(HOTEL_URL_LABEL, url))
    }
}
