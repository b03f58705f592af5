package ru.cyvatix.utils

import com.ixdelia.utils.BuildInfo
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Build info of the flight app.
 */
@Singleton
class AppBuildInfo @Inject constructor() : BuildInfo {

    override fun getAppType() = BuildInfo.AppType.CYVATIX

    /**
     * Whether the app may ask the user to rate it.
     */
    val ratingFeaturesEnabled = true

    /**
     * Whether a ticket may be shared from its screen.
     */
    val sharingFeatureEnabled = true
}
