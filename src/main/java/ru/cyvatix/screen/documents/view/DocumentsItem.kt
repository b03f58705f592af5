/*
 * The kinds of row the documents adapter draws: the three objects are fixed texts, and Document
 * carries one saved document.
 */
package ru.cyvatix.screen.documents.view

import ru.cyvatix.db.objects.PersonalInfo

/**
 * A row of the documents list.
 */
sealed class DocumentsItem {

    /**
     * A prompt to sign in, for a user who had an account.
     */
    object NotAuthorized : DocumentsItem()

    /**
     * A prompt to register, for a user who never had an account.
     */
    object NotRegistered : DocumentsItem()

    /**
     * Holds only what its row shows, plus id, which the row's click and remove events carry.
     */
    class Document(
        val name: String?,
        val surname: String?,
        val documentType: PersonalInfo.DocumentType?,
        val id: Int,
        val documentNumber: String?
    ) : DocumentsItem()

    /**
     * The help text, always last.
     */
    object Help : DocumentsItem()
}
