/*
 * Each subclass passes its event name to the sealed parent and builds a new params map from its
 * own fields on every read. Values may be null here. AsAppStatistics drops null entries before
 * sending, so an absent field becomes a missing param, not a null one.
 */
package ru.cyvatix.statistics.event

import ru.cyvatix.statistics.model.PassengersStatsModel

/**
 * An app statistics event: its name and the parameters sent with it.
 */
sealed class AsStatisticsEvent(val name: String) {

    abstract val params: Map<String, Any?>

    /**
     * The app was opened through a deeplink.
     */
    class FlightsDeeplink(
        val target: String,
        val marker: String?,
        val source: String?,
        val medium: String?,
        val campaign: String?
    ) : AsStatisticsEvent("flights_deeplink") {

        // Only target is required; the three campaign fields are sent under utm_ keys.
        override val params: Map<String, Any?>
            get() = mapOf(
                "target" to target,
                "marker" to marker,
                "utm_source" to source,
                "utm_medium" to medium,
                "utm_campaign" to campaign
            )
    }

    /**
     * A request failed; [code] is null when the server could not be reached.
     */
    class NetworkError(
        val url: String,
        val code: Int?,
        val networkType: String,
        val isInternetAvailable: Boolean
    ) : AsStatisticsEvent("network_error") {

        /**
         * The code entry stays in the map even when it is null; leaving it out is up to the
         * sender.
         */
        override val params: Map<String, Any?>
            get() = mapOf(
                "url" to url,
                "code" to code,
                "network_type" to networkType,
                "internet_available" to isInternetAvailable
            )
    }

    /**
     * The user rated the app, [rate] stars.
     */
    class AppRate(val rate: Int) : AsStatisticsEvent("app_rate") {

        override val params: Map<String, Any?>
            get() = mapOf("rate" to rate)
    }

    /**
     * A passenger's document was added, edited or removed.
     */
    class Passengers(val model: PassengersStatsModel) : AsStatisticsEvent("passengers") {

        /**
         * The enums are sent as their names in lower case, and a null enum gives a null value. The
         * birthday string is sent as given.
         */
        override val params: Map<String, Any?>
            get() = mapOf(
                "action" to model.action,
                "photo" to model.photo,
                "document_type" to model.documentType?.name?.lowercase(),
                "sex" to model.sex?.name?.lowercase(),
                "birthday" to model.birthday
            )
    }

    /**
     * The user changed the region in the settings.
     */
    class RegionChange(val originalRegion: String, val selectedRegion: String) : AsStatisticsEvent("region_change") {

        /**
         * Both regions are sent exactly as given, with the original one first.
         */
        override val params: Map<String, Any?>
            get() = mapOf("original_region" to originalRegion, "selected_region" to selectedRegion)
    }

    /**
     * The user changed the currency in the settings.
     */
    class CurrencyChange(val oldCurrency: String, val changedCurrency: String) : AsStatisticsEvent("currency_change") {

        /**
         * Both currencies are sent exactly as given, with the old one first.
         */
        override val params: Map<String, Any?>
            get() = mapOf("old_currency" to oldCurrency, "changed_currency" to changedCurrency)
    }
}
