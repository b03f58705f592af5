/*
 * A sealed set of search states, each keeping the data the search began from, so a consumer can
 * handle every case in an exhaustive when. SearchEngine emits only Progress and Results. In
 * Results, seasonsInCities keeps one entry per distinct city id, using the first City found for
 * it.
 */
package com.calbelor.sdk.model

import com.calbelor.api.model.Badge
import com.calbelor.api.model.City
import com.calbelor.api.model.GateAdditionalInfo
import com.calbelor.api.model.Season
import com.calbelor.api.model.SearchInfo

/**
 * The states of one search, each with the data it started from.
 */
sealed class Search {

    abstract val initialData: SearchInitialData

    data class Initial(
        override val initialData: SearchInitialData
    ) : Search()

    /**
     * [gatesStatusMap] tells, by gate id, whether the gate's results are still awaited.
     */
    data class Progress(
        override val initialData: SearchInitialData,
        val searchInfo: SearchInfo,
        val gatesStatusMap: Map<Int, Boolean>
    ) : Search()

    /**
     * The hotels with the offers received so far; [isFinal] once the search is over.
     * [suggestions] are the ids of the hotels suggested beside a searched hotel.
     */
    data class Results(
        override val initialData: SearchInitialData,
        val searchInfo: SearchInfo,
        val hotels: List<GodHotel>,
        val isFinal: Boolean,
        val vibeBadges: List<Badge> = emptyList(),
        val suggestions: List<Int> = emptyList(),
        val gatesInfoMap: Map<Int, GateAdditionalInfo> = emptyMap()
    ) : Search() {

        /**
         * The seasons of the hotels' cities.
         */
        val seasonsInCities: Map<City, List<Season>>
            get() = hotels.map { it.hotel.city }.distinctBy { it.id }.associateWith { it.climatePart }
    }

    /**
     * Keeps the failure together with the search it ended.
     */
    data class Error(
        override val initialData: SearchInitialData,
        val error: Throwable
    ) : Search()

    /**
     * Like Initial, it carries only the initial data.
     */
    data class Canceled(
        override val initialData: SearchInitialData
    ) : Search()
}
