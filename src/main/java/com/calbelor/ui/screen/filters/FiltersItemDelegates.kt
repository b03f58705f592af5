/*
 * Connects each kind of filters-screen list item to the view that draws it, with one adapter
 * delegate class per item kind, all nested in a single object. Each delegate answers two questions
 * from its BaseAdapterDelegate base: whether a given list item is its own (isForViewType) and how
 * to build a new view for it under a parent (createView). All delegates except GroupTitleDelegate
 * match by equality against a single FiltersItemModel value; GroupTitleDelegate matches by type,
 * so every GroupTitle instance is claimed. Delegates built with a FiltersComponent or a shimmer
 * ValueAnimator keep them as fields and pass the same instances to every view they create.
 */
package com.calbelor.ui.screen.filters

import android.animation.ValueAnimator
import android.view.ViewGroup

import com.calbelor.ui.screen.filters.FiltersItemModel.AgenciesFilter
import com.calbelor.ui.screen.filters.FiltersItemModel.ChainsFilter
import com.calbelor.ui.screen.filters.FiltersItemModel.DistanceFilter
import com.calbelor.ui.screen.filters.FiltersItemModel.DistrictsFilter
import com.calbelor.ui.screen.filters.FiltersItemModel.GroupTitle
import com.calbelor.ui.screen.filters.FiltersItemModel.HotelAmenitiesFilter
import com.calbelor.ui.screen.filters.FiltersItemModel.HotelNameFilter
import com.calbelor.ui.screen.filters.FiltersItemModel.MealsPaymentFilter
import com.calbelor.ui.screen.filters.FiltersItemModel.PriceFilter
import com.calbelor.ui.screen.filters.FiltersItemModel.PropertyTypesFilter
import com.calbelor.ui.screen.filters.FiltersItemModel.RatingFilter
import com.calbelor.ui.screen.filters.FiltersItemModel.RestoreFilters
import com.calbelor.ui.screen.filters.FiltersItemModel.ReviewsCountFilter
import com.calbelor.ui.screen.filters.FiltersItemModel.RoomAmenitiesFilter
import com.calbelor.ui.screen.filters.FiltersItemModel.SortItem
import com.calbelor.ui.screen.filters.FiltersItemModel.StarRatingFilter
import com.calbelor.ui.screen.filters.FiltersItemModel.UserLanguageFilter
import com.calbelor.ui.screen.filters.FiltersItemModel.VibeFilter
import com.calbelor.ui.screen.filters.agencies.AgenciesFilterView
import com.calbelor.ui.screen.filters.amenities.hotel.HotelAmenitiesFilterView
import com.calbelor.ui.screen.filters.amenities.room.RoomAmenitiesFilterView
import com.calbelor.ui.screen.filters.chain.ChainsFilterView
import com.calbelor.ui.screen.filters.distance.DistanceFilterView
import com.calbelor.ui.screen.filters.districts.DistrictsFilterView
import com.calbelor.ui.screen.filters.mealspayment.MealsPaymentFilterView
import com.calbelor.ui.screen.filters.name.HotelNameFilterView
import com.calbelor.ui.screen.filters.price.PriceFilterView
import com.calbelor.ui.screen.filters.properties.PropertyTypesFilterView
import com.calbelor.ui.screen.filters.rating.RatingFilterView
import com.calbelor.ui.screen.filters.restore.RestoreFiltersView
import com.calbelor.ui.screen.filters.reviewscount.ReviewsCountFilterView
import com.calbelor.ui.screen.filters.sort.SortItemView
import com.calbelor.ui.screen.filters.stars.StarRatingFilterView
import com.calbelor.ui.screen.filters.userlanguage.UserLanguageFilterView
import com.calbelor.ui.screen.filters.vibe.VibeFilterView
import com.calbelor.ui.screen.filters.widget.title.GroupTitleView
import com.calbelor.ui.view.recycler.delegate.BaseAdapterDelegate

/**
 * Has no state of its own and only groups the delegate classes; each adapter that uses them
 * constructs its own delegate instances with the component and animator it wants shared.
 */
object FiltersItemDelegates {

    /**
     * Needs no constructor arguments, because RatingFilterView.create takes only the parent.
     */
    class RatingFilterDelegate : BaseAdapterDelegate<RatingFilter, RatingFilterView>() {

        override fun createView(parent: ViewGroup): RatingFilterView =
            RatingFilterView.create(parent = parent)

        /**
         * Matches by equality with the RatingFilter value, so no other item, including other
         * FiltersItemModel entries, is claimed here.
         */
        override fun isForViewType(item: Any): Boolean =
            item == RatingFilter
    }

    /**
     * The only delegate here that matches by type instead of by a single value, because the list
     * can hold several GroupTitle items.
     */
    class GroupTitleDelegate : BaseAdapterDelegate<GroupTitle, GroupTitleView>() {

