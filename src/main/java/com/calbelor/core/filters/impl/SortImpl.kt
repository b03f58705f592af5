/*
 * Keeps one search's sort type in a relay and turns it into a hotel comparator. Setting type
 * pushes the value into the relay, so subscribers to observeSortType get the current type on
 * subscribing and every change after it. reset and inInitialState both use ByRank.
 */
package com.calbelor.core.filters.impl

import com.calbelor.core.filters.Sort
import com.calbelor.core.filters.sort.DiscountComparator
import com.calbelor.core.filters.sort.DistanceComparator
import com.calbelor.core.filters.sort.PopularityComparator
import com.calbelor.core.filters.sort.PriceComparator
import com.calbelor.core.filters.sort.RatingComparator
import com.calbelor.core.filters.sort.ReviewsCountComparator
import com.calbelor.core.filters.sort.TrendingSpeedComparator
import com.calbelor.sdk.model.GodHotel
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable

/**
 * The sort of one search; it starts by rank.
 */
internal class SortImpl : Sort {

    /**
     * createDefault means the relay always holds a value, which is why the getter's checkNotNull
     * holds.
     */
    private val typeRelay: BehaviorRelay<Sort.Type> = BehaviorRelay.createDefault(Sort.Type.ByRank)

    override var type: Sort.Type
        get() = checkNotNull(typeRelay.value)
        set(value) = typeRelay.accept(value)

    override fun observeSortType(): Observable<Sort.Type> = typeRelay

    override fun reset() {
        type = Sort.Type.ByRank
    }

    override fun inInitialState(): Boolean = type == Sort.Type.ByRank

    /**
     * By rank, hotels without a rank go last, in popularity order.
     */
    fun comparator(): Comparator<GodHotel> = when (val type = type) {
        // Ranks 2, null and 1 sort as 1, 2, null; hotels with equal ranks, two nulls among them,
        // are ordered by PopularityComparator.
        Sort.Type.ByRank -> compareBy<GodHotel, Int?>(nullsLast()) { it.rank }.then(PopularityComparator())
        Sort.Type.ByPrice -> PriceComparator()
        Sort.Type.ByRating -> RatingComparator()
        Sort.Type.ByDiscount -> DiscountComparator()
        Sort.Type.ByReviewsCount -> ReviewsCountComparator()
        Sort.Type.ByTrendingSpeed -> TrendingSpeedComparator()
        is Sort.Type.ByDistance -> DistanceComparator(type.distanceTarget)
    }
}
