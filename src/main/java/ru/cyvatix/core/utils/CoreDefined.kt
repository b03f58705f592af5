/*
 * Tells the host app apart by package-name prefix: either known prefix marks that app, and
 * anything else counts as the SDK. Because it matches prefixes, a suffixed name such as
 * "ru.cyvatix.debug" still counts as the first app, and only that app gets the fixed host from
 * getHost.
 */
package ru.cyvatix.core.utils

import android.content.Context

/**
 * Which app the core code runs in, told by the package name.
 */
object CoreDefined {

    private const val CYVATIX_PACKAGE = "ru.cyvatix"
    private const val IXDELIA_PACKAGE = "com.ixdelia"
    private const val CYVATIX_HOST = "cyvatix.ru"

    fun isCyvatix(context: Context): Boolean = context.packageName.startsWith(CYVATIX_PACKAGE)

    fun isIxdeLia(context: Context): Boolean = context.packageName.startsWith(IXDELIA_PACKAGE)

    fun isSDK(context: Context): Boolean = !isCyvatix(context) && !isIxdeLia(context)

    /**
     * The web host the app works for; other apps report their package name.
     */
    fun getHost(context: Context): String =
        if (isCyvatix(context)) CYVATIX_HOST else context.packageName
}