        override fun createView(parent: ViewGroup): GroupTitleView =
            GroupTitleView.create(parent = parent)

        /**
         * A type check claims every GroupTitle whatever its contents; an equality check would
         * claim only one particular title and leave the rest unhandled.
         */
        override fun isForViewType(item: Any): Boolean =
            item is GroupTitle
    }

    /**
     * Takes only the shimmer animator and no FiltersComponent, since PriceFilterView.create is
     * given just the parent and the animator.
     */
    class PriceFilterDelegate(
        val shimmerAnimator: ValueAnimator
    ) : BaseAdapterDelegate<RatingFilter, PriceFilterView>() {

        /**
         * Every PriceFilterView built here receives the same ValueAnimator instance held by this
         * delegate, not a copy per view.
         */
        override fun createView(parent: ViewGroup): PriceFilterView =
            PriceFilterView.create(parent = parent, shimmerAnimator = shimmerAnimator)

        /**
         * Matches only the PriceFilter value by equality.
         */
        override fun isForViewType(item: Any): Boolean =
            item == PriceFilter
    }

    /**
     * Keeps the FiltersComponent as a field so that each later createView call can hand it to a
     * new view.
     */
    class DistrictsFilterDelegate(
        val component: FiltersComponent
    ) : BaseAdapterDelegate<DistrictsFilter, DistrictsFilterView>() {

        /**
         * Each view created here gets the same component instance, so all district views built by
         * this delegate share it.
         */
        override fun createView(parent: ViewGroup): DistrictsFilterView =
            DistrictsFilterView.create(parent = parent, component = component)

        override fun isForViewType(item: Any): Boolean =
            item == DistrictsFilter
    }

    class HotelNameFilterDelegate(
        val component: FiltersComponent
    ) : BaseAdapterDelegate<HotelNameFilter, HotelNameFilterView>() {

        override fun createView(parent: ViewGroup): HotelNameFilterView =
            HotelNameFilterView.create(parent = parent, component = component)

        /**
         * Equality with HotelNameFilter means only that exact value selects this delegate.
         */
        override fun isForViewType(item: Any): Boolean =
            item == HotelNameFilter
    }

    /**
     * Same shape as the other component-only delegates: one dependency stored at construction and
     * passed through unchanged on every createView.
     */
    class DistanceFilterDelegate(
        val component: FiltersComponent
    ) : BaseAdapterDelegate<DistanceFilter, DistanceFilterView>() {

        override fun createView(parent: ViewGroup): DistanceFilterView =
            DistanceFilterView.create(parent = parent, component = component)

        override fun isForViewType(item: Any): Boolean =
            item == DistanceFilter
    }

    class StarRatingFilterDelegate(
        val component: FiltersComponent
    ) : BaseAdapterDelegate<StarRatingFilter, StarRatingFilterView>() {

        /**
         * The view is built from the parent and the stored component; nothing about the item
         * itself is used at creation time.
         */
        override fun createView(parent: ViewGroup): StarRatingFilterView =
            StarRatingFilterView.create(parent = parent, component = component)

        override fun isForViewType(item: Any): Boolean =
            item == StarRatingFilter
    }

    class VibeFilterDelegate(
        val component: FiltersComponent
    ) : BaseAdapterDelegate<VibeFilter, VibeFilterView>() {

        override fun createView(parent: ViewGroup): VibeFilterView =
            VibeFilterView.create(parent = parent, component = component)

        /**
         * Claims only the VibeFilter value; any other item falls through to the other delegates'
         * checks.
         */
        override fun isForViewType(item: Any): Boolean =
            item == VibeFilter
    }

    /**
     * Component-only delegate; no animator is supplied to hotel amenity views, unlike room amenity
     * views below.
     */
    class HotelAmenitiesFilterDelegate(
        val component: FiltersComponent
    ) : BaseAdapterDelegate<HotelAmenitiesFilter, HotelAmenitiesFilterView>() {

        override fun createView(parent: ViewGroup): HotelAmenitiesFilterView =
            HotelAmenitiesFilterView.create(parent = parent, component = component)

        override fun isForViewType(item: Any): Boolean =
            item == HotelAmenitiesFilter
    }

    class ChainsFilterDelegate(
        val component: FiltersComponent
    ) : BaseAdapterDelegate<ChainsFilter, ChainsFilterView>() {

        /**
         * Passes the stored component so each ChainsFilterView built here works with the same
         * FiltersComponent.
         */
        override fun createView(parent: ViewGroup): ChainsFilterView =
            ChainsFilterView.create(parent = parent, component = component)

        override fun isForViewType(item: Any): Boolean =
            item == ChainsFilter
    }

