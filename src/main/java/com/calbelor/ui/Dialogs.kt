/*
 * Shows the hotel screens' dialogs. The two confirmation dialogs are plain AlertDialogs shown at
 * once, with a callback on the positive button only. The loading dialog is an AlertDialogFragment,
 * so the fragment manager keeps it and it can be found by tag and dismissed later.
 */
package com.calbelor.ui

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.calbelor.core.R
import com.calbelor.ui.fragment.AlertDialogFragment

object Dialogs {

    /**
     * Asks whether to remove the hotel from the favourites; [onConfirm] runs on yes.
     */
    fun showDeleteFromFavoritesDialog(context: Context, hotelName: String, onConfirm: () -> Unit) {
        // The negative button has no listener, so it only closes the dialog; hotelName fills the
        // message's format argument.
        AlertDialog.Builder(context)
            .setTitle(R.string.hl_delete_from_favorites_title)
            .setMessage(context.getString(R.string.hl_delete_from_favorites_message, hotelName))
            .setPositiveButton(R.string.hl_delete_from_favorites_confirm) { _, _ -> onConfirm() }
            .setNegativeButton(R.string.hl_delete_from_favorites_cancel, null)
            .show()
    }

    /**
     * Prices keep the search's currency; [onRestartSearch] runs when the user chooses to search again.
     */
    fun showCurrencyChangedRestartSearchDialog(context: Context, onRestartSearch: () -> Unit) {
        AlertDialog.Builder(context)
            .setTitle(R.string.hl_currency_changed_title)
            .setMessage(R.string.hl_currency_changed_message)
            .setPositiveButton(R.string.hl_currency_changed_restart_search) { _, _ -> onRestartSearch() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * The wait while a hotel link is resolved, under the tag the deeplink view looks it up by.
     */
    fun showDestinationLoadingDialog(activity: FragmentActivity, cancelable: Boolean) {
        // With cancelable false, back presses and outside taps do not close it.
        AlertDialogFragment.create(R.string.hl_destination_loading_dialog_message, cancelable)
            .show(activity.supportFragmentManager, DESTINATION_LOADING_DIALOG_TAG)
    }

    /**
     * Any lookup by tag must use this same string.
     */
    private const val DESTINATION_LOADING_DIALOG_TAG = "destination loading dialog"
}
