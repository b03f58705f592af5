/*
 * Runs a hotel browser screen for an offer or a review. It joins the gate's search info with the
 * repository link into one cached WebViewModel, which also sets the page script and the booking
 * URL patterns. The link's outcome moves browserPhase from LOADING_LINK to LOADING_CONTENT or to
 * an error phase; a timer or a finished page then pushes CONTENT. Each phase is switch-mapped to a
 * view-model stream, mostly combined with the app bar, and published on browserViewModel.
 * onWebViewAction feeds page events back for analytics, and all subscriptions live until destroy.
 */
package com.calbelor.ui.screen.hotel.browser

import com.calbelor.api.model.GateAdditionalInfo
import com.calbelor.di.scope.ScreenScope
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import com.calbelor.ui.screen.hotel.analytics.HotelAnalytics
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsData
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsEvent
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsInteractor
import com.calbelor.ui.screen.hotel.browser.view.appbar.AppBarInteractor
import com.calbelor.ui.screen.hotel.browser.view.placeholder.PlaceHolderViewModel
import com.calbelor.ui.screen.hotel.browser.view.webview.BrowserWebView
import com.calbelor.ui.screen.hotel.browser.view.webview.WebViewModel
import com.calbelor.utils.CompositeDisposableComponent
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.Observables
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

