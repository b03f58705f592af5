package com.calbelor.ui.screen.filters.rating

import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.filter.RatingFilter
import com.calbelor.sdk.SearchRepository
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.filters.base.Filter
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import javax.inject.Inject

class RatingFilterInteractor @Inject constructor(
    filters: Filters,
    private val searchRepository: SearchRepository
) : RatingFilterContract.Interactor {

    /**
     * Carries the manual re-sync emitted when a min rating equal to the current one is chosen;
     * merged into viewModel().
     */
    private val viewModelRelay: PublishRelay<RatingFilterViewModel> = PublishRelay.create()
    private val ratingFilter: RatingFilter = filters.ratingFilter

    override fun viewModel(): Observable<RatingFilterViewModel> {
        // Emits again on every filter change and every search emission; the search value itself is
        // ignored, it only forces a fresh view model.
        return viewModelRelay.mergeWith(Observables.combineLatest(
            ratingFilter.observe(),
            searchRepository.getSearchStream()
        ) { ratingOptions, _ ->
            when {
                // Params are read only in the AVAILABLE state, where the non-null assertion below
                // relies on them being set.
                ratingOptions.state == Filter.State.AVAILABLE -> createInitializedViewModel()
                else -> RatingFilterViewModel.NotInitialized
            }
        })
    }

    private fun createInitializedViewModel(): RatingFilterViewModel.Initialized {
        return RatingFilterViewModel.Initialized(
            enabled = ratingFilter.isEnabled,
            minRating = ratingFilter.params!!.minRating
        )
    }

    override fun changeMinRating(minRating: Int) {
        // Unchanged params emit nothing from the filter, so re-sync the view directly
        if (minRating == ratingFilter.params!!.minRating) {
            viewModelRelay.accept(createInitializedViewModel())
        }
        // Assigned even when unchanged; the relay emission above keeps the view in sync
        // regardless.
        ratingFilter.params = RatingFilter.Params(minRating)
    }

    override fun resetRatingFilter() {
        ratingFilter.reset()
    }
}
