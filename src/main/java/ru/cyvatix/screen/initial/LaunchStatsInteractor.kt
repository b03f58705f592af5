/*
 * Turns an incoming launch link into one statistics event. sendReferralLaunchEvent reads the
 * marker and utm query values and asks getTarget to classify the link into a target name.
 * getTarget tests conditions in a fixed order, built from targetsTo, getHasSearchParam and
 * getHasTicketParam. targetsTo and getHasSearchParam consult isAppScheme first, because links with
 * the app scheme and web links put the section name in different parts of the URI.
 */
package ru.cyvatix.screen.initial

import android.net.Uri
import javax.inject.Inject
import ru.cyvatix.statistics.AsAppStatistics
import ru.cyvatix.statistics.event.AsStatisticsEvent
import timber.log.Timber

class LaunchStatsInteractor @Inject constructor(private val asAppStatistics: AsAppStatistics) {

    fun sendReferralLaunchEvent(data: Uri?) {
        // A launch without link data sends no event at all.
        if (data == null) return

        asAppStatistics.sendEvent(
            AsStatisticsEvent.FlightsDeeplink(
                target = getTarget(data),
                marker = data.getQueryParameter(REF_PARAM),
                source = data.getQueryParameter(UTM_SOURCE_PARAM),
                medium = data.getQueryParameter(UTM_MEDIUM_PARAM),
                campaign = data.getQueryParameter(UTM_CAMPAIGN_PARAM)
            )
        )
    }

    fun getTarget(data: Uri): String {
        return when {
            targetsTo(data, SEARCH_PARAM) && getHasSearchParam(data) && getHasTicketParam(data) -> TARGET_TICKET
            targetsTo(data, SEARCH_PARAM) && getHasSearchParam(data) -> TARGET_RESULTS
            targetsTo(data, SEARCH_PARAM) -> TARGET_MAIN
            targetsTo(data, SUBSCRIPTIONS_PARAM) -> TARGET_SUBSCRIPTIONS
            targetsTo(data, EXPLORE_PARAM) && getHasSearchParam(data) -> TARGET_DIRECTION
            targetsTo(data, EXPLORE_PARAM) -> TARGET_EXPLORE
            targetsTo(data, TARGET_VSEPOKA) -> TARGET_VSEPOKA
            else -> TARGET_UNKNOWN
        }.also { Timber.d(it) }
    }

    // The app scheme carries the target in the host, web links in the first path segment
    fun targetsTo(data: Uri, path: String): Boolean =
        when {
            isAppScheme(data) -> data.host == path
            else -> data.pathSegments.firstOrNull() == path
        }


    /**
     * For the app scheme the host names the section, so one path segment is enough. For web links
     * the first segment is the section, so a second one is needed.
     */
    fun getHasSearchParam(data: Uri): Boolean =
        if (isAppScheme(data)) data.pathSegments.size >= 1
        else data.pathSegments.size >= 2

    fun getHasTicketParam(data: Uri): Boolean {
        val ticketParam = data.getQueryParameter(TICKET_PARAM)
        // A t parameter that is present but empty or blank counts as no ticket.
        return !ticketParam.isNullOrBlank()
    }

    fun isAppScheme(data: Uri): Boolean = data.scheme == APP_SCHEME

    companion object {

        private const val APP_SCHEME = "cyvatix"

        private const val REF_PARAM = "marker"
        private const val UTM_SOURCE_PARAM = "utm_source"
        private const val UTM_MEDIUM_PARAM = "utm_medium"
        private const val UTM_CAMPAIGN_PARAM = "utm_campaign"
        private const val TICKET_PARAM = "t"

        private const val SEARCH_PARAM = "search"
        const val TARGET_TICKET = "ticket"
        const val TARGET_RESULTS = "results"
        const val TARGET_MAIN = "none"
        const val TARGET_SUBSCRIPTIONS = "subscriptions"
        private const val SUBSCRIPTIONS_PARAM = "subscriptions"
        const val TARGET_DIRECTION = "direction"
        const val TARGET_EXPLORE = "explore"
        private const val EXPLORE_PARAM = "explore"
        const val TARGET_VSEPOKA = "vsepoka"
        const val TARGET_UNKNOWN = "unknown"
    }
}
