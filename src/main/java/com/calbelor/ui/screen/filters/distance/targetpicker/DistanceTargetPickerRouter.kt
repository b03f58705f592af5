/*
 * Turns navigation requests into app router calls, opening the location picker as an overlay or
 * going back.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker

import com.calbelor.di.scope.FeatureScope
import com.calbelor.ui.screen.filters.distance.locationpicker.LocationPickerFragment
import com.calbelor.ui.screen.filters.distance.locationpicker.LocationPickerOpenSource
import com.ixdelia.navigation.AppRouter
import javax.inject.Inject

@FeatureScope
class DistanceTargetPickerRouter @Inject constructor(
    private val appRouter: AppRouter,
    private val openSource: DistanceTargetPickerOpenSource
) {

    fun openLocationPicker() {
        // The location picker is told whether sorting or filters led here; as an exhaustive when
        // expression, a new open source constant needs a branch here.
        val source = when (openSource) {
            DistanceTargetPickerOpenSource.SORT -> LocationPickerOpenSource.SORT
            DistanceTargetPickerOpenSource.FILTERS -> LocationPickerOpenSource.FILTERS
        }
        appRouter.openOverlay(LocationPickerFragment.create(source))
    }

    fun backToPreviousScreen() {
        appRouter.back()
    }
}
