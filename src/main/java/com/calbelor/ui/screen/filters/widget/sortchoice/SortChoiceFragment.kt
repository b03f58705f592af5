/*
 * Shows the sort options as a single-choice radio group and checks the option matching the
 * repository's current sort type. When the user picks a new option, the matching type is written
 * back to the shared sort object and the bottom sheet closes. The sort and the distance target are
 * read once, when the fragment is constructed, and checkNotNull throws if either is missing. View
 * ids map to sort types in both directions through two when blocks, and these must stay in sync.
 */
package com.calbelor.ui.screen.filters.widget.sortchoice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.R
import com.calbelor.core.filters.Sort
import com.calbelor.core.filters.di.CoreFiltersComponent
import com.calbelor.ui.view.choice.SingleChoiceRadioGroup

class SortChoiceFragment : Fragment() {

    private val sort = checkNotNull(CoreFiltersComponent.get().filtersRepository().sort)
    /**
     * This is used only to build ByDistance. It is the value captured at construction, so a target
     * changed later is seen only by a newly created fragment.
     */
    private val distanceTarget = checkNotNull(
        CoreFiltersComponent.get()
            .filtersRepository()
            .filters
            ?.distanceFilter?.params
    ).distanceTarget

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.hl_fragment_sort_choice, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateCheckGroup()
    }

    private fun updateCheckGroup() {
        val group = view!!.findViewById<SingleChoiceRadioGroup>(R.id.sortingTypesGroup)
        group.setOnClickListener(null)
        group.setOnItemCheckedListener { /* prevent another setChecked invocation from firing this callback */ }
        // Because the listener is empty at this point, restoring the current sort does not write
        // it back or close the sheet.
        group.setChecked(getCheckedViewId())
        group.setOnItemCheckedListener { onItemChecked(it) }
    }

    @IdRes private fun getCheckedViewId(): Int = when (sort.type) {
        is Sort.Type.ByRank -> R.id.sortingByRank
        is Sort.Type.ByDiscount -> R.id.sortingByDiscountView
        is Sort.Type.ByDistance -> R.id.sortingByDistanceView
        is Sort.Type.ByReviewsCount -> R.id.sortingByPopularityView
        is Sort.Type.ByPrice -> R.id.sortingByPriceView
        is Sort.Type.ByRating -> R.id.sortingByRatingView
        is Sort.Type.ByTrendingSpeed -> R.id.sortingByTrendingSpeedView
    }

    /**
     * Any id outside the seven known options throws. ByDistance is rebuilt with the fragment's
     * captured distance target.
     */
    private fun getSortTypeByViewId(@IdRes viewId: Int): Sort.Type = when (viewId) {
        R.id.sortingByRank -> Sort.Type.ByRank
        R.id.sortingByDiscountView -> Sort.Type.ByDiscount
        R.id.sortingByDistanceView -> Sort.Type.ByDistance(distanceTarget)
        R.id.sortingByPopularityView -> Sort.Type.ByReviewsCount
        R.id.sortingByPriceView -> Sort.Type.ByPrice
        R.id.sortingByRatingView -> Sort.Type.ByRating
        R.id.sortingByTrendingSpeedView -> Sort.Type.ByTrendingSpeed
        else -> throw IllegalArgumentException("Unknown view id - $viewId")
    }

    private fun onItemChecked(@IdRes checkedId: Int) {
        sort.type = getSortTypeByViewId(checkedId)
        ApplicationComponent.get().appRouter().closeModalBottomSheet()
    }

    companion object {

        fun create(): SortChoiceFragment = SortChoiceFragment()
    }
}
