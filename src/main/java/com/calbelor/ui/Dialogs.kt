package com.calbelor.ui

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.calbelor.core.R

object Dialogs {

    /**
     * Asks whether to remove the hotel from the favourites; [onConfirm] runs on yes.
     */
    fun showDeleteFromFavoritesDialog(context: Context, hotelName: String, onConfirm: () -> Unit) {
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
}
