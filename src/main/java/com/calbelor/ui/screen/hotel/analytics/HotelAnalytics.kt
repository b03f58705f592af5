/*
 * Sends hotel-screen analytics to Amplitude, Firebase, Flurry and AppsFlyer. sendEvent routes each
 * HotelAnalyticsEvent subtype to a private send method. That method builds parameter maps from the
 * hotel state in analyticsData, plus app-wide and search data, then passes them to one or more
 * trackers. Most Amplitude maps are built by concatenating smaller maps, where a later map wins on
 * a duplicate key, and then dropping empty strings. Every value is read when the event is sent, so
 * the screen must record its state in analyticsData before sending.
 */
package com.calbelor.ui.screen.hotel.analytics

import android.os.Bundle
import com.calbelor.analytics.Analytics
import com.calbelor.analytics.AnalyticsEvent
import com.calbelor.analytics.app.AppAnalyticsData
import com.calbelor.analytics.network.AmplitudeTracker
import com.calbelor.analytics.network.AppsflyerTracker
import com.calbelor.analytics.network.FirebaseTracker
import com.calbelor.analytics.network.FlurryTracker
import com.calbelor.analytics.search.SearchAnalytics
import com.calbelor.analytics.search.SearchAnalyticsData
import com.calbelor.analytics.search.SearchAnalyticsUtils
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.ixdelia.core.appsflyer.AppsFlyerEvent
import com.ixdelia.core.appsflyer.AppsFlyerParam
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Injected with shared data holders and trackers. searchAnalyticsData and searchAnalytics may be
 * null; when they are, search parameters become empty maps or an empty Bundle, and hotel opens are
 * no longer de-duplicated.
 */
