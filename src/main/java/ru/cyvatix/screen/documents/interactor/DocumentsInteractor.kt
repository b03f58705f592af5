/*
 * Reads and writes passengers' documents in the local database through dbManager's
 * personalInfoDatabaseModel, and reports through ProfileStorage whether the user is signed in. The
 * list read and the removal are wrapped in Single.fromCallable, so their queries run only when
 * subscribed and on whatever scheduler the caller picks. getDocument, saveDocument and
 * removeFakeDocument run at once on the calling thread.
 */
package ru.cyvatix.screen.documents.interactor

import io.reactivex.Single
import javax.inject.Inject
import ru.cyvatix.db.CyvatixDbManager
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.repositories.profile.ProfileStorage

/**
 * The passengers' documents kept in the PersonalInfo table.
 */
class DocumentsInteractor @Inject constructor(
    private val dbManager: CyvatixDbManager,
    private val profileStorage: ProfileStorage
) {

    val isAuthorized: Boolean
        get() = profileStorage.isLoggedIn

    /**
     * A user who has saved documents before counts as one who had an account.
     */
    val isOldUser: Boolean
        get() = dbManager.personalInfoDatabaseModel.getAll().isNotEmpty()

    /**
     * Deferred: the table is read at subscription time, so each subscription gets a fresh list.
     */
    fun observeDocuments(): Single<List<PersonalInfo>> =
        Single.fromCallable { dbManager.personalInfoDatabaseModel.getAll() }

    fun getDocument(documentId: Int): PersonalInfo? = dbManager.personalInfoDatabaseModel.getById(documentId)

    /**
     * Adds the document, or updates the one with the same id.
     */
    fun saveDocument(document: PersonalInfo) {
        dbManager.personalInfoDatabaseModel.createOrUpdateAll(listOf(document))
    }

    /**
     * Emits the removed document.
     */
    fun removeDocument(documentId: Int): Single<PersonalInfo> = Single.fromCallable {
        val model = dbManager.personalInfoDatabaseModel
        // An unknown id fails the Single with NoSuchElementException and deletes nothing.
        val document = model.getById(documentId) ?: throw NoSuchElementException("No document $documentId")
        model.deleteById(documentId)
        document
    }

    fun removeFakeDocument() {
        dbManager.personalInfoDatabaseModel.deleteById(FAKE_DOCUMENT_ID)
    }

    companion object {
        /**
         * The id the presenter opens for the fake document.
         */
        const val FAKE_DOCUMENT_ID = -2
    }
}
