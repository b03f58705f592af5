/*
 * Opens the screens and dialogs that the results presenter asks for. Filters and the ticket
 * screens go through the app router with newly created fragments. The sorting picker and the
 * rating dialog need the current activity, for a string resource and its fragment manager, and do
 * nothing when there is none.
 */
package ru.cyvatix.screen.results

import com.ixdelia.navigation.AppRouter
import javax.inject.Inject
import ru.cyvatix.base.R
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.filters.ui.FiltersFragment
import ru.cyvatix.screen.filters.ui.sorting.picker.SortingPickerFragmentOld
import ru.cyvatix.screen.sapsan_ticket.SapsanTrainFragment
import ru.cyvatix.screen.ticketdetails.TicketDetailsFragment
import ru.cyvatix.ui.dialogs.apprate.RateDialog

/**
 * The screens the results open: the filters over them, the sorting picker in the modal sheet, a
 * ticket's details or a Sapsan train's screen, and the rating dialog.
 */
class ResultsRouter @Inject constructor(
    private val appRouter: AppRouter,
    activityProvider: BaseActivityProvider
) : BaseActivityRouter(activityProvider) {

    fun openFilters() {
        appRouter.openOverlay(FiltersFragment.newInstance())
    }

    fun openSortingPicker() {
        // Without an activity the picker is skipped silently; the activity is needed only to read
        // the sheet's title.
        val activity = activityProvider.activity ?: return
        appRouter.openModalBottomSheet(SortingPickerFragmentOld(), activity.getString(R.string.sorting_title))
    }

    fun openTicketDetails(sign: String) {
        appRouter.openScreen(TicketDetailsFragment.create(sign))
    }

    fun openSapsanTicket(sign: String) {
        appRouter.openScreen(SapsanTrainFragment.create(sign))
    }

    fun showRateDialog() {
        val activity = activityProvider.activity ?: return
        // Shown through the activity's fragment manager under a fixed tag.
        RateDialog().show(activity.supportFragmentManager, RATE_DIALOG_TAG)
    }

    private companion object {
        const val RATE_DIALOG_TAG = "rate_dialog"
    }
}
