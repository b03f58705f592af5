/*
 * Rebuilds the card model from the current distance filter on each emission of the filtered hotels
 * stream, and hides the card unless the filter is AVAILABLE. The target list joins the filter's
 * initial target, a target picked from the latest search results, and one multiple-locations
 * target per point category on the filter's hotels, with duplicates removed in that order. A tap
 * passes only the target to the filter's setParams.
 */
package com.calbelor.ui.screen.search.list.card.distancetarget

import com.calbelor.core.filters.DistanceTarget
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.filters.filter.distance.CardsDistanceTargetSelector
import com.calbelor.core.filters.filter.distance.DistanceFilter
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import com.calbelor.ui.utils.kotlin.title
import com.calbelor.utils.DistanceFormatter
import com.ixdelia.filters.base.Filter
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Observable

/**
 * The distance filter's target as the card shows it, and the targets it can be switched to: the
 * filter's own first target, the one the cards pick for the searched destination, and each kind
 * of place the found hotels have a nearest point of.
 */
class DistanceTargetCardInteractor(
    private val searchRepository: SearchRepository,
    private val filtersRepository: FiltersRepository,
    private val profilePreferences: ProfilePreferences,
    private val stringProvider: StringProvider,
    private val distanceFormatter: DistanceFormatter
) : DistanceTargetCardContract.Interactor {

    /**
     * Read again on each access so it follows the repository's current filters; it is null when
     * there are none.
     */
    private val distanceFilter get() = filtersRepository.filters?.distanceFilter

    override fun viewModel(): Observable<DistanceTargetCardContract.ViewModel> =
        filtersRepository.filteredAndSortedHotelsStream.map { createViewModel() }

    override fun changeTarget(target: DistanceTarget) {
        distanceFilter?.setParams(distanceTarget = target)
    }

    private fun createViewModel(): DistanceTargetCardContract.ViewModel {
        val filter = distanceFilter
        // If an AVAILABLE filter has no params, the checkNotNull below throws
        // IllegalStateException.
        if (filter == null || filter.state != Filter.State.AVAILABLE) {
            return DistanceTargetCardContract.ViewModel.NotInitialized
        }
        val params = checkNotNull(filter.params)
        return DistanceTargetCardContract.ViewModel.Initialized(
            title = params.distanceTarget.title(stringProvider),
            distanceLabel = distanceFormatter.formatShortWithFirstKmScaledToMeters(
                params.distance.toInt(),
                profilePreferences.unitSystem.get()
            ),
            targets = targets(filter).map {
                // selected is true only for entries equal to the current target, and after
                // distinct() there is at most one such entry.
                DistanceTargetCardContract.Target(it, it.title(stringProvider), it == params.distanceTarget)
            }
        )
    }

    private fun targets(filter: DistanceFilter): List<DistanceTarget> {
        // Reads only the search stream's current value, and only when it is Results; otherwise no
        // cards target is offered.
        val results = searchRepository.searchStream.value as? Search.Results
        val cardsTarget = results?.let {
            CardsDistanceTargetSelector().select(it.initialData.searchParams.destinationData, it.seasonsInCities)
        }
        // Null hotels give no categories, and a category found on many hotels appears once after
        // distinct().
        val categories = filter.hotels.orEmpty()
            .flatMap { it.hotel.nearestPoisByCategory.keys }
            .map { DistanceTarget.MultipleLocations(it) }
        // distinct() keeps the first occurrence, so the order is initial target, cards target,
        // then categories. For example, a cards target equal to the initial target appears once,
        // in first place.
        return (listOfNotNull(filter.initialParams?.distanceTarget, cardsTarget) + categories).distinct()
    }
}
