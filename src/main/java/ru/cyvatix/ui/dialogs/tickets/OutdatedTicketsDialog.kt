/*
 * The dialog builds its component from the app component alone, with no FragmentModule, and
 * injects the search params repository. It shows an AlertDialog with a single OK button. OK starts
 * a new search from the params the repository holds at that moment, then moves the app router
 * back. Cancelling by back or by tapping outside only closes the dialog.
 */
package ru.cyvatix.ui.dialogs.tickets

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import javax.inject.Inject
import ru.cyvatix.base.R
import ru.cyvatix.constants.SearchSource
import ru.cyvatix.di.AppComponent
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.ui.dialogs.tickets.di.DaggerOutdatedTicketDialogComponent

/**
 * Says that the prices of the search may have changed; OK searches again with the same params and
 * goes back to the results, which follow the new search.
 */
class OutdatedTicketsDialog : DialogFragment() {

    @Inject
    lateinit var searchParamsRepository: SearchParamsRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerOutdatedTicketDialogComponent.builder()
            .appComponent(AppComponent.get())
            .build()
            .inject(this)
    }

    /**
     * There is only a positive button, and AlertDialog closes itself after the click, so
     * restartSearch never has to dismiss.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.outdated_tickets_title)
            .setMessage(R.string.outdated_tickets_message)
            .setPositiveButton(R.string.outdated_tickets_ok) { _, _ -> restartSearch() }
            .create()

    private fun restartSearch() {
        // The params are read when OK is pressed, not when the dialog was created. The search is
        // labelled as started from the search form.
        AppComponent.get().searchManager().prepareAndStartSearch(searchParamsRepository.searchParams, SearchSource.SEARCH_FORM)
        // Back runs right after the search starts, without waiting for it to finish.
        AppComponent.get().appRouter().back()
    }

    companion object {
        const val TAG = "outdated_tickets_dialog"
    }
}
