/*
 * Resolves the one url that the browser and the external browser prompt open, chosen by the kind
 * of BrowserData. For an offer it waits for the first search results, then asks the api for a
 * deeplink by search id, hotel id, proposal id and gate id. A review's link is used as given, with
 * no request.
 */
package com.calbelor.ui.screen.hotel.browser

import com.calbelor.api.CalbelorApi
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.di.scope.ScreenScope
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject

/**
 * The link the browser opens: an offer's deeplink from the search's click, or a review's link.
 * It is requested once and shared by every subscriber.
 */
@ScreenScope
class BrowserRepository @Inject constructor(
    api: CalbelorApi,
    searchRepository: SearchRepository,
    initialData: HotelScreenInitialData,
    browserData: BrowserData
) {

    /**
     * firstOrError takes only the first Results and fails with NoSuchElementException if the
     * stream ends before one arrives. A blank deeplink, whether empty or whitespace only, fails
     * with InvalidDeeplinkException. cache subscribes upstream on the first observer only and
     * replays the link or the error to every later one.
     */
    private val link: Observable<String> = when (browserData) {
        is BrowserData.Offer -> searchRepository.searchStream
            .ofType(Search.Results::class.java)
            .firstOrError()
            .flatMap { results ->
                api.deeplinkInfo(
                    results.searchInfo.searchId,
                    initialData.hotelId,
                    browserData.proposalId,
                    browserData.gateId
                )
            }
            .map { info ->
                if (info.deeplink.isBlank()) throw InvalidDeeplinkException()
                info.deeplink
            }
        is BrowserData.Review -> Single.just(browserData.link)
    }.toObservable().cache()

    fun observeLink(): Observable<String> = link

    /**
     * Lets subscribers tell a missing deeplink apart from a failed request.
     */
    class InvalidDeeplinkException : RuntimeException("The gate gave no deeplink")
}
