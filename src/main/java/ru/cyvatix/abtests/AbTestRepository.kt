/*
 * Reads the user's test groups from the remote config and sends one ab_test event per test for
 * each repository instance. The event carries the test's key and the group value found on the
 * first read.
 */
package ru.cyvatix.abtests

import com.ixdelia.core.remoteconfig.RemoteConfig
import java.util.concurrent.atomic.AtomicBoolean
import ru.cyvatix.core.statistics.StatisticsTracker

/**
 * The user's groups in the flight app's A/B tests, which the remote config assigns. The group of
 * a test is reported to statistics the first time it is read, so that events can be split by it.
 */
class AbTestRepository(
    private val remoteConfig: RemoteConfig,
    private val statisticsTracker: StatisticsTracker
) {

    private val apiHostReported = AtomicBoolean(false)

    /**
     * The flight API host of the user's group.
     */
    fun apiHost(): String {
        val host = remoteConfig.getString(AB_API_HOST)
        // compareAndSet lets only the first caller send the event, even when threads race. Later
        // reads still return the live config value but are not reported, so a group that changes
        // later is not sent again.
        if (apiHostReported.compareAndSet(false, true)) {
            statisticsTracker.trackEvent(EVENT_AB_TEST, mapOf(PARAM_TEST to AB_API_HOST, PARAM_GROUP to host))
        }
        return host
    }

    companion object {
        // Remote config key of the test; it must match the name defined on the server.
        const val AB_API_HOST = "android_ab_api_host"

        private const val EVENT_AB_TEST = "ab_test"
        private const val PARAM_TEST = "test"
        private const val PARAM_GROUP = "group"
    }
}
