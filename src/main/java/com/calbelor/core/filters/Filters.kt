/*
 * Groups one instance of every supported filter into a serializable filter group, so the filters
 * can be handled as a whole. Subclasses set up the filters from search results through init. Every
 * filter type held here has a matching branch in applyFilter, which throws for a type it does not
 * know.
 */
package com.calbelor.core.filters

import com.calbelor.core.filters.filter.AgencyFilters
import com.calbelor.core.filters.filter.ChainFilters
import com.calbelor.core.filters.filter.DistrictFilters
import com.calbelor.core.filters.filter.HotelAmenityFilters
import com.calbelor.core.filters.filter.HotelNameFilter
import com.calbelor.core.filters.filter.MealsFilters
import com.calbelor.core.filters.filter.NotDormitoryFilter
import com.calbelor.core.filters.filter.NotSoldOutFilter
import com.calbelor.core.filters.filter.PaymentFilters
import com.calbelor.core.filters.filter.PriceFilter
import com.calbelor.core.filters.filter.PropertyTypeFinalFilters
import com.calbelor.core.filters.filter.PropertyTypeLiveFilters
import com.calbelor.core.filters.filter.RatingFilter
import com.calbelor.core.filters.filter.ReviewsCountFilter
import com.calbelor.core.filters.filter.RoomAmenityFilters
import com.calbelor.core.filters.filter.StarRatingFilters
import com.calbelor.core.filters.filter.UserLanguageFilter
import com.calbelor.core.filters.filter.VibeFilters
import com.calbelor.core.filters.filter.distance.DistanceFilter
import com.calbelor.sdk.model.Search
import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterGroup

abstract class Filters: SerializableFilterGroup<Any, Filter<out Any>>() {

    /**
     * Left to subclasses, which receive the search results to set up the filters from.
     */
    abstract fun init(search: Search.Results)

    /**
     * Each filter is created once and kept for the life of the group, so the properties and items
     * point to the same instances.
     */
    val agencyFilters = AgencyFilters()
    val chainFilters = ChainFilters()
    val distanceFilter = DistanceFilter()
    val districtFilters = DistrictFilters()
    val hotelAmenityFilters = HotelAmenityFilters()
    val hotelNameFilter = HotelNameFilter()
    val mealsFilters = MealsFilters()
    val notDormitoryFilter = NotDormitoryFilter()
    val notSoldOutFilter = NotSoldOutFilter()
    val paymentFilters = PaymentFilters()
    val priceFilter = PriceFilter()
    val propertyTypeLiveFilters = PropertyTypeLiveFilters()
    val propertyTypeFinalFilters = PropertyTypeFinalFilters()
    val ratingFilter = RatingFilter()
    val reviewsCountFilter = ReviewsCountFilter()
    val roomAmenityFilters = RoomAmenityFilters()
    val starRatingFilters = StarRatingFilters()
    val userLanguageFilter = UserLanguageFilter()
    val vibeFilters = VibeFilters()

    /**
     * This block must stay below the property declarations. Kotlin runs initializers in source
     * order, so an init block placed earlier would put nulls into items.
     */
    init {
        // A new filter needs an entry here as well as a branch in applyFilter. Without the branch,
        // applyFilter throws for it.
        items =
            listOf(
                agencyFilters,
                chainFilters,
                distanceFilter,
                districtFilters,
                hotelAmenityFilters,
                hotelNameFilter,
                mealsFilters,
                notDormitoryFilter,
                notSoldOutFilter,
                paymentFilters,
                priceFilter,
                propertyTypeLiveFilters,
                propertyTypeFinalFilters,
                ratingFilter,
                reviewsCountFilter,
                roomAmenityFilters,
                starRatingFilters,
                userLanguageFilter,
                vibeFilters,
            )
    }
}
