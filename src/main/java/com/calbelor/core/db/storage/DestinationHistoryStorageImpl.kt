/*
 * Keeps the history of chosen destinations in the database through the DAO and exposes it as Rx
 * streams, converting between DestinationDataEntity and DestinationData at each boundary and
 * moving all DAO work onto the io scheduler.
 */
package com.calbelor.core.db.storage

import com.calbelor.core.db.api.storage.DestinationHistoryStorage
import com.calbelor.core.db.dao.DestinationHistoryDao
import com.calbelor.core.db.entity.DestinationDataEntity
import com.calbelor.sdk.model.params.DestinationData
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Completable
import io.reactivex.Observable

internal class DestinationHistoryStorageImpl(
    private val historyDao: DestinationHistoryDao,
    private val rxSchedulers: RxSchedulers
) : DestinationHistoryStorage {

    override fun observeHistory(): Observable<List<DestinationData>> {
        return historyDao
            .getDestinationHistory()
            .toObservable()
            .map { it.map(DestinationDataEntity::toDestinationData) }
            .subscribeOn(rxSchedulers.io())
    }

    override fun addItem(item: DestinationData): Completable {
        // The insert sits inside fromCallable, so nothing is written until the Completable is
        // subscribed, and each subscription repeats the insert.
        return Completable
            .fromCallable { historyDao.addItem(DestinationDataEntity.create(item)) }
            .subscribeOn(rxSchedulers.io())
    }
}
