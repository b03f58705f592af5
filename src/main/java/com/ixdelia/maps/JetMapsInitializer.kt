/*
 * Hands map setup to the Google maps initializer with the given context.
 */
package com.ixdelia.maps

import android.content.Context

class JetMapsInitializer : MapsInitializer {

    override fun initialize(context: Context) {
        com.google.android.gms.maps.MapsInitializer.initialize(context)
    }
}
