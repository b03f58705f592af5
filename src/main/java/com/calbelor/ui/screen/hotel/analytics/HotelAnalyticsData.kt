/*
 * Holds the hotel screen's analytics parameters as typed values that all read and write one shared
 * ObservableBundleDelegate, each under its own string key. Screen code and
 * HotelAnalyticsInteractor set them as the user acts, and event senders read them back later, so
 * each value reflects the last write before the read. Two pieces live outside the delegate: the
 * BrowserSource behind clickReferrer and the clickRepeat set of booking clicks already made.
 */
package com.calbelor.ui.screen.hotel.analytics

import com.calbelor.ui.screen.hotel.browser.BrowserSource
import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.common.BoolValue
import io.pritavia.typedvalue.common.IntValue
import io.pritavia.typedvalue.common.LongValue
import io.pritavia.typedvalue.common.StringValue
import io.pritavia.typedvalue.date.LocalDateValue
import io.pritavia.typedvalue.date.TimeIntervalValue
import ru.cyvatix.preferences.ObservableBundleDelegate

/**
 * What the hotel screen's analytics gather; one per hotel screen, kept in memory. Each value reads
 * its default until set.
 */
class HotelAnalyticsData {

    /**
     * The single store behind every typed value below; a new value needs a key that no other value
     * uses, or the two would read and write the same entry.
     */
    private val delegate = ObservableBundleDelegate()

    /**
     * Text parameters: names, referrers, types and selected options, each reading the StringValue
     * default until set.
     */
    val searchId = StringValue(delegate, "searchId")
    val hotelName = StringValue(delegate, "hotelName")
    val cityName = StringValue(delegate, "cityName")
    val countryName = StringValue(delegate, "countryName")
    val referrer = StringValue(delegate, "referrer")
    val sourceView = StringValue(delegate, "sourceView")
    val sortType = StringValue(delegate, "sortType")
    val bestOfferGateName = StringValue(delegate, "bestOfferGateName")
    val hotelType = StringValue(delegate, "hotelType")
    val rentalsType = StringValue(delegate, "rentalsType")
    val offerType = StringValue(delegate, "offerType")
    val badges = StringValue(delegate, "badges")
    val resultsBadges = StringValue(delegate, "resultsBadges")
    val upsaleType = StringValue(delegate, "upsaleType")
    val upsaleFood = StringValue(delegate, "upsaleFood")
    /**
     * Written by HotelAnalyticsInteractor.fillBrowserData together with clickRoomId, clickGateId
     * and clickReferrer, so the four describe the same booking click.
     */
    val clickGateName = StringValue(delegate, "clickGateName")
    val clickUri = StringValue(delegate, "clickUri")
    val browserFeedback = StringValue(delegate, "browserFeedback")
    val shareTypeValue = StringValue(delegate, "shareTypeValue")
    val shareReferrerValue = StringValue(delegate, "shareReferrerValue")
    val selectReferrer = StringValue(delegate, "selectReferrer")
    val selectRoomType = StringValue(delegate, "selectRoomType")
    val selectFood = StringValue(delegate, "selectFood")
    val selectBed = StringValue(delegate, "selectBed")
    val selectDiffFood = StringValue(delegate, "selectDiffFood")
    val selectDiffFoodActual = StringValue(delegate, "selectDiffFoodActual")
    val offersFilterFood = StringValue(delegate, "offersFilterFood")
    val offersFilterGroup = StringValue(delegate, "offersFilterGroup")

