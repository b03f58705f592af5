/*
 * Performs one-time map setup for a given context.
 */
package com.ixdelia.maps

import android.content.Context

interface MapsInitializer {

    fun initialize(context: Context)
}
