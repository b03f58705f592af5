/*
 * Reads the distance filter from the filters repository on each emission of the filtered hotels
 * stream and maps it to a card model. Drag positions skip the filter and go out as label-only
 * models through a relay merged into the same stream. Releasing the slider writes the distance
 * into the filter's params.
 */
package com.calbelor.ui.screen.search.list.card.distancefilter

import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.ui.utils.kotlin.title
import com.calbelor.utils.DistanceFormatter
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.filters.base.Filter
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Observable

/**
 * The distance filter of the current search as the card shows it; the model is built anew on
 * each results and each filter change, which the filtered hotels stream carries.
 */
class DistanceFilterCardInteractor(
    private val filtersRepository: FiltersRepository,
    private val distanceFormatter: DistanceFormatter,
    private val profilePreferences: ProfilePreferences,
    private val stringProvider: StringProvider
) : DistanceFilterCardContract.Interactor {

    /**
     * Carries label-only models during a drag. A PublishRelay keeps no value, so a subscriber sees
     * only the labels sent after it subscribed.
     */
    private val labelStream = PublishRelay.create<DistanceFilterCardContract.ViewModel>()

    /**
     * Read again on each access rather than cached, so every call sees the repository's current
     * filters; it is null when there are no filters.
     */
    private val distanceFilter get() = filtersRepository.filters?.distanceFilter

    override fun viewModel(): Observable<DistanceFilterCardContract.ViewModel> =
        labelStream.mergeWith(filtersRepository.filteredAndSortedHotelsStream.map { createViewModel() })

    override fun changeDistance(distance: Double) {
        distanceFilter?.setParams(distance)
    }

    override fun changeDistanceTracking(distance: Double) {
        labelStream.accept(DistanceFilterCardContract.ViewModel.DistanceLabel(format(distance)))
    }

    private fun createViewModel(): DistanceFilterCardContract.ViewModel {
        val filter = distanceFilter
        // The card is hidden unless a filter exists and is AVAILABLE. In that state params and
        // range are expected to be set, and checkNotNull throws IllegalStateException if they are
        // not.
        if (filter == null || filter.state != Filter.State.AVAILABLE) {
            return DistanceFilterCardContract.ViewModel.NotInitialized
        }
        val params = checkNotNull(filter.params)
        return DistanceFilterCardContract.ViewModel.Initialized(
            label = format(params.distance),
            targetTitle = params.distanceTarget.title(stringProvider),
            sliderValue = params.distance,
            sliderRange = checkNotNull(filter.availableDistanceRange)
        )
    }

    /**
     * Truncates toward zero before formatting, so 1499.9 is formatted as 1499. The unit system is
     * read on every call.
     */
    private fun format(distance: Double): String =
        distanceFormatter.formatShortWithFirstKmScaledToMeters(distance.toInt(), profilePreferences.unitSystem.get())
}
