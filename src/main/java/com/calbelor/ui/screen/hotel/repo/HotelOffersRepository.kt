/*
 * Keeps the latest search params and data for one hotel, choosing sources by whether the screen
 * was opened from favorites or from search results. The constructor subscribes three streams into
 * behavior relays, so each reader gets the last value as soon as it subscribes. The two hotel
 * streams are subscribed on the io scheduler. For favorites, both hotel streams come from the
 * saved item refreshed by each search; for results, they come from search results or the filtered
 * list, matched by hotel id.
 */
package com.calbelor.ui.screen.hotel.repo

import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.core.hotel.HotelSource
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.kotlin.updateWithSearch
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.SearchParams
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class HotelOffersRepository(
    rxSchedulers: RxSchedulers,
    private val initialData: HotelScreenInitialData,
    private val favoritesRepository: FavoritesRepository,
    private val filtersRepository: FiltersRepository,
    private val searchRepository: SearchRepository,
) {

    private val searchParamsStream = BehaviorRelay.create<SearchParams>()
    /**
     * Reads the relay when subscribed rather than waiting for it; if no params have arrived yet,
     * fromCallable returns null and the Maybe completes empty.
     */
    val searchParams: Maybe<SearchParams> = Maybe.fromCallable { searchParamsStream.value }

    private val hotelDataWithAllOffersStream = BehaviorRelay.create<GodHotel>()
    val hotelDataWithAllOffers: Observable<GodHotel> = hotelDataWithAllOffersStream

    private val hotelDataWithFilteredOffersStream = BehaviorRelay.create<GodHotel>()
    val hotelDataWithFilteredOffers: Observable<GodHotel> = hotelDataWithFilteredOffersStream

    private val disposables = CompositeDisposable()

    init {
        // Subscribed on the caller's thread, so the params of a search that the stream already
        // holds are in the relay before the hotel data that their readers wait for.
        observeSearchParams()
            .subscribeBy(
                onError = { Timber.w(it) },
                onNext = searchParamsStream::accept,
            )
            .addTo(disposables)
        observeHotelDataWithAllOffers()
            .subscribeOn(rxSchedulers.io())
            .subscribeBy(
                onError = { Timber.w(it) },
                onNext = hotelDataWithAllOffersStream::accept,
            )
            .addTo(disposables)
        observeHotelDataWithFilteredOffers()
            .subscribeOn(rxSchedulers.io())
            .subscribeBy(
                onError = { Timber.w(it) },
                onNext = hotelDataWithFilteredOffersStream::accept,
            )
            .addTo(disposables)
    }

    /**
     * Clear disposes all three subscriptions but leaves the relays holding their last values,
     * which stop updating from then on.
     */
    fun resetCompositeDisposable() {
        disposables.clear()
    }

    private fun observeSearchParams(): Observable<SearchParams> {
        return when (initialData.source) {
            is HotelSource.Favorites -> {
                // Favorite items whose searchParams is null emit nothing here, because a null
                // result from fromCallable gives an empty Maybe.
                favoritesRepository.observeFavoriteItem(initialData.hotelId)
                    .flatMapMaybe { favoriteItem ->
                        Maybe.fromCallable { favoriteItem.searchParams }
                    }
            }
            is HotelSource.Results -> {
                // Maps every search emission, whatever its state, so the params are known before
                // any results arrive.
                searchRepository.searchStream
                    .map { search ->
                        search.initialData.searchParams
                    }
            }
        }
    }

    private fun observeHotelDataWithAllOffers(): Observable<GodHotel> {
        return when (initialData.source) {
            is HotelSource.Favorites -> observeFavoriteItemHotelData()
            is HotelSource.Results -> observeSearchResultsHotelData()
        }
    }

    private fun observeHotelDataWithFilteredOffers(): Observable<GodHotel> {
        return when (initialData.source) {
            is HotelSource.Favorites -> observeFavoriteItemHotelData()
            is HotelSource.Results -> observeFilteredHotelData()
        }
    }

    /**
     * Search states other than Results are dropped, so the relay keeps the last matched hotel
     * while a new search is running.
     */
    private fun observeSearchResultsHotelData(): Observable<GodHotel> {
        return searchRepository.searchStream
            .ofType(Search.Results::class.java)
            .map(Search.Results::hotels)
            .findHotel()
    }

    private fun observeFavoriteItemHotelData(): Observable<GodHotel> {
        // switchMap drops the search subscription of the previous favorite item. startWith emits
        // the stored hotel data first, so the screen has data before any search emits.
        return favoritesRepository.observeFavoriteItem(initialData.hotelId)
            .switchMap { favoriteItem ->
                searchRepository.searchStream
                    .map { search ->
                        favoriteItem.hotelData.updateWithSearch(search)
                    }
                    .startWith(favoriteItem.hotelData)
            }
    }

    private fun observeFilteredHotelData(): Observable<GodHotel> {
        // When isFiltered is true, the hotel comes from the raw search results; otherwise it comes
        // from the filtered and sorted list.
        return when (initialData.isFiltered) {
            true -> observeSearchResultsHotelData()
            false -> filtersRepository.filteredAndSortedHotelsStream
                .findHotel()
        }
    }

    /**
     * Each list yields at most one hotel, the first with a matching id. For example, with hotelId
     * 7, the list [5, 7] emits hotel 7, and a later [5] emits nothing, so the relay still holds
     * hotel 7.
     */
    private fun Observable<List<GodHotel>>.findHotel(): Observable<GodHotel> =
        this.flatMap { hotels ->
            hotels
                .find { hotelData ->
                    hotelData.hotel.id == initialData.hotelId
                }
                .let { hotelData ->
                    when {
                        hotelData == null -> Observable.empty()
                        else -> Observable.just(hotelData)
                    }
                }
        }
}
