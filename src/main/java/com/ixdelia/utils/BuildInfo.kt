package com.ixdelia.utils

/**
 * What kind of app this build is.
 */
interface BuildInfo {

    val appType: AppType

    enum class AppType {
        CYVATIX,
        IXDELIA,
        CALBELOR,
        SDK
    }
}