    /**
     * Whole-number parameters: ids, counts, positions, ranks and ratings.
     */
    val hotelId = IntValue(delegate, "hotelId")
    val cityId = IntValue(delegate, "cityId")
    val countryId = IntValue(delegate, "countryId")
    val districtId = IntValue(delegate, "districtId")
    val position = IntValue(delegate, "position")
    val partnersCount = IntValue(delegate, "partnersCount")
    val offersCount = IntValue(delegate, "offersCount")
    val photosCountViewedBefore = IntValue(delegate, "photosCountViewedBefore")
    val rank = IntValue(delegate, "rank")
    val bookingsAmount = IntValue(delegate, "bookingsAmount")
    val resultsBadgesCount = IntValue(delegate, "resultsBadgesCount")
    val stars = IntValue(delegate, "stars")
    val rating = IntValue(delegate, "rating")
    val bestOfferLabelsCount = IntValue(delegate, "bestOfferLabelsCount")
    val amenitiesCount = IntValue(delegate, "amenitiesCount")
    val photosCount = IntValue(delegate, "photosCount")
    val reviewsCount = IntValue(delegate, "reviewsCount")
    val upsaleAmount = IntValue(delegate, "upsaleAmount")
    val appBarGallerySwipeCount = IntValue(delegate, "appBarGallerySwipeCount")
    val reviewsSwipeCount = IntValue(delegate, "reviewsSwipeCount")
    val clickRoomId = IntValue(delegate, "clickRoomId")
    /**
     * Written by both fillBrowserData and fillOutdateOfferData, so it holds the gate from
     * whichever of the two ran last.
     */
    val clickGateId = IntValue(delegate, "clickGateId")
    /**
     * Set by fillOutdateOfferData together with outdateFromTime, outdateTimeAmount and
     * outdateTimeFromSearch.
     */
    val outdateRoomId = IntValue(delegate, "outdateRoomId")
    val searchParamsAdultsCount = IntValue(delegate, "searchParamsAdultsCount")
    val searchParamsChildrenCount = IntValue(delegate, "searchParamsChildrenCount")
    val searchParamsInfantCount = IntValue(delegate, "searchParamsInfantCount")
    val selectLabels = IntValue(delegate, "selectLabels")

    /**
     * Long parameters: offer and day prices and the two outdate timings.
     */
    val minOfferPriceUsd = LongValue(delegate, "minOfferPriceUsd")
    val minOfferPricePerDay = LongValue(delegate, "minOfferPricePerDay")
    val selectOfferPrice = LongValue(delegate, "selectOfferPrice")
    val selectDayPrice = LongValue(delegate, "selectDayPrice")
    /**
     * Receives fillOutdateOfferData's momentCurrent unchanged.
     */
    val outdateTimeAmount = LongValue(delegate, "outdateTimeAmount")
    /**
     * Not passed in but computed by fillOutdateOfferData as the current clock minus the search's
     * update timestamp.
     */
    val outdateTimeFromSearch = LongValue(delegate, "outdateTimeFromSearch")

