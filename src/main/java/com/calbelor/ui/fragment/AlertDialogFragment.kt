/*
 * A message-only dialog fragment: the message is a string resource id, and cancelability is set
 * when the fragment is created.
 */
package com.calbelor.ui.fragment

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * An alert dialog kept by the fragment manager, so it is found again by its tag.
 */
class AlertDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(requireArguments().getInt(ARG_MESSAGE))
            .create()

    /**
     * Dismisses only while the fragment is added and its state not yet saved.
     */
    fun dismissSafely() {
        // Calling dismiss after the state is saved would throw, and before the fragment is added
        // there is nothing to dismiss.
        if (isAdded && !parentFragmentManager.isStateSaved) {
            dismiss()
        }
    }

    companion object {
        private const val ARG_MESSAGE = "message"

        /**
         * Arguments survive recreation, so onCreateDialog reads the message back from them.
         */
        fun create(message: Int, cancelable: Boolean): AlertDialogFragment = AlertDialogFragment().apply {
            arguments = Bundle().apply { putInt(ARG_MESSAGE, message) }
            isCancelable = cancelable
        }
    }
}
