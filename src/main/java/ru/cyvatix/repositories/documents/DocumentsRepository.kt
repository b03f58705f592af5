package ru.cyvatix.repositories.documents

import io.reactivex.Single
import javax.inject.Inject
import ru.cyvatix.db.CyvatixDbManager
import ru.cyvatix.db.objects.PersonalInfo

/**
 * The passengers' documents the user saved, kept in the PersonalInfo table on this device.
 */
class DocumentsRepository @Inject constructor(
    private val dbManager: CyvatixDbManager
) {

    /**
     * The documents are kept on this device with no owner, so the user's are all of them.
     */
    @Suppress("UNUSED_PARAMETER")
    fun observeUserDocuments(userId: String): Single<List<PersonalInfo>> =
        Single.fromCallable { dbManager.personalInfoDatabaseModel.getAll() }
}