    class ReviewsCountFilterDelegate(
        val component: FiltersComponent
    ) : BaseAdapterDelegate<ReviewsCountFilter, ReviewsCountFilterView>() {

        override fun createView(parent: ViewGroup): ReviewsCountFilterView =
            ReviewsCountFilterView.create(parent = parent, component = component)

        /**
         * Matches the ReviewsCountFilter value by equality.
         */
        override fun isForViewType(item: Any): Boolean =
            item == ReviewsCountFilter
    }

    class UserLanguageFilterDelegate(
        val component: FiltersComponent
    ) : BaseAdapterDelegate<UserLanguageFilter, UserLanguageFilterView>() {

        override fun createView(parent: ViewGroup): UserLanguageFilterView =
            UserLanguageFilterView.create(parent = parent, component = component)

        /**
         * Only the UserLanguageFilter value selects this delegate.
         */
        override fun isForViewType(item: Any): Boolean =
            item == UserLanguageFilter
    }

    /**
     * The first of the delegates that need both dependencies; both are fixed at construction and
     * reused for every view this instance creates.
     */
    class SortItemDelegate(
        val component: FiltersComponent,
        val shimmerAnimator: ValueAnimator
    ) : BaseAdapterDelegate<SortItem, SortItemView>() {

        /**
         * Every SortItemView made here shares one component and one ValueAnimator, so whatever
         * state that animator is in is the same for all of them.
         */
        override fun createView(parent: ViewGroup): SortItemView =
            SortItemView.create(parent = parent, component = component, shimmerAnimator = shimmerAnimator)

        override fun isForViewType(item: Any): Boolean =
            item == SortItem
    }

    /**
     * Holds both the component and the animator so the restore item's view can be built with them.
     */
    class RestoreFiltersDelegate(
        val component: FiltersComponent,
        val shimmerAnimator: ValueAnimator
    ) : BaseAdapterDelegate<RestoreFilters, RestoreFiltersView>() {

        override fun createView(parent: ViewGroup): RestoreFiltersView =
            RestoreFiltersView.create(parent = parent, component = component, shimmerAnimator = shimmerAnimator)

        /**
         * Equality with the RestoreFilters value is the only thing that routes an item here.
         */
        override fun isForViewType(item: Any): Boolean =
            item == RestoreFilters
    }

    class MealsPaymentFilterDelegate(
        val component: FiltersComponent,
        val shimmerAnimator: ValueAnimator
    ) : BaseAdapterDelegate<MealsPaymentFilter, MealsPaymentFilterView>() {

        /**
         * Passes the parent, the stored component and the stored animator, the same three
         * arguments used by the other two-dependency delegates.
         */
        override fun createView(parent: ViewGroup): MealsPaymentFilterView =
            MealsPaymentFilterView.create(parent = parent, component = component, shimmerAnimator = shimmerAnimator)

        override fun isForViewType(item: Any): Boolean =
            item == MealsPaymentFilter
    }

    class PropertyTypesFilterDelegate(
        val component: FiltersComponent,
        val shimmerAnimator: ValueAnimator
    ) : BaseAdapterDelegate<PropertyTypesFilter, PropertyTypesFilterView>() {

        /**
         * Each PropertyTypesFilterView created here gets the same component and animator instances
         * as every earlier one from this delegate.
         */
        override fun createView(parent: ViewGroup): PropertyTypesFilterView =
            PropertyTypesFilterView.create(parent = parent, component = component, shimmerAnimator = shimmerAnimator)

        override fun isForViewType(item: Any): Boolean =
            item == PropertyTypesFilter
    }

    /**
     * Unlike the hotel amenities delegate, this one also takes a shimmer animator, because
     * RoomAmenitiesFilterView.create requires it.
     */
    class RoomAmenitiesFilterDelegate(
        val component: FiltersComponent,
        val shimmerAnimator: ValueAnimator
    ) : BaseAdapterDelegate<RoomAmenitiesFilter, RoomAmenitiesFilterView>() {

        override fun createView(parent: ViewGroup): RoomAmenitiesFilterView =
            RoomAmenitiesFilterView.create(parent = parent, component = component, shimmerAnimator = shimmerAnimator)

        override fun isForViewType(item: Any): Boolean =
            item == RoomAmenitiesFilter
    }

    class AgenciesFilterDelegate(
        val component: FiltersComponent,
        val shimmerAnimator: ValueAnimator
    ) : BaseAdapterDelegate<AgenciesFilter, AgenciesFilterView>() {

        /**
         * Builds the agencies view with the shared component and animator held by this delegate.
         */
        override fun createView(parent: ViewGroup): AgenciesFilterView =
            AgenciesFilterView.create(parent = parent, component = component, shimmerAnimator = shimmerAnimator)

        /**
         * Matches only the AgenciesFilter value by equality.
         */
        override fun isForViewType(item: Any): Boolean =
            item == AgenciesFilter
    }
}