@ScreenScope
class BrowserInteractor @Inject constructor(
    browserRepository: BrowserRepository,
    rxSchedulers: RxSchedulers,
    searchRepository: SearchRepository,
    private val analytics: HotelAnalytics,
    private val analyticsData: HotelAnalyticsData,
    private val analyticsInteractor: HotelAnalyticsInteractor,
    private val appBarInteractor: AppBarInteractor,
    private val browserData: BrowserData
) : CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    /**
     * BehaviorRelay replays the latest model to each new subscriber, so a view that subscribes
     * late still gets the current screen state.
     */
    val browserViewModel = BehaviorRelay.create<BrowserViewModel>()
    /**
     * Stays empty until the link stream resolves, so a page that finishes before then can never
     * count as a predicted booking.
     */
    private val gatePredictedRegexps = mutableListOf<Regex>()
    /**
     * Picked once by the BrowserData subtype; the Offer and Review branches fill different fields.
     */
    private val placeHolderViewModel: PlaceHolderViewModel = when (browserData) {
        is BrowserData.Offer -> {
            PlaceHolderViewModel.Offer(
                agencyName = browserData.gateName,
                originalPrice = browserData.offerPrice,
                nights = browserData.nights,
                agencyLogoUri = browserData.gateId
            )
        }
        is BrowserData.Review -> {
            PlaceHolderViewModel.Review(
                agencyLogoUrl = browserData.gateId,
                agencyName = browserData.gateName,
                reviewUrl = browserData.link
            )
        }
    }
    /**
     * Not replayed: only page-finished events after the subscription in init reach the CONTENT
     * switch.
     */
    private val contentLoadedEvent = PublishRelay.create<Unit>()

    private val browserPhase = BehaviorRelay.create<BrowserPhase>()

    init {
        // Seeded before the subscriptions below, so the first model the view gets is
        // DeeplinkLoading.
        browserPhase.accept(BrowserPhase.LOADING_LINK)

        // Takes only the first Results emission. A gate missing from the map falls back to info
        // with empty lists, so the zip still emits. If the stream ends without Results,
        // firstOrError fails and the phase becomes ERROR.
        val gateAdditionalInfo = searchRepository
            .searchStream
            .ofType(Search.Results::class.java)
            .firstOrError()
            .map {
                it.gatesInfoMap[browserData.gateId]
                    ?: GateAdditionalInfo(browserData.gateId, emptyList(), emptyList(), emptyList())
            }
            .toObservable()

        // cache() lets the phase subscription and every later view-model stream share one
        // evaluation, instead of re-subscribing to the link and appending the regexps again.
        val linkStream = Observable.zip(
            gateAdditionalInfo,
            browserRepository.observeLink(),
            BiFunction<GateAdditionalInfo, String, WebViewModel> { additionalInfo, url ->
                gatePredictedRegexps += additionalInfo.confirmationUrlIcuRegexps.map(::Regex)

                val javascript = when (browserData) {
                    is BrowserData.Offer -> additionalInfo.injectJs
                    is BrowserData.Review -> additionalInfo.reviewsJs
                }
                WebViewModel(url, javascript)
            })
            .singleOrError()
            .cache()

        // Success maps to LOADING_CONTENT; an InvalidDeeplinkException maps to
        // ERROR_INVALID_DEEPLINK, and any other error maps to ERROR.
        linkStream
            .map { BrowserPhase.LOADING_CONTENT as BrowserPhase }
            .onErrorReturn { error ->
                if (error is BrowserRepository.InvalidDeeplinkException) {
                    BrowserPhase.ERROR_INVALID_DEEPLINK
                } else {
                    BrowserPhase.ERROR
                }
            }
            .doOnSuccess { analyticsData.gateLoadingDuration.trackStart() }
            .subscribe(browserPhase::accept, Timber::w)
            .keepUntilDestroy()

        // Content is shown once the page has loaded or the preloading timeout has elapsed
        Observable
            .timer(CONTENT_PRELOADING_TIMEOUT, TimeUnit.SECONDS, rxSchedulers.computation())
            .map { Unit }
            .mergeWith(contentLoadedEvent)
            .map { BrowserPhase.CONTENT }
            .subscribe(browserPhase::accept, Timber::w)
            .keepUntilDestroy()

        // switchMap drops the previous phase's stream, so only the current phase's models reach
        // browserViewModel.
        browserPhase
            .switchMap { browserPhase ->
                switchModelStreamOnBrowserStage(browserPhase, linkStream)
            }
            .subscribe(browserViewModel::accept, Timber::w)
            .keepUntilDestroy()
    }

    /**
     * Does nothing for reviews, because only Offer carries the room, timestamp and expiry fields
     * used here.
     */
    fun sendOutdateDeeplinkAnalytics() {
        if (browserData !is BrowserData.Offer) return
        analyticsInteractor.fillOutdateOfferData(
            roomId = browserData.roomId,
            gateId = browserData.gateId,
            updatedTimeStamp = browserData.searchTimestamp,
            momentCurrent = browserData.expirationTimeOut,
            isOutdate = false
        )
        analytics.sendEvent(HotelAnalyticsEvent.OnOutOfDateBooking)
    }

    private fun switchModelStreamOnBrowserStage(
        browserPhase: BrowserPhase,
        linkStream: Single<WebViewModel>
    ): Observable<out BrowserViewModel> {
        return when (browserPhase) {
            // The link is not known yet, so this model is built from the app bar and the
            // placeholder only.
            BrowserPhase.LOADING_LINK -> appBarInteractor.appBarViewModel.map { appBar ->
                BrowserViewModel.DeeplinkLoading(appBar, placeHolderViewModel)
            }
            // Both content phases combine the live app bar with the cached link, so app bar
            // updates re-emit the model without reloading the link.
            BrowserPhase.LOADING_CONTENT -> createContentLoadingViewModelObservable(linkStream)
            BrowserPhase.CONTENT -> createContentViewModelObservable(linkStream)
            BrowserPhase.ERROR -> {
                Observable.just(BrowserViewModel.Error(BrowserViewModel.ErrorType.GENERAL))
            }
            BrowserPhase.ERROR_INVALID_DEEPLINK -> {
                Observable.just(BrowserViewModel.Error(BrowserViewModel.ErrorType.INVALID_DEEPLINK))
            }
        }
    }

    private fun createContentViewModelObservable(
        linkStream: Single<WebViewModel>
    ): Observable<BrowserViewModel.Content> {
        return Observables.combineLatest(
            appBarInteractor.appBarViewModel,
            linkStream.toObservable()
        ) { appBarViewModel, webViewModel ->
            BrowserViewModel.Content(appBarViewModel, webViewModel)
        }
    }

    private fun createContentLoadingViewModelObservable(
        linkStream: Single<WebViewModel>
    ): Observable<BrowserViewModel.ContentLoading> {
        return Observables.combineLatest(
            appBarInteractor.appBarViewModel,
            linkStream.toObservable()
        ) { appBarViewModel, webViewModel ->
            BrowserViewModel.ContentLoading(appBarViewModel, placeHolderViewModel, webViewModel)
        }
    }

    /**
     * Every action reaches the app bar, but only OnFinished updates the click analytics and fires
     * contentLoadedEvent.
     */
    fun onWebViewAction(action: BrowserWebView.PageLoadingEvent) {
        if (action is BrowserWebView.PageLoadingEvent.OnFinished) {
            analyticsData.gateLoadingDuration.trackEnd()
            analyticsData.clickUri.set(action.url)
            analyticsData.clickLoaded.set(true)
            contentLoadedEvent.accept(Unit)
            // Regex.matches needs the whole URL to match. A pattern that fits only part of the
            // URL, with nothing else around it, will not trigger the prediction.
            if (gatePredictedRegexps.any { it.matches(action.url) }) {
                analyticsData.clickDuration.trackEnd()
                analytics.sendEvent(HotelAnalyticsEvent.OnHotelBookingPredicted)
            }
        }
        appBarInteractor.onWebViewAction(action)
    }

    enum class BrowserPhase {
        LOADING_LINK,
        LOADING_CONTENT,
        CONTENT,
        ERROR,
        ERROR_INVALID_DEEPLINK
    }

    private companion object {
        /**
         * In seconds. The timer starts at construction, not when the link resolves, so CONTENT may
         * be pushed five seconds in even if the page never finishes.
         */
        const val CONTENT_PRELOADING_TIMEOUT = 5L
    }
}
