/*
 * Builds the filter objects held by the Filters base class from search results, in two phases
 * chosen by whether the results are final. Live results fill the hotel-based filters, and an
 * atomic flag makes that happen only once per instance. Final results first make sure the live
 * phase has run. They then flatten every hotel's offers into a proposal list and a
 * proposal-to-hotel pair list, and build the offer-based filters from those lists. The
 * property-type filters have an entry in both phases, and the final step reads the live
 * property-type filter.
 */
package com.calbelor.core.filters.impl

import com.calbelor.api.model.Proposal
import com.calbelor.core.developer.preferences.DeveloperPreferences
import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.filter.initializer.AgencyFiltersInitializer
import com.calbelor.core.filters.filter.initializer.ChainFiltersInitializer
import com.calbelor.core.filters.filter.initializer.DistanceFilterInitializer
import com.calbelor.core.filters.filter.initializer.DistrictFiltersInitializer
import com.calbelor.core.filters.filter.initializer.HotelAmenityFiltersInitializer
import com.calbelor.core.filters.filter.initializer.HotelNameFilterInitializer
import com.calbelor.core.filters.filter.initializer.MealsFiltersInitializer
import com.calbelor.core.filters.filter.initializer.NotDormitoryFilterInitializer
import com.calbelor.core.filters.filter.initializer.NotSoldOutFilterInitializer
import com.calbelor.core.filters.filter.initializer.PaymentFiltersInitializer
import com.calbelor.core.filters.filter.initializer.PriceFilterInitializer
import com.calbelor.core.filters.filter.initializer.PropertyTypeFinalFiltersInitializer
import com.calbelor.core.filters.filter.initializer.PropertyTypeLiveFiltersInitializer
import com.calbelor.core.filters.filter.initializer.RatingFilterInitializer
import com.calbelor.core.filters.filter.initializer.ReviewsCountFilterInitializer
import com.calbelor.core.filters.filter.initializer.RoomAmenityFiltersInitializer
import com.calbelor.core.filters.filter.initializer.StarRatingFiltersInitializer
import com.calbelor.core.filters.filter.initializer.UserLanguageFilterInitializer
import com.calbelor.core.filters.filter.initializer.VibeFiltersInitializer
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.Search
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The preferences and remote config are only passed through to individual initializers.
 * profilePreferences feeds the distance, not-dormitory and room-amenity steps,
 * developerPreferences feeds the user-language threshold and room amenities, and
 * remoteConfigRepository feeds room amenities only.
 */
internal class FiltersImpl(
    private val profilePreferences: ProfilePreferences,
    private val developerPreferences: DeveloperPreferences,
    private val remoteConfigRepository: HlRemoteConfigRepository
) : Filters() {

    override val tag = "FILTERS"

    /**
     * This flag is never reset here, so the hotel-based filters are built from whichever live or
     * final results reach them first. For example, live batch one builds them, while live batch
     * two and the later final results leave them unchanged.
     */
    private val initializedWithLiveResults = AtomicBoolean(false)

    override fun match(item: Any): Nothing {
        TODO()
    }

    override fun init(search: Search.Results) {
        // Every final-results call rebuilds the offer-based filters, because that path has no
        // guard of its own, whereas live calls after the first do nothing.
        if (search.isFinal) {
            initWithFinalResults(search)
        } else {
            initWithLiveResults(search)
        }
    }

    private fun initWithLiveResults(results: Search.Results) {
        // getAndSet reads and sets the flag in one atomic step, so when two calls race, only one
        // of them runs the body below.
        if (initializedWithLiveResults.getAndSet(true)) {
            return
        }
        // Only the hotels present in this first batch of results are used for all of these steps.
        ChainFiltersInitializer.init(chainFilters, results.hotels)
        DistanceFilterInitializer.init(
                filter = distanceFilter,
                profilePreferences = profilePreferences,
                destinationData = results.initialData.searchParams.destinationData,
                seasons = results.seasonsInCities,
                hotels = results.hotels
        )
        DistrictFiltersInitializer.init(districtFilters, results.hotels)
        HotelAmenityFiltersInitializer.init(hotelAmenityFilters, results.hotels)
        HotelNameFilterInitializer.init(hotelNameFilter, results.hotels)
        // The final property-type filter gets only its live-stage setup here; its data arrives
        // through initFinal once offers are known.
        PropertyTypeFinalFiltersInitializer.initLive(propertyTypeFinalFilters)
        PropertyTypeLiveFiltersInitializer.initLive(propertyTypeLiveFilters, results.hotels)
        RatingFilterInitializer.init(ratingFilter, results.hotels)
        ReviewsCountFilterInitializer.init(reviewsCountFilter, results.hotels)
        StarRatingFiltersInitializer.init(starRatingFilters, results.hotels)
        UserLanguageFilterInitializer.init(
                filter = userLanguageFilter,
                hotels = results.hotels,
                medianPercentageThreshold = developerPreferences.medianUserLanguagePercentageThreshold.get()
        )
        // Vibe filters come from the results' vibeBadges instead of the hotel list.
        VibeFiltersInitializer.init(vibeFilters, results.vibeBadges)
    }

    private fun initWithFinalResults(results: Search.Results) {
        // Guarantees the hotel-based filters exist before proposal filters are built, because the
        // final property-type step reads propertyTypeLiveFilters as its liveFilters.
        if (!initializedWithLiveResults.get()) {
            // In this case the same final results object also serves as the live input.
            initWithLiveResults(results)
        }
        val allProposals = mutableListOf<Proposal>()
        val allProposalsAndHotels = mutableListOf<Pair<Proposal, GodHotel>>()
        // Hotels are flattened in order, and a hotel with no offers adds nothing. For example,
        // hotel A with offers a1 and a2 plus hotel B with offer b1 gives allProposals [a1, a2, b1]
        // and pairs [(a1,A), (a2,A), (b1,B)].
        results.hotels.forEach { hotel ->
            allProposals.addAll(hotel.offers)
            allProposalsAndHotels.addAll(
                hotel.offers.map { proposal -> proposal to hotel }
            )
        }
        AgencyFiltersInitializer.init(agencyFilters, allProposals)
        MealsFiltersInitializer.init(mealsFilters, allProposals)
        NotDormitoryFilterInitializer.init(notDormitoryFilter, profilePreferences, allProposals)
        // The not-sold-out filter reads the hotels themselves, not the flattened offers.
        NotSoldOutFilterInitializer.init(notSoldOutFilter, results.hotels)
        PaymentFiltersInitializer.init(paymentFilters, allProposals)
        PriceFilterInitializer.init(priceFilter, allProposals)
        // This step runs before PropertyTypeLiveFiltersInitializer.initFinal, so it reads
        // propertyTypeLiveFilters as it stands before that final-stage call is applied.
        PropertyTypeFinalFiltersInitializer.initFinal(
            filters = propertyTypeFinalFilters,
            liveFilters = propertyTypeLiveFilters,
            offersWithHotel = allProposalsAndHotels
        )
        PropertyTypeLiveFiltersInitializer.initFinal(propertyTypeLiveFilters)
        // Room amenities need each offer paired with its hotel, so they get the pair list rather
        // than the plain proposals.
        RoomAmenityFiltersInitializer.init(
            filter = roomAmenityFilters,
            profilePreferences = profilePreferences,
            developerPreferences = developerPreferences,
            remoteConfigRepository = remoteConfigRepository,
            items = allProposalsAndHotels
        )
    }

}
