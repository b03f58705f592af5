/*
 * Builds a stream of suggested hotels, kept only if they also appear in the current search
 * results. Unless the screen opened from results, it emits one empty list. Otherwise it takes the
 * first search parameters, asks the API for suggestions for this hotel, and combines them with
 * each later search-results emission. Suggestion ids missing from those results are dropped.
 */
package com.calbelor.ui.screen.hotel.repo

import com.calbelor.api.CalbelorApi
import com.calbelor.api.model.HotelSuggestion
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.core.hotel.HotelSource
import com.calbelor.di.scope.FeatureScope
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.Search
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import javax.inject.Inject

@FeatureScope
class HotelSuggestionsRepository @Inject constructor(
    private val initialData: HotelScreenInitialData,
    private val searchRepository: SearchRepository,
    private val hotelOffersRepository: HotelOffersRepository,
    private val api: CalbelorApi
) {

    /**
     * Built once at construction. Anyone holding the old reference after reset keeps the old
     * stream, so callers must read this property again.
     */
    var hotelSuggestions = initHotelSuggestions()
        private set

    fun reset(){
        hotelSuggestions = initHotelSuggestions()
    }

    private fun initHotelSuggestions() : Observable<List<GodHotel>> {
        if (initialData.source !is HotelSource.Results) {
            return Observable.just(emptyList())
        }
        // firstOrError takes only the first parameters, so later changes never trigger a new API
        // call; an empty source makes the stream fail.
        val suggestions = hotelOffersRepository.searchParams
            .toObservable()
            .firstOrError()
            .flatMap { searchParams ->
                api.hotelSuggestions(
                    hotelId = initialData.hotelId,
                    checkIn = searchParams.calendarData.checkIn,
                    checkOut = searchParams.calendarData.checkOut,
                    adults = searchParams.guestsData.adults,
                    currency = searchParams.additionalData.currency
                )
            }
        // Keep only the suggested hotels that are present in the current search results
        return Observables.combineLatest(
            suggestions.toObservable(),
            searchRepository.searchStream.ofType(Search.Results::class.java)
        ) { hotels: List<HotelSuggestion>, hotelSearchItems: Search.Results ->
            hotels.mapNotNull { hotelId ->
                hotelSearchItems.hotels.firstOrNull { it.hotel.id == hotelId.hotelId }
            }
        }
    }
}
