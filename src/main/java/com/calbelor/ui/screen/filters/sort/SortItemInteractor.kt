/*
 * Builds the sort row's model by combining the current sort type with the search state: the type
 * picks the title string, and the search state says whether the row should shimmer.
 */
package com.calbelor.ui.screen.filters.sort

import com.calbelor.core.R
import com.calbelor.core.filters.Sort
import com.calbelor.di.scope.ScreenScope
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import javax.inject.Inject

@ScreenScope
class SortItemInteractor @Inject constructor(
    private val sort: Sort,
    private val stringProvider: StringProvider,
    private val searchRepository: SearchRepository
) : SortItemContract.Interactor {

    /**
     * combineLatest emits nothing until both streams have emitted once, then emits on every change
     * of either. A Results search with isFinal false still counts as in progress, so only a final
     * Results or another search type stops the shimmer.
     */
    override fun viewModel(): Observable<SortItemViewModel> =
        Observables.combineLatest(sort.observeSortType(), searchRepository.searchStream) { type, search ->
            SortItemViewModel(
                title = stringProvider.getString(type.titleId()),
                searchInProgress = search is Search.Initial || search is Search.Progress ||
                    (search is Search.Results && !search.isFinal)
            )
        }

    private fun Sort.Type.titleId(): Int = when (this) {
        Sort.Type.ByRank -> R.string.hl_sort_by_rank
        Sort.Type.ByPrice -> R.string.hl_sort_by_price
        Sort.Type.ByRating -> R.string.hl_sort_by_rating
        Sort.Type.ByDiscount -> R.string.hl_sort_by_discount
        Sort.Type.ByReviewsCount -> R.string.hl_sort_by_popularity
        Sort.Type.ByTrendingSpeed -> R.string.hl_sort_by_trending_speed
        is Sort.Type.ByDistance -> R.string.hl_sort_by_distance
    }
}
