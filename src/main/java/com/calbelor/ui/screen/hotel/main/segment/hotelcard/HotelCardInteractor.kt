/*
 * Builds the hotel card shown on the hotel screen and publishes each new version on a relay. It
 * combines four inputs: the hotel info, the search-card badges, the user's unit system and the
 * discount of the cheapest offer. Construction starts the subscription, which the composite
 * disposable holds. Calling restart clears that subscription and starts a new one. Which badges
 * appear depends on where the screen was opened from, and any stream error turns into an empty
 * model.
 */
package com.calbelor.ui.screen.hotel.main.segment.hotelcard

import com.calbelor.api.model.Badge
import com.calbelor.api.model.Hotel
import com.calbelor.common.search.getActiveSortOrFilterDistanceTarget
import com.calbelor.core.filters.DistanceTarget
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.core.hotel.HotelSource
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.kotlin.hasValidDiscount
import com.calbelor.ui.screen.hotel.repo.HotelInfoRepository
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.calbelor.ui.view.badge.BadgeLayoutViewModel
import com.calbelor.utils.CompositeDisposableComponent
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.distance.UnitSystem
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import timber.log.Timber
import javax.inject.Inject

class HotelCardInteractor @Inject constructor(
    private val initialData: HotelScreenInitialData,
    private val deviceInfo: DeviceInfo,
    private val filtersRepository: FiltersRepository,
    private val hotelOffersRepository: HotelOffersRepository,
    private val profilePreferences: ProfilePreferences,
    private val infoRepository: HotelInfoRepository,
) : CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    /**
     * The relay keeps the latest model, so new observers receive it at once; restart does not
     * clear it, so the old card stays until the next emission.
     */
    val hotelCardModel: BehaviorRelay<HotelCardModel> = BehaviorRelay.create()

    init {
        observeHotelCardModel()
    }

    /**
     * The reset must come first, otherwise two pipelines would push into the same relay.
     */
    fun restart() {
        resetCompositeDisposable()
        observeHotelCardModel()
    }

    private fun observeHotelCardModel() {
        // Read once per subscription and only for search-result sources; a null here means no
        // distance badge, and later filter changes take effect only after restart.
        val distanceTarget = filtersRepository.getActiveSortOrFilterDistanceTarget()
            .takeIf { initialData.source is HotelSource.Results }
        // combineLatest waits until every source has emitted once. Each new hotel data switches to
        // the info stream, dropping the previous inner subscription.
        Observables.combineLatest(
            hotelOffersRepository.hotelDataWithFilteredOffers.switchMap { infoRepository.hotelInfo },
            hotelOffersRepository.hotelDataWithFilteredOffers.map { it.searchCardBadges },
            profilePreferences.unitSystem.asObservable(),
            discountObservable()
        ) { hotelInfo, tabletBadges, unitSystem, discount ->
            hotelInfo.hotel.toHotelCardModel(
                unitSystem,
                tabletBadges,
                discount,
                // No distance badge when the target is this same hotel
                distanceTarget?.takeIf {
                    !(it is DistanceTarget.SingleLocation.Hotel && it.hotel.id == hotelInfo.hotel.id)
                }
            )
        }.onErrorReturn { HotelCardModel.Empty }
            .subscribe(hotelCardModel::accept, Timber::w)
            .keepUntilDestroy()
    }

    /**
     * Discount percentage of the cheapest offer, truncated to an Int, so 15.7 becomes 15. It is 0
     * when there is no offer, when the discount is not valid, or when it is missing. startWith(0)
     * keeps the combine from waiting on offers.
     */
    private fun discountObservable(): Observable<Int> = hotelOffersRepository.hotelDataWithFilteredOffers
        .map { data ->
            data.minPriceOffer
                ?.takeIf { it.hasValidDiscount() }
                ?.discount
                ?.changePercentage?.toInt()
                ?: 0
        }.startWith(0)

    private fun Hotel.toHotelCardModel(
        unitSystem: UnitSystem,
        tabletBadges: List<Badge>,
        discount: Int,
        distanceTarget: DistanceTarget?
    ): HotelCardModel {
        // Non-empty search-card badges take priority over the hotel's own badges; an empty list
        // falls back to them. Both badge models get the same inputs.
        return HotelCardModel.Content(
            photoIds = photoIds,
            photoPosition = initialData.photoPosition,
            name = name,
            stars = stars,
            propertyType = extendedPropertyType,
            baseBadgesModel = baseBadgesModel(
                unitSystem,
                tabletBadges.ifEmpty { null } ?: badges,
                discount,
                distanceTarget,
            ),
            fullBadgesModel = fullBadgesModel(
                unitSystem,
                tabletBadges.ifEmpty { null } ?: badges,
                discount,
                distanceTarget,
            )
        )
    }

    private fun Hotel.baseBadgesModel(
        unitSystem: UnitSystem,
        badges: List<Badge>,
        discount: Int = 0,
        distanceTarget: DistanceTarget?,
    ): BadgeLayoutViewModel = when {
        // List and favorites sources, and suggestions on tablets, get the reduced model with
        // rating, distance and discount only. Every other source gets the full model with hotel
        // badges.
        initialData.source in EMPTY_BADGE_SOURCES ||
            (initialData.source == HotelSource.Results.Suggestions && deviceInfo.isTablet) ->
            BadgeLayoutViewModel(
                rating = rating,
                distanceBadge = distanceTarget?.let {
                    // A null distance from the target becomes 0 meters instead of hiding the
                    // badge.
                    BadgeLayoutViewModel.DistanceBadge(
                        distanceTarget = it,
                        units = unitSystem,
                        distanceMeters = it.distanceTo(this)?.toInt() ?: 0,
                        cityId = city.id
                    )
                },
                discount = discount,
            )
        else -> fullBadgesModel(unitSystem, badges, discount, distanceTarget)
    }

    private fun Hotel.fullBadgesModel(
        unitSystem: UnitSystem,
        badges: List<Badge>,
        discount: Int,
        distanceTarget: DistanceTarget?,
    ): BadgeLayoutViewModel = BadgeLayoutViewModel(
        hotelBadgeVMs = badges.map { BadgeLayoutViewModel.HotelBadge(it.label, it.color) },
        rating = rating,
        distanceBadge = distanceTarget?.let {
            BadgeLayoutViewModel.DistanceBadge(
                distanceTarget = it,
                units = unitSystem,
                distanceMeters = it.distanceTo(this)?.toInt() ?: 0,
                cityId = city.id
            )
        },
        discount = discount,
    )

    private companion object {
        // Membership here selects the reduced badge layout in baseBadgesModel.
        val EMPTY_BADGE_SOURCES: Set<HotelSource> = setOf(HotelSource.Results.List, HotelSource.Favorites)
    }
}
