/*
 * Opens the document form and the remove confirmation for the documents fragment, using the
 * fragment's activity and context.
 */
package ru.cyvatix.screen.documents.router

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import ru.cyvatix.base.R
import ru.cyvatix.screen.documents.DocumentCreationActivity

/**
 * Navigation from the documents list of the given fragment.
 */
class DocumentsRouter(private val fragment: Fragment) {

    /**
     * Opens the document form: for the document with the id, or a blank one.
     */
    fun showDocumentDetails(documentId: Int = DocumentCreationActivity.NEW_DOCUMENT) {
        // Nothing opens if the fragment is no longer attached to an activity.
        fragment.activity?.let { DocumentCreationActivity.create(it, documentId) }
    }

    /**
     * Asks before a passenger is removed; [onConfirm] runs when the user agrees.
     */
    fun showPassengerRemoveWarningDialog(onConfirm: () -> Unit) {
        // Without a context the dialog is skipped and onConfirm does not run for this call. The
        // negative button has no listener, so it only dismisses.
        val context = fragment.context ?: return
        AlertDialog.Builder(context)
            .setMessage(R.string.documents_remove_warning)
            .setPositiveButton(R.string.documents_remove) { _, _ -> onConfirm() }
            .setNegativeButton(R.string.documents_cancel, null)
            .show()
    }
}