class HotelAnalytics @Inject constructor(
    val analyticsData: HotelAnalyticsData,
    val appAnalyticsData: AppAnalyticsData,
    val searchAnalyticsData: SearchAnalyticsData?,
    val searchAnalytics: SearchAnalytics?,
    val amplitude: AmplitudeTracker,
    val firebase: FirebaseTracker,
    val flurry: FlurryTracker,
    val appsFlyer: AppsflyerTracker,
    val remoteConfigRepository: HlRemoteConfigRepository
) : Analytics {

    /**
     * The when is a statement, so an AnalyticsEvent that isn't one of these HotelAnalyticsEvent
     * subtypes sends nothing. Only OnHotelOpen passes its payload on; every other handler reads
     * its data from the injected holders.
     */
    override fun <S : AnalyticsEvent> sendEvent(event: S) {
        when (event) {
            is HotelAnalyticsEvent.OnHotelOpen -> sendHotelOpenEvent(event)
            is HotelAnalyticsEvent.OnHotelShare -> sendShareEvent()
            is HotelAnalyticsEvent.OnOpenHotelScreen -> sendHotelScreenOpenedEvent()
            is HotelAnalyticsEvent.OnAddedToFavorite -> sendAddToFavoriteClickedEvent()
            is HotelAnalyticsEvent.OnRemovedFromFavorite -> sendRemoveToFavoriteClickedEvent()
            is HotelAnalyticsEvent.OnConfirmOpened -> sendHotelConfirmOpenedEvent()
            is HotelAnalyticsEvent.OnFrameOpened -> sendHotelFrameOpenedEvent()
            is HotelAnalyticsEvent.OnFrameClosed -> sendHotelFrameClosedEvent()
            is HotelAnalyticsEvent.OnBrowserHelpRequested -> sendHotelBrowserHelpEvent()
            is HotelAnalyticsEvent.OnExternalBrowserOpened -> sendHotelExternalBrowserEvent()
            is HotelAnalyticsEvent.OnCloseHotelScreen -> sendHotelScreenClosedEvent()
            is HotelAnalyticsEvent.OnOutOfDateBooking -> sendOutdatedBookingEvent()
            is HotelAnalyticsEvent.OnHotelBookingPredicted -> sendHotelBookingPredictedEvent()
            is HotelAnalyticsEvent.OnOffersFiltersClosed -> sendOffersFiltersClosedEvent()
        }
    }

    /**
     * Experiment values go to Amplitude before "Hotel Open", and each tracker gets its own
     * parameter shape: a map for Amplitude, a Bundle for Firebase, no parameters for Flurry, and
     * AppsFlyer-keyed params for AppsFlyer.
     */
    private fun sendHotelScreenOpenedEvent() {
        amplitude.trackABExperiments(prepareAmplitudeHotelOpenedExperimentParams())
        amplitude.track("Hotel Open", prepareAmplitudeHotelOpenedParams())
        firebase.track("view_item", prepareFirebaseParams())
        flurry.track("Hotel Open")
        appsFlyer.track(AppsFlyerEvent.ContentView, prepareAppsFlyerHotelOpenedParams())
    }

    /**
     * Like and Unlike share both parameter builders. The third argument carries user properties,
     * here the current favorites count under a key that may have a prefix.
     */
    private fun sendAddToFavoriteClickedEvent() {
        amplitude.track(
            "Hotel Like",
            prepareAmplitudeFavoriteParams(),
            prepareAmplitudeFavoriteUserParams()
        )
    }

    private fun sendRemoveToFavoriteClickedEvent() {
        amplitude.track(
            "Hotel Unlike",
            prepareAmplitudeFavoriteParams(),
            prepareAmplitudeFavoriteUserParams()
        )
    }

    /**
     * Counts each hotel id once per uniqueHotelsOpens set. A repeat id returns before the
     * increment. This handler sends no event, it only updates the user property.
     */
    private fun sendHotelOpenEvent(event: HotelAnalyticsEvent.OnHotelOpen) {
        // don't increment opens user property if this hotel was opened before
        if (searchAnalyticsData?.uniqueHotelsOpens?.contains(event.hotelId) == true) return
        // If searchAnalyticsData is null, the contains check above yields null rather than true,
        // so every open increments the property and nothing is recorded.
        amplitude.incrementUserProperty("Hotels Opens")
        // The id is recorded only after the increment, so a second OnHotelOpen with the same
        // hotelId returns early.
        searchAnalyticsData?.uniqueHotelsOpens?.addData(event.hotelId)
    }

    private fun sendShareEvent() {
        // The share counter is incremented before the "Hotel Share" event goes out, so both land
        // in the same send.
        amplitude.incrementUserProperty("Hotels Shares")
        amplitude.track("Hotel Share", prepareAmplitudeHotelShareParams())
    }

    private fun sendHotelScreenClosedEvent() {
        amplitude.track("Hotel Close", prepareAmplitudeHotelClosedParams())
    }

    private fun sendHotelConfirmOpenedEvent() {
        // Confirm-opened is tracked as "Hotel Select", with click, hotel, screen-close and select
        // parameters merged by prepareAmplitudeHotelSelectParams.
        amplitude.incrementUserProperty("Hotels Selects")
        amplitude.track("Hotel Select", prepareAmplitudeHotelSelectParams())
    }

    private fun sendHotelFrameOpenedEvent() {
        // Here the event is tracked before the counter is incremented, unlike share and select.
        // Firebase "begin_checkout" reuses the same Bundle builder as "view_item", so both carry
        // item_id when search data exists.
        amplitude.track("Hotel Click", prepareAmplitudeFrameOpenedParams())
        amplitude.incrementUserProperty("Hotels Clicks")
        firebase.track("begin_checkout", prepareFirebaseParams())
        flurry.track("Hotel Click")
        appsFlyer.track(AppsFlyerEvent.InitiatedCheckout, prepareAppsFlyerFrameOpenedParams())
    }

    private fun sendHotelBrowserHelpEvent() {
        // Checkout feedback adds the browserFeedback value to the common browser and frame-opened
        // parameters.
        amplitude.track("Hotel Checkout Feedback", prepareAmplitudeBrowserHelpParams())
    }

    private fun sendHotelExternalBrowserEvent() {
        amplitude.track("Hotel Checkout External", prepareAmplitudeExternalBrowserParams())
    }

    private fun sendHotelFrameClosedEvent() {
        // Frame-closed parameters add gate loading duration to the browser fields.
        amplitude.track("Hotel Checkout Closed", prepareAmplitudeFrameClosedParams())
    }

    private fun sendOutdatedBookingEvent() {
        // Outdated-booking parameters are built without the empty-string filter the other builders
        // apply.
        amplitude.track("Hotel Outdate", prepareAmplitudeOutdatedBookingParams())
    }

    private fun sendHotelBookingPredictedEvent() {
        // Building these parameters also increments "Hotels Predictions" as a side effect, so the
        // counter moves before the event is tracked. Firebase "booking_prediction" is sent without
        // parameters.
        amplitude.track("Hotel Prediction", prepareAmplitudeHotelBookingPredictedParams())
        flurry.track("Hotel Prediction")
        firebase.track("booking_prediction")
    }

    private fun sendOffersFiltersClosedEvent() {
        // Sent once the offers filter panel closes. It reports the filter state held at that
        // moment.
        amplitude.track("Hotel Rooms Filters", prepareAmplitudeOffersFiltersParams())
    }

    /** @return Amplitude parameters of Hotel chosen */
    private fun prepareAmplitudeHotelOpenedParams(): Map<String, Any> {
        // The three maps are joined left to right, so on a shared key the hotel common params win
        // over search params, and both win over the two search keys here. filterValues drops only
        // empty strings. For example, a blank hotelName removes "Hotel Name", while 0 or false
        // values stay.
        return (mapOf(
            "Search ID" to analyticsData.searchId.get(),
            "Search Results" to analyticsData.searchFinished.get()
        ) +
                (searchAnalytics?.prepareAmplitudeSearchCommonParams() ?: emptyMap()) +
                prepareCommonAmplitudeHotelOpenedParams()).filterValues { it !is String || it.isNotEmpty() }
    }

    /** @return Amplitude parameters of Hotel viewed */
    private fun prepareAmplitudeHotelClosedParams(): Map<String, Any> {
        // Starts from the opened params and adds engagement counters and the screen duration in
        // whole seconds. The common hotel map is appended again, so its "Hotel Favorite" value
        // replaces the one in the middle map; both read actualInFavorites.
        return (prepareAmplitudeHotelOpenedParams() +
                mapOf(
                    "Hotel Head Gallery Viewed" to analyticsData.appBarGalleryOpened.get(),
                    "Hotel Head Gallery Swiped" to analyticsData.appBarGallerySwipeCount.get(),
                    "Hotel Room Gallery Viewed" to analyticsData.roomGalleryViewed.get(),
                    "Hotel Reviews Viewed" to analyticsData.reviewsViewed.get(),
                    "Hotel Reviews on BookingCom" to analyticsData.bookingReviewsViewed.get(),
                    "Hotel Distance Viewed" to analyticsData.hotelDistanceViewed.get(),
                    "Hotel User Reviews Viewed" to analyticsData.userReviewsViewed.get(),
                    "Hotel Smart Reviews Viewed" to analyticsData.smartReviewsViewed.get(),
                    "Hotel Reviews Swiped" to analyticsData.reviewsSwipeCount.get(),
                    "Hotel Rates Viewed" to analyticsData.offersViewed.get(),
                    "Hotel Map Viewed" to analyticsData.mapViewed.get(),
                    "Hotel Routed" to analyticsData.routeViewed.get(),
                    "Hotel Clicked" to analyticsData.browserViewed.get(),
                    "Hotel Duration" to analyticsData.screenDuration.seconds,
                    "Hotel Loaded" to analyticsData.dataLoaded.get(),
                    "Hotel Upsale Usage" to analyticsData.upsaleUsage.get(),
                    "Hotel Favorite" to analyticsData.actualInFavorites.get()
                ) + prepareCommonAmplitudeHotelOpenedParams()).filterValues { it !is String || it.isNotEmpty() }
    }

    /** @return Amplitude parameters of A/B Experiment */
    private fun prepareAmplitudeHotelOpenedExperimentParams(): Map<String, Long> {
        // Has one entry. The Long value comes straight from remote config and goes to
        // trackABExperiments instead of an event.
        return mapOf(
            "Avuxi Scores Lowest Rating" to remoteConfigRepository.abAvuxiLowestRating()
        )
    }

    private fun prepareAmplitudeFavoriteParams(): Map<String, Any> {
        // "Like Referrer" is fixed to "hotel". The common hotel params come last, so their values
        // win if they share a key with the first map.
        return (mapOf(
            "Search ID" to analyticsData.searchId.get(),
            "Search Results" to analyticsData.searchFinished.get(),
            "Like Referrer" to "hotel"
        ) + prepareCommonAmplitudeHotelOpenedParams()).filterValues { it !is String || it.isNotEmpty() }
    }

    /** @return Amplitude parameters of Hotel shared */
    private fun prepareAmplitudeHotelShareParams(): Map<String, Any> {
        // The boolean share-menu flag becomes "custom" or "system" through
        // prepareSharingMenuParameter. "Hotel ID" and "Hotel Day Price" are read here and again in
        // the common map, which overrides them.
        return (mapOf(
            "Search ID" to analyticsData.searchId.get(),
            "Search Results" to analyticsData.searchFinished.get(),
            "Hotel ID" to analyticsData.hotelId.get(),
            "Hotel Day Price" to analyticsData.minOfferPricePerDay.get(),
            "Sharing Shortcut" to analyticsData.sharingShortcut.get(),
            "Sharing Menu" to prepareSharingMenuParameter(analyticsData.shareCustomMenuValue.get()),
            "Sharing Type" to analyticsData.shareTypeValue.get(),
            "Sharing Referrer" to analyticsData.shareReferrerValue.get()
        ) + prepareCommonAmplitudeHotelOpenedParams()).filterValues { it !is String || it.isNotEmpty() }
    }

    /** @return Amplitude parameters of Hotel booking select */
    private fun prepareAmplitudeHotelSelectParams(): Map<String, Any> {
        // Plus and minus share precedence and associate left, so the key removal applies to the
        // whole sum: "Hotel Clicked" and "Hotel Duration" from the closed params never reach
        // Select. The closed params already contain the opened params, so adding the opened params
        // first changes nothing.
        return (mapOf(
            "Room ID" to analyticsData.clickRoomId.get(),
            "Gate ID" to analyticsData.clickGateId.get(),
            "Gate Name" to analyticsData.clickGateName.get()
        ) +
                prepareAmplitudeHotelOpenedParams() +
                prepareAmplitudeHotelClosedParams() +
                prepareAmplitudeSelectCommonParams() -
                arrayOf("Hotel Clicked", "Hotel Duration")).filterValues { it !is String || it.isNotEmpty() }
    }

    /** @return Amplitude parameters of Hotel frame opened */
    private fun prepareAmplitudeFrameOpenedParams(): Map<String, Any> {
        // "Click Repeat" is true when the current room id, gate id and referrer source, taken as a
        // Triple, already sit in clickRepeat. For example, a second click on the same room, gate
        // and source gives true. The select params on the right are already filtered, but the two
        // click values are not.
        return mapOf(
            "Click Referrer" to analyticsData.clickReferrer.get(),
            "Click Repeat" to
                    analyticsData.clickRepeat.contains(
                        Triple(
                            analyticsData.clickRoomId.get(),
                            analyticsData.clickGateId.get(),
                            analyticsData.clickReferrer.source
                        )
                    )
        ) + prepareAmplitudeHotelSelectParams()
    }

    /** @return Amplitude parameters of Hotel booking frame closed event */
    private fun prepareAmplitudeFrameClosedParams(): Map<String, Any> {
        // Durations are whole seconds from the holders' seconds property. The frame-opened map
        // comes last, so it would win on a shared key, and the result is filtered again.
        return (mapOf(
            "Browser Duration" to analyticsData.clickDuration.seconds,
            "Browser Loaded" to analyticsData.clickLoaded.get(),
            "Browser URI" to analyticsData.clickUri.get(),
            "Gate Loading Duration" to analyticsData.gateLoadingDuration.seconds
        ) + prepareAmplitudeFrameOpenedParams()).filterValues { it !is String || it.isNotEmpty() }
    }

    /** @return Amplitude parameters of Hotel booking checkout feedback event */
    private fun prepareAmplitudeBrowserHelpParams(): Map<String, Any> {
        // Same browser fields as frame-closed, without gate loading duration and with the user's
        // "Feedback" value added.
        return (mapOf(
            "Browser Duration" to analyticsData.clickDuration.seconds,
            "Browser Loaded" to analyticsData.clickLoaded.get(),
            "Browser URI" to analyticsData.clickUri.get(),
            "Feedback" to analyticsData.browserFeedback.get()
        ) + prepareAmplitudeFrameOpenedParams()).filterValues { it !is String || it.isNotEmpty() }
    }

    /** @return Amplitude parameters of Hotel booking checkout external browser event */
    private fun prepareAmplitudeExternalBrowserParams(): Map<String, Any> {
        // Only the browser duration, load state and URI are added on top of the frame-opened
        // params.
        return (mapOf(
            "Browser Duration" to analyticsData.clickDuration.seconds,
            "Browser Loaded" to analyticsData.clickLoaded.get(),
            "Browser URI" to analyticsData.clickUri.get()
        ) + prepareAmplitudeFrameOpenedParams()).filterValues { it !is String || it.isNotEmpty() }
    }

    private fun prepareAmplitudeFavoriteUserParams(): Map<String, Int> {
        val appPrefix = appAnalyticsData.appPrefix
        // With an app prefix set, the property becomes "<prefix> Hotels Favorites", for example
        // "Abc Hotels Favorites". Without one, the plain key is used.
        val userPropertyKey = if (appPrefix.isSet()) {
            "${appPrefix.get()} Hotels Favorites"
        } else {
            "Hotels Favorites"
        }
        // The value is the app-wide favorites count, not a per-hotel flag.
        return mapOf(userPropertyKey to appAnalyticsData.favorites.get())
    }

    /**
     * Currently the same as prepareAppsFlyerFrameOpenedParams. Both filter the shared AppsFlyer
     * map.
     */
    private fun prepareAppsFlyerHotelOpenedParams(): Map<AppsFlyerParam, Any> {
        return prepareCommonAppsFlyerParams().filterValues { it !is String || it.isNotEmpty() }
    }

    private fun prepareAppsFlyerFrameOpenedParams(): Map<AppsFlyerParam, Any> {
        return prepareCommonAppsFlyerParams().filterValues { it !is String || it.isNotEmpty() }
    }

    private fun prepareCommonAppsFlyerParams(): Map<AppsFlyerParam, Any> {
        // Each date is formatted once with the tracker's date pattern and reused, so CheckIn
        // equals TravelStart and CheckOut equals TravelEnd.
        val startDateString =
            analyticsData.searchParamsCheckIn.get().format(AppsflyerTracker.APPSFLYER_DATE_FORMAT)
        val endDateString =
            analyticsData.searchParamsCheckOut.get().format(AppsflyerTracker.APPSFLYER_DATE_FORMAT)
        // ContentType is fixed to "hotel". ContentId uses the same "hotel_id:<id>" string as the
        // Firebase item_id.
        return mapOf(
            AppsFlyerParam.CheckIn to startDateString,
            AppsFlyerParam.CheckOut to endDateString,
            AppsFlyerParam.TravelStart to startDateString,
            AppsFlyerParam.TravelEnd to endDateString,
            AppsFlyerParam.City to analyticsData.cityName.get(),
            AppsFlyerParam.Country to analyticsData.countryName.get(),
            AppsFlyerParam.NumAdults to analyticsData.searchParamsAdultsCount.get(),
            AppsFlyerParam.NumChildren to analyticsData.searchParamsChildrenCount.get(),
            AppsFlyerParam.NumInfants to analyticsData.searchParamsInfantCount.get(),
            AppsFlyerParam.ContentType to "hotel",
            AppsFlyerParam.ContentId to prepareContentId()
        )
    }

    private fun prepareCommonAmplitudeHotelOpenedParams(): Map<String, Any> {
        // Shared by most Amplitude hotel events and not filtered here, so each caller applies
        // filterValues itself, apart from the booking-prediction builder. Orientation and
        // SplitView come from app-wide data; every other value comes from the hotel holder.
        return mapOf(
            "Hotel ID" to analyticsData.hotelId.get(),
            "Hotel Name" to analyticsData.hotelName.get(),
            "Hotel City ID" to analyticsData.cityId.get(),
            "Hotel City Name" to analyticsData.cityName.get(),
            "Hotel Country ID" to analyticsData.countryId.get(),
            "Hotel Country Name" to analyticsData.countryName.get(),
            "Hotel District ID" to analyticsData.districtId.get(),
            "Hotel Referrer" to analyticsData.referrer.get(),
            "Hotel View" to analyticsData.sourceView.get(),
            "Hotel Sort" to analyticsData.sortType.get(),
            "Hotel Position" to analyticsData.position.get(),
            "Hotel Favorite" to analyticsData.actualInFavorites.get(),
            "Hotel Gate Name" to analyticsData.bestOfferGateName.get(),
            "Hotel Offer Price" to analyticsData.minOfferPriceUsd.get(),
            "Hotel Partners" to analyticsData.partnersCount.get(),
            "Hotel Offers" to analyticsData.offersCount.get(),
            "Hotel Any Room Photos" to analyticsData.anyRoomHasPhotos.get(),
            "Hotel Best Price Photos" to analyticsData.bestOfferRoomHasPhotos.get(),
            "Hotel Smart Reviews" to analyticsData.hasSmartReviews.get(),
            "Hotel Photos Before" to analyticsData.photosCountViewedBefore.get(),
            "Hotel Rank" to analyticsData.rank.get(),
            "Hotel Bookings" to analyticsData.bookingsAmount.get(),
            "Hotel Type" to analyticsData.hotelType.get(),
            "Hotel Rentals" to analyticsData.rentalsType.get(),
            "Hotel Offer Type" to analyticsData.offerType.get(),
            "Hotel Highlighted" to analyticsData.priceHighlighted.get(),
            "Hotel Discount" to analyticsData.hasDiscount.get(),
            "Hotel All Badges" to analyticsData.badges.get(),
            "Hotel Results Badges" to analyticsData.resultsBadges.get(),
            "Hotel Results Badges Count" to analyticsData.resultsBadgesCount.get(),
            "Hotel Stars" to analyticsData.stars.get(),
            "Hotel Rating" to analyticsData.rating.get(),
            "Hotel Labels" to analyticsData.bestOfferLabelsCount.get(),
            "Hotel Day Price" to analyticsData.minOfferPricePerDay.get(),
            "Hotel Upsale" to analyticsData.upsaleShowed.get(),
            "Hotel Upsale Type" to analyticsData.upsaleType.get(),
            "Hotel Upsale Food" to analyticsData.upsaleFood.get(),
            "Hotel Upsale Amount" to analyticsData.upsaleAmount.get(),
            "Hotel Amenities" to analyticsData.amenitiesCount.get(),
            "Hotel Photos" to analyticsData.photosCount.get(),
            "Hotel Reviews" to analyticsData.reviewsCount.get(),
            "Orientation" to appAnalyticsData.screenOrientation.get(),
            "SplitView" to appAnalyticsData.splitView.get(),
            "Hotel Banner" to analyticsData.hotelBanner.get()
        )
    }

    private fun prepareAmplitudeSelectCommonParams(): Map<String, Any> {
        // Describes the offer the user selected. Unlike the common hotel map, it filters empty
        // strings itself, so callers may merge it without filtering again.
        return mapOf(
            "Select Referrer" to analyticsData.selectReferrer.get(),
            "Select Lowest Price" to analyticsData.selectLowestPrice.get(),
            "Select Upsale" to analyticsData.selectUpsale.get(),
            "Select Upsale Bed" to analyticsData.selectUpsaleBed.get(),
            "Select Private Fare" to analyticsData.selectPrivateFare.get(),
            "Select Offer Price" to analyticsData.selectOfferPrice.get(),
            "Select Day Price" to analyticsData.selectDayPrice.get(),
            "Select Room Type" to analyticsData.selectRoomType.get(),
            "Select Labels" to analyticsData.selectLabels.get(),
            "Select Bank Card" to analyticsData.selectBankCard.get(),
            "Select Pay Now" to analyticsData.selectPayNow.get(),
            "Select Pay Later" to analyticsData.selectPayLater.get(),
            "Select Cancellation" to analyticsData.selectCancellation.get(),
            "Select Bathroom" to analyticsData.selectBathroom.get(),
            "Select Food" to analyticsData.selectFood.get(),
            "Select Bed" to analyticsData.selectBed.get(),
            "Select View" to analyticsData.selectView.get(),
            "Select Smoking" to analyticsData.selectSmoking.get(),
            "Select Last Room" to analyticsData.selectLastRoom.get(),
            "Select Included Taxes" to analyticsData.selectIncludedTaxes.get(),
            "Select Excluded Taxes" to analyticsData.selectExcludedTaxes.get(),
            "Select Diff Food" to analyticsData.selectDiffFood.get(),
            "Select Diff Food Actual" to analyticsData.selectDiffFoodActual.get(),
            "Select Diff Cancellation" to analyticsData.selectDiffCancellation.get(),
            "Select Diff View" to analyticsData.selectDiffView.get(),
            "Select Diff Beds" to analyticsData.selectDiffBeds.get()
        ).filterValues { it !is String || it.isNotEmpty() }
    }

    private fun prepareAmplitudeOutdatedBookingParams(): Map<String, Any> {
        return mapOf(
            "Search ID" to analyticsData.searchId.get(),
            "Hotel ID" to analyticsData.hotelId.get(),
            "Gate ID" to analyticsData.clickGateId.get(),
            "Offer ID" to analyticsData.outdateRoomId.get(),
            "Outdate Type" to analyticsData.outdateFromTime.get(),
            "Outdate Duration" to TimeUnit.MILLISECONDS.toMinutes(analyticsData.outdateTimeAmount.get().toLong()),
            "Outdate Results Duration" to TimeUnit.MILLISECONDS.toMinutes(analyticsData.outdateTimeFromSearch.get().toLong())
        )
    }

    private fun prepareAmplitudeHotelBookingPredictedParams(): Map<String, Any> {
        // Keys written later replace earlier ones. The search params are put a second time, so
        // search values win over any same-named hotel, close or select keys, and the click entries
        // below win over everything.
        val bookingParams = mutableMapOf<String, Any>()
        // Incrementing here means any call to this builder counts a prediction, not only the event
        // send.
        amplitude.incrementUserProperty("Hotels Predictions")
        bookingParams.putAll(searchAnalytics?.prepareAmplitudeSearchCommonParams() ?: emptyMap())
        bookingParams.putAll(prepareCommonAmplitudeHotelOpenedParams())
        bookingParams.putAll(prepareAmplitudeHotelClosedParams())
        bookingParams.putAll(prepareAmplitudeSelectCommonParams())
        bookingParams.putAll(searchAnalytics?.prepareAmplitudeSearchCommonParams() ?: emptyMap())
        // The Pair array is spread into putAll. "Prediction URI" carries clickUri where other
        // events use "Browser URI", and "Click Repeat" follows the same Triple check as the
        // frame-opened params.
        bookingParams.putAll(
            arrayOf(
                "Browser Duration" to analyticsData.clickDuration.seconds,
                "Prediction URI" to analyticsData.clickUri.get(),
                "Room ID" to analyticsData.clickRoomId.get(),
                "Gate ID" to analyticsData.clickGateId.get(),
                "Gate Name" to analyticsData.clickGateName.get(),
                "Click Referrer" to analyticsData.clickReferrer.get(),
                "Click Repeat" to analyticsData.clickRepeat.contains(
                    Triple(
                        analyticsData.clickRoomId.get(),
                        analyticsData.clickGateId.get(),
                        analyticsData.clickReferrer.source
                    )
                )
            )
        )
        // No empty-string filter is applied, so blank values in any of the merged maps go out as
        // they are.
        return bookingParams
    }

    /** @return Amplitude parameters of Hotel offers filters closed event */
    private fun prepareAmplitudeOffersFiltersParams(): Map<String, Any> {
        // The map is mutable so the optional key can be added before filtering.
        return mutableMapOf<String, Any>(
            "Filter Food" to analyticsData.offersFilterFood.get(),
            "Filter Cancellation" to analyticsData.offersFilterCancellation.get(),
            "Filter Pay Now" to analyticsData.offersFilterPayNow.get(),
            "Filter Pay Later" to analyticsData.offersFilterPayLater.get(),
            "Filter Double" to analyticsData.offersFilterBedTypeDouble.get(),
            "Filter Twin" to analyticsData.offersFilterBedTypeTwin.get(),
            "Filter Group" to analyticsData.offersFilterGroup.get()
        ).apply {
            // "Filter View All" is sent only when that option was available. Otherwise the key is
            // left out entirely rather than sent as false.
            if (analyticsData.offersFilterViewAllAvailable.get()) {
                put("Filter View All", analyticsData.offersFilterViewAll.get())
            }
        }.filterValues { it !is String || it.isNotEmpty() }
    }

    private fun prepareFirebaseParams(): Bundle {
        // With search data present, the search Bundle gets item_id added. With none, an empty
        // Bundle without item_id is returned.
        return searchAnalyticsData?.let {
            SearchAnalyticsUtils.mapSearchDataToFirebaseParams(it)
                .apply { putString("item_id", prepareContentId()) }
        } ?: Bundle()
    }

    /**
     * Produces "hotel_id:" followed by the hotel id, for example "hotel_id:42".
     */
    private fun prepareContentId() = "hotel_id:${analyticsData.hotelId.get()}"

    /**
     * true maps to "custom" and false to "system".
     */
    private fun prepareSharingMenuParameter(customMenu: Boolean): String = if (customMenu) "custom" else "system"
}
