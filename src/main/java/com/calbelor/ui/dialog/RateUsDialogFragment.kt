/*
 * Shows the rate-us dialog and reports the user's choice to the rate-us conditions tracker. show
 * passes the config's confirm setting in the arguments, onCreateDialog reads it back, and rate
 * uses it to decide whether to show a thank-you toast.
 */
package com.calbelor.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.calbelor.core.R
import com.calbelor.core.rateus.config.RateUsConfig
import com.calbelor.core.rateus.di.CoreRateUsComponent

/**
 * The hotel part's rate-us prompt: rating leads to the app's page in Google Play and ends the
 * asking; "not now" (or closing it) asks again after more searches, as the conditions tracker counts.
 */
class RateUsDialogFragment : DialogFragment() {

    /**
     * Looked up through the core rate-us component on each use rather than held.
     */
    private val tracker get() = CoreRateUsComponent.get().rateUsConditionsTracker()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val confirm = requireArguments().getBoolean(ARG_CONFIRM)
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.hl_rate_us_dialog_title)
            .setMessage(R.string.hl_rate_us_dialog_message)
            .setPositiveButton(R.string.hl_rate_dialog_to_google_play) { _, _ -> rate(confirm) }
            .setNegativeButton(R.string.hl_rate_dialog_btn_not_now) { _, _ -> tracker.onRateDialogNotNow() }
            .create()
    }

    /**
     * A back press or outside tap counts as not now. Button taps dismiss the dialog rather than
     * cancel it, so a tap on not now is not counted twice.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        tracker.onRateDialogNotNow()
    }

    /**
     * Marks the app as rated before leaving for the store page, whose address ends with this app's
     * package name. The new-task flag opens the store as its own task.
     */
    private fun rate(confirm: Boolean) {
        tracker.onAppRated()
        val context = requireContext()
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(GOOGLE_PLAY_APP_URL + context.packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        // The thank-you toast shows only when the config asked for a confirmation.
        if (confirm) {
            Toast.makeText(context, R.string.hl_thanks_for_rate, Toast.LENGTH_SHORT).show()
        }
    }

    companion object {
        const val TAG = "rate us dialog"
        /**
         * Read with requireArguments, so the fragment must be made through show.
         */
        private const val ARG_CONFIRM = "confirm"
        private const val GOOGLE_PLAY_APP_URL = "https://play.google.com/store/apps/details?id="

        fun show(activity: FragmentActivity, config: RateUsConfig) {
            RateUsDialogFragment()
                .apply { arguments = Bundle().apply { putBoolean(ARG_CONFIRM, config.confirm) } }
                .show(activity.supportFragmentManager, TAG)
        }
    }
}
