/*
 * Turns an incoming link into a view-model state held on a relay. onNewData shows Loading, expands
 * the link if it lacks a hotel id, loads that hotel, builds search params from the link and the
 * current form, and publishes LaunchSearchFormData or Error. The relay keeps the latest state for
 * late subscribers until onLaunchParamsHandled sets Idle. Only one resolution runs at a time,
 * because a new link cancels the old one.
 */
package com.calbelor.deeplink

import android.net.Uri
import com.calbelor.api.CalbelorApi
import com.calbelor.api.model.format.ServerDateFormatter
import com.calbelor.sdk.SearchPreferences
import com.calbelor.sdk.format.KidsSerializer
import com.calbelor.sdk.model.SearchParams
import com.calbelor.sdk.model.params.CalendarData
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.GuestsData
import com.ixdelia.core.shortener.UrlShortener
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.rx.RxSchedulers
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * Resolves a shared hotel link (see the hotel sharing's link: the hotel's id, dates, guests and
 * currency in its query; a short link is expanded first) into the search params it names, with
 * the hotel as the destination. The last outcome is kept until it is handled.
 */
@Singleton
class DeeplinkResolverInteractor @Inject constructor(
    private val calbelorApi: CalbelorApi,
    private val buildInfo: BuildInfo,
    private val urlShortener: UrlShortener,
    private val rxSchedulers: RxSchedulers,
    private val searchPreferences: SearchPreferences
) {

    /**
     * Starts at Idle, and as a BehaviorRelay it gives each new subscriber the latest state at
     * once.
     */
    private val viewModelRelay = BehaviorRelay.createDefault<DeeplinkResolverViewModel>(DeeplinkResolverViewModel.Idle)
    private var disposable: Disposable? = null

    val deeplinkResolverViewModel: Observable<DeeplinkResolverViewModel> = viewModelRelay

    fun onNewData(data: Uri) {
        // Drops the previous resolution, so its late result cannot replace the state for this
        // newer link.
        disposable?.dispose()
        viewModelRelay.accept(DeeplinkResolverViewModel.Loading)
        disposable = fullLink(data)
            .flatMap { link ->
                val hotelId = requireNotNull(link.getQueryParameter(PARAM_HOTEL_ID)).toInt()
                calbelorApi.hotelInfo(hotelId, buildInfo.hotelsSearchMode.engine)
                    .map { hotel ->
                        val searchParams = searchParams(link, DestinationData.Hotel(hotel))
                        // The link's raw currency travels separately from the params, so the
                        // router changes the profile currency only when the link itself named one.
                        DeeplinkResolverViewModel.LaunchSearchFormData(searchParams, link.getQueryParameter(PARAM_CURRENCY))
                    }
            }
            .subscribeOn(rxSchedulers.io())
            .subscribe(
                { viewModelRelay.accept(it) },
                {
                    Timber.w(it, "Cannot resolve deeplink %s", data)
                    // Also reached when unshortening, the hotel request or building the params
                    // fails, for example when the adults value is not a number.
                    viewModelRelay.accept(DeeplinkResolverViewModel.Error)
                }
            )
    }

    fun onLaunchParamsHandled() {
        viewModelRelay.accept(DeeplinkResolverViewModel.Idle)
    }

    /**
     * A link with a hotelId query parameter is taken as the full link. Any other link, such as a
     * short link with no query, is passed as a string to the shortener, and its answer is parsed
     * back into a Uri.
     */
    private fun fullLink(data: Uri): Single<Uri> =
        if (data.getQueryParameter(PARAM_HOTEL_ID) != null) {
            Single.just(data)
        } else {
            urlShortener.unshorten(data.toString()).map(Uri::parse)
        }

    /**
     * What the link leaves out is taken from the search form's current params.
     */
    private fun searchParams(link: Uri, destinationData: DestinationData): SearchParams {
        val current = searchPreferences.searchParams.get()
        val checkIn = link.getQueryParameter(PARAM_CHECK_IN)
        val checkOut = link.getQueryParameter(PARAM_CHECK_OUT)
        val adults = link.getQueryParameter(PARAM_ADULTS)
        val children = link.getQueryParameter(PARAM_CHILDREN)
        val currency = link.getQueryParameter(PARAM_CURRENCY)
        return SearchParams(
            destinationData = destinationData,
            calendarData = if (checkIn != null && checkOut != null) {
                CalendarData(ServerDateFormatter.fromServerFormat(checkIn), ServerDateFormatter.fromServerFormat(checkOut))
            } else {
                current.calendarData
            },
            guestsData = GuestsData(
                adults = adults?.toInt() ?: current.guestsData.adults,
                kids = children?.let(KidsSerializer::parse) ?: current.guestsData.kids
            ),
            additionalData = current.additionalData.copy(currency = currency ?: current.additionalData.currency),
            timestamp = System.currentTimeMillis()
        )
    }

    sealed class DeeplinkResolverViewModel {
        data class LaunchSearchFormData(val searchParams: SearchParams, val linkCurrency: String?) : DeeplinkResolverViewModel()
        object Error : DeeplinkResolverViewModel()
        object Loading : DeeplinkResolverViewModel()
        object Idle : DeeplinkResolverViewModel()
    }

    private companion object {
        const val PARAM_HOTEL_ID = "hotelId"
        const val PARAM_CHECK_IN = "checkIn"
        const val PARAM_CHECK_OUT = "checkOut"
        const val PARAM_ADULTS = "adults"
        const val PARAM_CHILDREN = "children"
        const val PARAM_CURRENCY = "currency"
    }
}
