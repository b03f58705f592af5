/*
 * Navigation out of the filters screen. Each target is built by its fragment's create factory and
 * opened by AppRouter as an overlay, while going back comes from BaseActivityRouter.
 */
package ru.cyvatix.screen.filters.ui

import com.ixdelia.navigation.AppRouter
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.filters.ui.airports.picker.AirportFiltersPickerFragment
import ru.cyvatix.screen.filters.ui.segment.details.SegmentFiltersFragment
import javax.inject.Inject

/**
 * The screens the filters screen opens, over it; goBack closes it.
 */
class FiltersRouter @Inject constructor(
    activityProvider: BaseActivityProvider,
    private val appRouter: AppRouter
) : BaseActivityRouter(activityProvider) {

    fun openAirportsPicker() {
        // No segment index is passed, so the picker uses its default and lists the airports of the
        // whole ticket.
        appRouter.openOverlay(AirportFiltersPickerFragment.create())
    }

    fun openSegmentFilters(segmentIndex: Int, segmentTitle: String) {
        appRouter.openOverlay(SegmentFiltersFragment.create(segmentIndex, segmentTitle))
    }
}
