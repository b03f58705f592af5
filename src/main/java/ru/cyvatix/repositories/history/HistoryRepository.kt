package ru.cyvatix.repositories.history

import android.annotation.SuppressLint
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import ru.cyvatix.api.history.HistoryService
import ru.cyvatix.api.history.converters.HistoryItemConverter
import ru.cyvatix.api.history.entity.HistoryApiModel
import ru.cyvatix.api.history.entity.HistoryUpdateParams
import ru.cyvatix.api.history.entity.NewHistoryItemParam
import ru.cyvatix.api.history.entity.User
import ru.cyvatix.db.CyvatixDbManager
import ru.cyvatix.db.exception.DatabaseException
import ru.cyvatix.db.objects.HistoryDbModel
import ru.cyvatix.repositories.profile.ProfileStorage
import timber.log.Timber

@Singleton
@SuppressLint("CheckResult")
class HistoryRepository @Inject constructor(
    private val historyService: HistoryService,
    private val profileStorage: ProfileStorage,
    dbManager: CyvatixDbManager,
) {

    /**
     * Shared history store that every local read, write, delete and flush below goes through.
     */
    private val historyModel = dbManager.historyModel
    @JvmField
    val MAX_ITEMS_IN_HISTORY = 20

    /**
     * Order matters here: local history is uploaded first, then the server's list is fetched and
     * written locally, so items saved while logged out reach the server before the local store is
     * replaced.
     */
    fun updateOnLogin(): Completable =
        sendHistoryToServer(getLocalHistory())
            .andThen(fetchHistoryFromServer())
            .doOnSuccess { replaceLocalHistory(it) }
            .ignoreElement()

    /**
     * The local write runs only after the server call succeeds, so a failed upload leaves nothing
     * stored locally, and a DatabaseException from the write turns into an error of the returned
     * Single.
     */
    fun addItemToHistory(item: HistoryDbModel): Single<Long> =
        addHistoryItemToServer(item)
            .doOnSuccess { addItemToLocalHistory(it, item) }

    @Throws(DatabaseException::class)
    fun removeLocalItem(itemId: Long) {
        removeLocalHistoryItem(itemId)
    }

    fun removeItemFromServer(itemId: Long): Completable =
        if (profileStorage.isLoggedIn) {
            historyService.deleteItem(itemId.toString())
        } else {
            Completable.complete()
        }

    /**
     * Entries from newHistory that already exist locally take the local id, so createOrUpdateAll
     * updates those rows instead of inserting copies; matching depends on HistoryDbModel's equals
     * and hashCode.
     */
    fun replaceLocalHistory(newHistory: List<HistoryDbModel>) {
        val localItems = historyModel.all as List<HistoryDbModel>
        val localItemsMap: MutableMap<HistoryDbModel, HistoryDbModel> = HashMap()
        for (item in localItems) {
            localItemsMap[item] = item
        }
        // Keep the local ids of items already stored so they get updated instead of duplicated
        for (item in newHistory) {
            val localItem = localItemsMap[item]
            if (localItem != null) {
                item.id = localItem.id
            }
        }
        historyModel.createOrUpdateAll(newHistory)
    }

    fun updateLocalHistory(): Completable =
        if (profileStorage.isLoggedIn) {
            fetchHistoryFromServer().doOnSuccess { replaceLocalHistory(it) }.ignoreElement()
        } else {
            Completable.complete()
        }

    fun fetchHistoryFromServer(): Single<List<HistoryDbModel>> =
        historyService.loadHistory().map { it.map(HistoryItemConverter::toDbHistoryObject) }

    fun getHistoryItem(historyItemId: Long): Single<HistoryDbModel> =
        Single.fromCallable { historyModel.getById(historyItemId) as HistoryDbModel }

    /**
     * With 25 stored entries, this returns the 20 newest by timestamp.
     */
    fun fetchLocalHistory(): Single<List<HistoryDbModel>> =
        Single.fromCallable {
            getLocalHistory()
                .sortedByDescending { it.timestamp }
                .take(MAX_ITEMS_IN_HISTORY)
        }.doOnError { dropLocalHistory() }
            .onErrorReturn { emptyList() }

    @Throws(DatabaseException::class)
    fun clearHistory() {
        historyModel.flush()
    }

    fun createHistoryUpdateParams(items: List<HistoryApiModel>) =
        HistoryUpdateParams(User(items))

    fun getLocalHistory(): List<HistoryDbModel> = historyModel.all as List<HistoryDbModel>

    /**
     * All entries are sent in one updateHistory request wrapped as HistoryUpdateParams(User(...));
     * an empty list still sends a request.
     */
    fun sendHistoryToServer(history: List<HistoryDbModel>): Completable =
        Single.just(
            history.map(HistoryItemConverter::toHistoryApiModel),
        )
            .flatMapCompletable {
                historyService.updateHistory(createHistoryUpdateParams(it))
            }

    fun addHistoryItemToServer(item: HistoryDbModel): Single<Long> =
        if (profileStorage.isLoggedIn) {
            historyService.addToHistory(
                NewHistoryItemParam(HistoryItemConverter.toHistoryApiModel(item)),
            ).map { it.serverId }
        } else {
            // When logged out, no request is made and 0 is emitted, which addItemToLocalHistory
            // then stores as the item's serverId.
            Single.just(0L)
        }

    @Throws(DatabaseException::class)
    fun removeLocalHistoryItem(item: Long) {
        historyModel.deleteById(item)
    }

    @Throws(DatabaseException::class)
    fun addItemToLocalHistory(serverId: Long, item: HistoryDbModel) {
        item.serverId = serverId
        // Duplicates are removed before the add, so the new item itself is never among the deleted
        // rows.
        removeDuplicates(item)
        historyModel.add(item)
    }

    fun dropLocalHistory() {
        try {
            // Failures are only logged here, because this also runs as error recovery in
            // fetchLocalHistory.
            historyModel.flush()
        } catch (exception: DatabaseException) {
            Timber.e(exception)
        }
    }

    @SuppressLint("LogNotTimber")
    @Throws(DatabaseException::class)
    fun removeDuplicates(newItem: HistoryDbModel) {
        // Any stored entry with the same segments, trip class and passengers counts as a duplicate
        // whatever its timestamp, so re-adding a search replaces the old row with the new one.
        getLocalHistory()
            .filter {
                it.segments == newItem.segments &&
                    it.tripClass == newItem.tripClass &&
                    it.passengers == newItem.passengers
            }
            .map { it.id }
            .toSet()
            .takeIf { it.isNotEmpty() }
            ?.let {
                historyModel.deleteIds(it)
            }
    }
}
