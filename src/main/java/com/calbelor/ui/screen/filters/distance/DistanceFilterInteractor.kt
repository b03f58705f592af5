/*
 * Builds the distance filter row's view models and writes distance edits into the shared distance
 * filter. Filter updates and search updates are combined into either a full model or a placeholder
 * model. Label-only models pushed during slider tracking are merged into the same stream, while
 * committed edits go to the filter itself.
 */
package com.calbelor.ui.screen.filters.distance

import com.calbelor.core.R
import com.calbelor.core.filters.Filters
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.di.scope.ScreenScope
import com.calbelor.sdk.SearchRepository
import com.calbelor.ui.utils.kotlin.title
import com.calbelor.utils.DistanceFormatter
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.filters.base.Filter
import com.ixdelia.utils.distance.UnitSystem
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import javax.inject.Inject

@ScreenScope
class DistanceFilterInteractor @Inject constructor(
    filters: Filters,
    private val searchRepository: SearchRepository,
    private val stringProvider: StringProvider,
    private val profilePreferences: ProfilePreferences,
    private val distanceFormatter: DistanceFormatter
) : DistanceFilterContract.Interactor {

    /**
     * This relay carries only the label models from changeDistanceTracking; a PublishRelay replays
     * nothing, so labels pushed before anyone subscribes are lost.
     */
    private val viewModelStream = PublishRelay.create<DistanceFilterViewModel>()

    private val distanceFilter = filters.distanceFilter

    override fun viewModel(): Observable<DistanceFilterViewModel> {
        // combineLatest emits only after both sources have emitted once, then again on every
        // emission from either one. The search value is ignored and only forces a rebuild from the
        // filter's current state.
        val observable = Observables.combineLatest(
            distanceFilter.observe(),
            searchRepository.searchStream
        ) { filter, _ ->
            if (filter.state == Filter.State.AVAILABLE) {
                createInitializedViewModel()
            } else {
                createNotInitializedViewModel()
            }
        }
        return viewModelStream.mergeWith(observable)
    }

    override fun changeDistance(distance: Double) {
        distanceFilter.setParams(distance)
    }

    override fun changeDistanceTracking(distance: Double) {
        // The filter is left unchanged here; a tracked value of 2.9 is truncated by toInt and
        // formatted as 2.
        viewModelStream.accept(
            DistanceFilterViewModel.DistanceLabel(
                distanceFormatter.formatShortWithFirstKmScaledToMeters(
                    distance.toInt(),
                    profilePreferences.unitSystem.get()
                )
            )
        )
    }

    private fun createInitializedViewModel(): DistanceFilterViewModel {
        // checkNotNull throws IllegalStateException when the params or the range are null, which
        // is why this runs only in the AVAILABLE state.
        val params = checkNotNull(distanceFilter.params)
        val availableDistanceRange = checkNotNull(distanceFilter.availableDistanceRange)
        return DistanceFilterViewModel.Initialized(
            enabled = distanceFilter.isEnabled,
            label = distanceFormatter.formatShortWithFirstKmScaledToMeters(
                params.distance.toInt(),
                profilePreferences.unitSystem.get()
            ),
            sliderValue = params.distance,
            sliderRange = availableDistanceRange,
            targetPoiText = params.distanceTarget.title(stringProvider)
        )
    }

    private fun createNotInitializedViewModel(): DistanceFilterViewModel {
        val label = when (profilePreferences.unitSystem.get()) {
            // The placeholder keeps a literal X and appends the unit symbol; the when must stay
            // exhaustive over UnitSystem.
            UnitSystem.METRIC -> "X ${stringProvider.getString(R.string.hl_kilometers_symbol)}"
            UnitSystem.NON_METRIC -> "X ${stringProvider.getString(R.string.hl_miles_symbol)}"
        }
        return DistanceFilterViewModel.NotInitialized(
            label = label,
            targetPoiText = stringProvider.getString(R.string.hl_poi_city_center)
        )
    }

    override fun resetDistance() {
        // This resets to the range's upper end, so a range of 1.0..50.0 resets to 50.0; it throws
        // when no range is known.
        changeDistance(checkNotNull(distanceFilter.availableDistanceRange).endInclusive)
    }
}
