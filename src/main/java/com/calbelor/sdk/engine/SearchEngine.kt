/*
 * Runs one hotel search as a stream of states. newSearch makes three requests together (create the
 * search, load the destination's hotels, load the gates' extra info) and hands them to pollResults
 * once all three succeed. pollResults keeps, for one subscription, the gates received so far and
 * the offers gathered per hotel. It polls about once a second, merges each response into that
 * state and turns it into Progress and Results, until a response says stop; it then fetches the
 * display data for the final Results. A failure of any request ends the stream with that error.
 */
package com.calbelor.sdk.engine

import com.calbelor.api.CalbelorApi
import com.calbelor.api.model.GateAdditionalInfo
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.Proposal
import com.calbelor.api.model.SearchCreateRequest
import com.calbelor.api.model.SearchDisplayData
import com.calbelor.api.model.SearchInfo
import com.calbelor.api.model.SearchResultResponse
import com.calbelor.sdk.kotlin.getRoomAvailability
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.RoomsAvailability
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.SearchInitialData
import com.calbelor.sdk.model.SearchParams
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import java.util.concurrent.TimeUnit

/**
 * Runs a search on the hotel API: creates it, then polls its results until the server says stop.
 */
class SearchEngine(
    private val api: CalbelorApi,
    private val rxSchedulers: RxSchedulers,
    private val buildInfo: BuildInfo
) {

    /**
     * Emits Progress after the search is created and after each poll that does not stop it (with
     * non-final Results too when the search shows live results), then the final Results. The
     * results' vibes are the hotels' badges of the "vibe" type; they carry each gate's additional
     * info (its booking confirmation URLs and scripts), asked for with the search's creation.
     */
    fun newSearch(initialData: SearchInitialData): Observable<Search> {
        val searchParams = initialData.searchParams
        // Deferred so that each subscription makes its own requests; zip waits for all three and
        // fails if any of them fails. The gates' info is then keyed by gateId, and a later entry
        // replaces an earlier one with the same id.
        return Single.defer {
            Singles.zip(api.createSearch(createRequest(initialData)), loadHotels(searchParams), api.gatesAdditionalInfo())
        }
            .flatMapObservable { (searchInfo, hotels, gatesInfo) ->
                pollResults(initialData, searchInfo, hotels, gatesInfo.associateBy { it.gateId })
            }
            .subscribeOn(rxSchedulers.io())
    }

    /**
     * All guests go into one room. A Poi or MapPoint has no hotel or city id, so it sends empty id
     * lists and null targets, while location is sent for every destination.
     */
    private fun createRequest(initialData: SearchInitialData): SearchCreateRequest {
        val searchParams = initialData.searchParams
        val destination = searchParams.destinationData
        return SearchCreateRequest(
            hotelIds = listOfNotNull(destination.hotelId),
            locationIds = listOfNotNull(destination.cityId),
            checkIn = searchParams.calendarData.checkIn,
            checkOut = searchParams.calendarData.checkOut,
            currency = searchParams.additionalData.currency,
            marker = buildInfo.affiliateMarker,
            rooms = listOf(
                SearchCreateRequest.Room(
                    adultsCount = searchParams.guestsData.adults,
                    kids = searchParams.guestsData.kids.map { SearchCreateRequest.Kid(it) }
                )
            ),
            searchMode = buildInfo.hotelsSearchMode,
            flags = initialData.requestFlags.flags,
            targetLocationId = destination.cityId,
            targetHotelId = destination.hotelId,
            location = destination.location
        )
    }

    /**
     * The hotels of the destination's city, or around its point when it has none.
     */
    private fun loadHotels(searchParams: SearchParams): Single<List<Hotel>> {
        // A City or Hotel destination gives its city id and no point; a Poi or MapPoint gives no
        // id, so its location is sent instead. The response's hotel lists are merged into one
        // list, in the map's iteration order.
        val cityIds = listOfNotNull(searchParams.destinationData.cityId)
        val point = searchParams.destinationData.location.takeIf { cityIds.isEmpty() }
        return api.locationInfo(cityIds, buildInfo.hotelsSearchMode.engine, point)
            .map { response -> response.hotels.values.flatten() }
    }

    private fun pollResults(
        initialData: SearchInitialData,
        searchInfo: SearchInfo,
        hotels: List<Hotel>,
        gatesInfoMap: Map<Int, GateAdditionalInfo>
    ): Observable<Search> = Observable.defer {
        // Each poll sends the gates received so far and gets only the offers of the new ones.
        val receivedGateIds = mutableListOf<Int>()
        // Hotel id to every offer received for it so far; each response's offers are appended to
        // the list, never replacing it.
        val offers = mutableMapOf<Int, List<Proposal>>()

        // The final results carry each hotel's rank and the search's badges of it (display data).
        fun results(isFinal: Boolean, displayData: SearchDisplayData? = null) = Search.Results(
            initialData = initialData,
            searchInfo = searchInfo,
            hotels = hotels.map { hotel ->
                val hotelOffers = offers[hotel.id].orEmpty()
                // Display data is passed only for the final results, so before then rank is null
                // and only the hotel's own badges are kept.
                GodHotel(
                    hotel = hotel,
                    badges = hotel.badges + displayData?.badges?.get(hotel.id).orEmpty(),
                    rank = displayData?.hotelsRank?.get(hotel.id),
                    offers = hotelOffers,
                    // A hotel whose offers may still come is loading until the search is over.
                    roomsAvailability = if (isFinal || hotelOffers.isNotEmpty()) {
                        // For example, in a non-final poll a hotel with no offers yet stays
                        // LOADING, while one with two offers gets its availability from them with
                        // trustResults false.
                        hotel.getRoomAvailability(hotelOffers, initialData.searchParams, trustResults = isFinal)
                    } else {
                        RoomsAvailability.LOADING
                    }
                )
            },
            isFinal = isFinal,
            vibeBadges = hotels.flatMap { it.badges }.filter { it.type == VIBE_BADGE_TYPE }.distinctBy { it.code },
            gatesInfoMap = gatesInfoMap
        )

        // A gate maps to true while its results are still awaited: with gates 1, 2 and 3 and
        // received ids [2], the map is 1 to true, 2 to false and 3 to true.
        fun progress() = Search.Progress(
            initialData = initialData,
            searchInfo = searchInfo,
            gatesStatusMap = searchInfo.gates.associate { it.id to (it.id !in receivedGateIds) }
        )

        // Deferred so that each repeat reads the current received ids; toList copies them, so
        // later additions cannot change the request already sent. repeatWhen resubscribes one
        // interval after each poll completes, so polls never overlap, and takeUntil passes the
        // stopping response on before completing. startWith emits a first Progress, with every
        // gate pending, before the first poll.
        Observable.defer { api.searchResult(searchInfo, receivedGateIds.toList()).toObservable() }
            .repeatWhen { it.delay(POLL_INTERVAL_MS, TimeUnit.MILLISECONDS, rxSchedulers.computation()) }
            .takeUntil(SearchResultResponse::stop)
            .concatMap { response ->
                receivedGateIds.addAll(response.gatesIds)
                response.proposals.forEach { (hotelId, hotelOffers) ->
                    offers[hotelId] = offers[hotelId].orEmpty() + hotelOffers
                }
                when {
                    // The stopping response emits no Progress, only the final Results once the
                    // display data loads; concatMap keeps it after every earlier state.
                    response.stop -> api.searchDisplayData(searchInfo).map<Search> { results(isFinal = true, displayData = it) }.toObservable()
                    // Live results emit the Progress first, then non-final Results built from all
                    // offers so far.
                    initialData.liveResults -> Observable.just(progress(), results(isFinal = false))
                    else -> Observable.just<Search>(progress())
                }
            }
            .startWith(progress())
    }

    private companion object {
        /**
         * The pause between the end of one poll and the start of the next, not a fixed rate.
         */
        const val POLL_INTERVAL_MS = 1000L
        /**
         * Badges of this type, one per code with the first kept, form Results.vibeBadges.
         */
        const val VIBE_BADGE_TYPE = "vibe"
    }
}
