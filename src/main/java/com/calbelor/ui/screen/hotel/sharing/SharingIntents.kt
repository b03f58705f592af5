/*
 * Bundles an image-sharing intent, a text-sharing intent and the shared URL.
 */
package com.calbelor.ui.screen.hotel.sharing

import android.content.Intent

data class SharingIntents(
	val imageIntent: Intent,
	val textIntent: Intent,
	val sharingUrl: String
)
