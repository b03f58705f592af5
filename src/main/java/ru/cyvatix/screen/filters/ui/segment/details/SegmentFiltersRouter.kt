/*
 * Handles navigation out of the segment filters screen: it opens one segment's airport picker as
 * an overlay through the app router, and the base router gives it activity access.
 */
package ru.cyvatix.screen.filters.ui.segment.details

import com.ixdelia.navigation.AppRouter
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.filters.ui.airports.picker.AirportFiltersPickerFragment
import javax.inject.Inject

class SegmentFiltersRouter @Inject constructor(
    activityProvider: BaseActivityProvider,
    private val appRouter: AppRouter
) : BaseActivityRouter(activityProvider) {

    fun openAirportsPicker(segmentIndex: Int) {
        appRouter.openOverlay(AirportFiltersPickerFragment.create(segmentIndex))
    }
}
