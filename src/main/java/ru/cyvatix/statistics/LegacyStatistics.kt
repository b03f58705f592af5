/*
 * Implements StatisticsTracker by setting the client's user id from the stored token before every
 * event, so a changed token applies from the next event on. The params are passed to the client
 * unchanged, nulls included.
 */
package ru.cyvatix.statistics

import com.ixdelia.core.amplitude.AmplitudeClient
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.core.statistics.StatisticsTracker

/**
 * The app's statistics events, sent under the user's token.
 */
class LegacyStatistics(
    private val userIdentificationPrefs: UserIdentificationPrefs,
    private val amplitudeClient: AmplitudeClient
) : StatisticsTracker {

    override fun trackEvent(name: String, params: Map<String, Any?>) {
        amplitudeClient.setUserId(userIdentificationPrefs.token)
        amplitudeClient.logEvent(name, params)
    }
}
