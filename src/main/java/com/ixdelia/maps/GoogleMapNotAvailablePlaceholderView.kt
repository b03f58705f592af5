/*
 * Stands in for a map when Google Play Services cannot provide one. It inflates its own layout and
 * wires the update button to open the store listing for Play Services.
 */
package com.ixdelia.maps

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

class GoogleMapNotAvailablePlaceholderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * This package id goes into both store URIs, so the market path and the web path point at
         * the same listing.
         */
        const val GOOGLE_PLAY_SERVICES_PACKAGE_NAME = "com.google.android.gms"
    }

    init {
        // Passing this as the root attaches the inflated views directly under this FrameLayout, so
        // the button lookup below finds them.
        LayoutInflater.from(context).inflate(R.layout.view_google_map_not_available_placeholder, this)
        findViewById<View>(R.id.btn_update_google_play_services).setOnClickListener {
            updateGooglePlayServices()
        }
    }

    private fun updateGooglePlayServices() {
        var intentUrl = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("market://details?id=$GOOGLE_PLAY_SERVICES_PACKAGE_NAME")
        )
        // Fall back to the web store page when no market app can handle the intent
        if (intentUrl.resolveActivity(context.packageManager) == null) {
            intentUrl = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$GOOGLE_PLAY_SERVICES_PACKAGE_NAME")
            )
        }
        context.startActivity(intentUrl)
    }
}
