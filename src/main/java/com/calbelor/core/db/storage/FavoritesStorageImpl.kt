/*
 * Stores favourite hotels and the search parameters paired with them in the database through
 * FavoritesDao, wrapping every DAO call in Rx types that run on the io scheduler. At construction
 * it subscribes once to the DAO's hotel id stream and mirrors it into an in-memory id set and a
 * count relay. The synchronous hotelsCount and isFavorite then read that set without touching the
 * database, while the observe methods query the DAO afresh on each subscription. Write methods are
 * deferred Completables, and their changes reach the set only when the id stream next emits.
 */
package com.calbelor.core.db.storage

import com.calbelor.core.db.api.storage.FavoritesStorage
import com.calbelor.core.db.api.storage.data.FavoriteHotelData
import com.calbelor.core.db.dao.FavoritesDao
import com.calbelor.core.db.entity.HotelDataEntity
import com.calbelor.core.db.entity.SearchParamsEntity
import com.calbelor.core.db.entity.combined.HotelDataWithSearchParamsEntity
import com.calbelor.sdk.model.SearchParams
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import javax.inject.Inject

internal class FavoritesStorageImpl @Inject constructor(
    private val dao: FavoritesDao,
    private val rxSchedulers: RxSchedulers
) : FavoritesStorage {

    /**
     * A BehaviorRelay replays its latest count to each new subscriber, but holds no value until
     * the first id list arrives from the DAO.
     */
    private val hotelsCountStream = BehaviorRelay.create<Int>()

    /**
     * Replaced as a whole on each emission rather than mutated, and empty until the first
     * emission, so early reads see zero hotels.
     */
    private var idCache: Set<Int> = emptySet()

    /**
     * Duplicate ids collapse in the set, so an emitted list [3, 7, 7] gives the set {3, 7} and a
     * count of 2; an error is logged and ends this subscription, leaving the last set and count in
     * place.
     */
    init {
        // Keep the in-memory id cache and the count stream in sync with the database
        dao
            .hotelsIds()
            .subscribeOn(rxSchedulers.io())
            .subscribeBy(
                onError = Timber::e,
                onNext = { list ->
                    idCache = list.toHashSet()
                    hotelsCountStream.accept(idCache.size)
                }
            )
    }

    /**
     * Answered from the cached set, so it lags a write until the DAO stream re-emits.
     */
    override fun hotelsCount(): Int {
        return idCache.size
    }

    override fun isFavorite(hotelId: Int): Boolean {
        return idCache.contains(hotelId)
    }

    /**
     * Unlike isFavorite, this queries the DAO on each subscription instead of reading the cache.
     */
    override fun observeIsFavorite(hotelId: Int): Observable<Boolean> {
        return dao.isFavorite(hotelId).toObservable().subscribeOn(rxSchedulers.io())
    }

    /**
     * Each DAO row pairs a hotel with its stored search parameters, split here into a Pair.
     */
    override fun observeHotel(hotelId: Int): Observable<Pair<FavoriteHotelData, SearchParams>> {
        return dao.hotel(hotelId)
            .toObservable()
            .map { it.toHotelDataWithSearchParams() }
            .subscribeOn(rxSchedulers.io())
    }

    override fun observeHotels(): Observable<List<Pair<FavoriteHotelData, SearchParams>>> {
        return dao
            .hotels()
            .toObservable()
            .map { it.map(HotelDataWithSearchParamsEntity::toHotelDataWithSearchParams) }
            .subscribeOn(rxSchedulers.io())
    }

    /**
     * Same mapping as the unfiltered version, limited by the DAO to one city's hotels.
     */
    override fun observeHotels(cityId: Int): Observable<List<Pair<FavoriteHotelData, SearchParams>>> {
        return dao
            .hotels(cityId)
            .toObservable()
            .map { it.map(HotelDataWithSearchParamsEntity::toHotelDataWithSearchParams) }
            .subscribeOn(rxSchedulers.io())
    }

    override fun observeHotelsIds(): Observable<List<Int>> {
        return dao.hotelsIds().toObservable().subscribeOn(rxSchedulers.io())
    }

    /**
     * Callers get the relay itself, whose emissions come on whichever thread delivers the DAO's id
     * updates.
     */
    override fun observeHotelsCount(): Observable<Int> {
        return hotelsCountStream
    }

    /**
     * fromAction defers the write until subscription; the entity is built from hotelData and
     * serverId.
     */
    override fun addHotel(item: FavoriteHotelData): Completable {
        return Completable
            .fromAction { dao.addHotel(HotelDataEntity.create(item.hotelData, item.serverId)) }
            .subscribeOn(rxSchedulers.io())
    }

    override fun removeHotel(item: FavoriteHotelData): Completable {
        return Completable
            .fromAction { dao.removeHotel(HotelDataEntity.create(item.hotelData, item.serverId)) }
            .subscribeOn(rxSchedulers.io())
    }

    override fun removeHotel(hotelId: Int): Completable {
        return Completable
            .fromAction { dao.removeHotel(hotelId) }
            .subscribeOn(rxSchedulers.io())
    }

    /**
     * The whole list goes to the DAO in one call, so an empty list still makes that call.
     */
    override fun addHotels(items: List<FavoriteHotelData>): Completable {
        return Completable
            .fromAction {
                dao.addHotels(items.map { item ->
                    HotelDataEntity.create(
                        item.hotelData,
                        item.serverId
                    )
                })
            }
            .subscribeOn(rxSchedulers.io())
    }

    override fun clearHotels(): Completable {
        return Completable
            .fromAction { dao.clearHotels() }
            .subscribeOn(rxSchedulers.io())
    }

    /**
     * Search parameters are stored apart from hotels and joined with them only when read through
     * the combined entity.
     */
    override fun addSearchParams(item: SearchParams): Completable {
        return Completable
            .fromAction { dao.addSearchParams(SearchParamsEntity.create(item)) }
            .subscribeOn(rxSchedulers.io())
    }

    override fun removeSearchParams(item: SearchParams): Completable {
        return Completable
            .fromAction { dao.removeSearchParams(SearchParamsEntity.create(item)) }
            .subscribeOn(rxSchedulers.io())
    }

    /**
     * Removes by city id, the same key used to filter observeHotels(cityId).
     */
    override fun removeSearchParams(cityId: Int): Completable {
        return Completable
            .fromAction { dao.removeSearchParams(cityId) }
            .subscribeOn(rxSchedulers.io())
    }

    override fun clearSearchParams(): Completable {
        return Completable
            .fromAction { dao.clearSearchParams() }
            .subscribeOn(rxSchedulers.io())
    }
}
