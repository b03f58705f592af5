/*
 * A sort option radio button that also shows the distance target used for distance sorting and
 * lets the user change it. At construction it reads the current target from the filters
 * repository, and both the filters and the distance params must be non-null. After inflation it
 * writes the target's title into the distanceToView child and makes that child open the target
 * picker. Edit mode skips both steps, so the layout editor can render it without the repository.
 */
package com.calbelor.ui.screen.filters.widget.sortchoice

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.R
import com.calbelor.core.filters.DistanceTarget
import com.calbelor.core.filters.di.CoreFiltersComponent
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerFragment
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerOpenSource
import com.calbelor.ui.utils.kotlin.title
import com.calbelor.ui.view.choice.SingleChoiceRadioButton
import com.ixdelia.utils.MonkeySafeClickListener
import com.ixdelia.utils.resources.ResourcesStringProvider

class SortChoiceDistanceRadioButton(context: Context, attrs: AttributeSet) : SingleChoiceRadioButton(context, attrs) {

    private lateinit var distanceTarget: DistanceTarget

    init {
        if (!isInEditMode) {
            val filters = checkNotNull(CoreFiltersComponent.get().filtersRepository().filters)
            distanceTarget = checkNotNull(filters.distanceFilter.params).distanceTarget
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (!isInEditMode) {
            findViewById<TextView>(R.id.distanceToView).text = distanceTarget.title(ResourcesStringProvider(resources))
            findViewById<TextView>(R.id.distanceToView).setOnClickListener(
                object : MonkeySafeClickListener() {
                    override fun onSafeClick(v: View) {
                        onDistanceTargetClick()
                    }
                }
            )
        }
    }

    /**
     * The modal bottom sheet is closed first, then the picker opens as an overlay tagged with the
     * SORT source.
     */
    private fun onDistanceTargetClick() {
        val appRouter = ApplicationComponent.get().appRouter()
        appRouter.closeModalBottomSheet()
        appRouter.openOverlay(
            DistanceTargetPickerFragment.create(DistanceTargetPickerOpenSource.SORT)
        )
    }
}
