/*
 * Delegates to CoreCyvatixUtils.isOnline with the caller's context and returns its answer
 * unchanged.
 */
package com.calbelor.analytics

import android.content.Context
import ru.cyvatix.core.utils.CoreCyvatixUtils

/**
 * Whether the device has a network connection now (the app's own check).
 */
object Connectivity {

    fun isNetworkAvailable(context: Context): Boolean = CoreCyvatixUtils.isOnline(context)
}