    /**
     * Flags: what the screen showed, what the user viewed, and which features the chosen offer and
     * the offers filters had.
     */
    val searchFinished = BoolValue(delegate, "searchFinished")
    val actualInFavorites = BoolValue(delegate, "actualInFavorites")
    val anyRoomHasPhotos = BoolValue(delegate, "anyRoomHasPhotos")
    val bestOfferRoomHasPhotos = BoolValue(delegate, "bestOfferRoomHasPhotos")
    val hasSmartReviews = BoolValue(delegate, "hasSmartReviews")
    val priceHighlighted = BoolValue(delegate, "priceHighlighted")
    val hasDiscount = BoolValue(delegate, "hasDiscount")
    val upsaleShowed = BoolValue(delegate, "upsaleShowed")
    val appBarGalleryOpened = BoolValue(delegate, "appBarGalleryOpened")
    val roomGalleryViewed = BoolValue(delegate, "roomGalleryViewed")
    val reviewsViewed = BoolValue(delegate, "reviewsViewed")
    val bookingReviewsViewed = BoolValue(delegate, "bookingReviewsViewed")
    val hotelDistanceViewed = BoolValue(delegate, "hotelDistanceViewed")
    val userReviewsViewed = BoolValue(delegate, "userReviewsViewed")
    val smartReviewsViewed = BoolValue(delegate, "smartReviewsViewed")
    val offersViewed = BoolValue(delegate, "offersViewed")
    val mapViewed = BoolValue(delegate, "mapViewed")
    val routeViewed = BoolValue(delegate, "routeViewed")
    val browserViewed = BoolValue(delegate, "browserViewed")
    val dataLoaded = BoolValue(delegate, "dataLoaded")
    val hotelBanner = BoolValue(delegate, "hotelBanner")
    val upsaleUsage = BoolValue(delegate, "upsaleUsage")
    val clickLoaded = BoolValue(delegate, "clickLoaded")
    val sharingShortcut = BoolValue(delegate, "sharingShortcut")
    val shareCustomMenuValue = BoolValue(delegate, "shareCustomMenuValue")
    /**
     * Set from fillOutdateOfferData's isOutdate argument.
     */
    val outdateFromTime = BoolValue(delegate, "outdateFromTime")
    val selectLowestPrice = BoolValue(delegate, "selectLowestPrice")
    val selectUpsale = BoolValue(delegate, "selectUpsale")
    val selectUpsaleBed = BoolValue(delegate, "selectUpsaleBed")
    val selectPrivateFare = BoolValue(delegate, "selectPrivateFare")
    val selectBankCard = BoolValue(delegate, "selectBankCard")
    val selectPayNow = BoolValue(delegate, "selectPayNow")
    val selectPayLater = BoolValue(delegate, "selectPayLater")
    val selectCancellation = BoolValue(delegate, "selectCancellation")
    val selectBathroom = BoolValue(delegate, "selectBathroom")
    val selectView = BoolValue(delegate, "selectView")
    val selectSmoking = BoolValue(delegate, "selectSmoking")
    val selectLastRoom = BoolValue(delegate, "selectLastRoom")
    val selectIncludedTaxes = BoolValue(delegate, "selectIncludedTaxes")
    val selectExcludedTaxes = BoolValue(delegate, "selectExcludedTaxes")
    val selectDiffCancellation = BoolValue(delegate, "selectDiffCancellation")
    val selectDiffView = BoolValue(delegate, "selectDiffView")
    val selectDiffBeds = BoolValue(delegate, "selectDiffBeds")
    val offersFilterCancellation = BoolValue(delegate, "offersFilterCancellation")
    val offersFilterPayNow = BoolValue(delegate, "offersFilterPayNow")
    val offersFilterPayLater = BoolValue(delegate, "offersFilterPayLater")
    val offersFilterBedTypeDouble = BoolValue(delegate, "offersFilterBedTypeDouble")
    val offersFilterBedTypeTwin = BoolValue(delegate, "offersFilterBedTypeTwin")
    val offersFilterViewAll = BoolValue(delegate, "offersFilterViewAll")
    val offersFilterViewAllAvailable = BoolValue(delegate, "offersFilterViewAllAvailable")

    /**
     * Check-in and check-out dates of the search.
     */
    val searchParamsCheckIn = LocalDateValue(delegate, "searchParamsCheckIn")
    val searchParamsCheckOut = LocalDateValue(delegate, "searchParamsCheckOut")

    /**
     * Durations of the screen, the booking click and gate loading, kept as time intervals.
     */
    val screenDuration = TimeIntervalValue(delegate, "screenDuration")
    val clickDuration = TimeIntervalValue(delegate, "clickDuration")
    val gateLoadingDuration = TimeIntervalValue(delegate, "gateLoadingDuration")

    /**
     * Where the booking click came from: get() gives its name, source the value itself.
     */
    val clickReferrer = ReferrerValue(delegate, "clickReferrer")

    /**
     * The room, gate and referrer of each booking click already made on this screen.
     */
    val clickRepeat = mutableSetOf<Triple<Int, Int, BrowserSource?>>()

    /**
     * A StringValue that also remembers the BrowserSource it was last set from, so readers can get
     * both the stored name and the value itself.
     */
    class ReferrerValue(delegate: KeyValueDelegate, key: String) : StringValue(delegate, key) {

        // Null until the first update; it lives in this object, not in the delegate, so the
        // delegate only ever holds the name.
        var source: BrowserSource? = null
            private set

        // Sets source first and then stores its lowercase name, so a source named SOME_SOURCE
        // reads back through get() as "some_source".
        fun update(source: BrowserSource) {
            this.source = source
            set(source.name.toLowerCase())
        }
    }
}
