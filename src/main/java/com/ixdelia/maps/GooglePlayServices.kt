/*
 * Asks Google Play Services whether it is usable on this device; any status other than SUCCESS,
 * such as missing or outdated services, counts as unavailable.
 */
package com.ixdelia.maps

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/**
 * Whether Google Play Services can serve maps on this device.
 */
internal object GooglePlayServices {

    fun isAvailable(context: Context): Boolean {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
    }
}
