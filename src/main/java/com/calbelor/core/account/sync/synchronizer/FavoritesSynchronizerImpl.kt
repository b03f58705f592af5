/*
 * Keeps the user's favorite hotels in step between the account server and the local favorites
 * store, using RxJava chains subscribed on the io scheduler. The initial sync first uploads local
 * favorites that have no server id. It then compares the server's hotel id set with the local one,
 * and on any difference fetches city and hotel details to rebuild the local store from the server
 * list. Toggling a favorite uses the local store to choose between a server create and a server
 * delete, and then mirrors the result locally.
 */
package com.calbelor.core.account.sync.synchronizer

import android.annotation.SuppressLint
import com.calbelor.api.AccountApi
import com.calbelor.api.CalbelorApi
import com.calbelor.api.model.AuthState
import com.calbelor.api.model.City
import com.calbelor.api.model.FavoriteHotel
import com.calbelor.api.model.Hotel
import com.calbelor.core.account.sync.api.synchronizer.FavoritesSynchronizer
import com.calbelor.core.db.api.storage.FavoritesStorage
import com.calbelor.core.db.api.storage.data.FavoriteHotelData
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.RoomsAvailability
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.zipWith
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
internal class FavoritesSynchronizerImpl @Inject constructor(
    private val accountApi: AccountApi,
    private val favoritesStorage: FavoritesStorage,
    private val calbelorApi: CalbelorApi,
    private val profilePreferences: ProfilePreferences,
    private val rxSchedulers: RxSchedulers
) : FavoritesSynchronizer {

    /**
     * Запускаем синхронизацию только для авторизованных пользователей
     */
    @SuppressLint("CheckResult")
    override fun startSync() {
        // The sync is fire-and-forget: the subscription is not kept and errors are only logged
        // through Timber.
        if (profilePreferences.authState.get() is AuthState.Authorized) {
            syncServerFavoritesWithDatabase().subscribeBy(onError = Timber::e)
        }
    }

    override fun synchronizeInitialFavorites(): Completable {
        // Uploading comes first because the later rebuild clears the local store. Favorites that
        // exist only locally would otherwise be wiped when the server list differs.
        return uploadNotSyncedFavoritesToServer()
            .andThen(syncServerFavoritesWithDatabase())
    }

    override fun switchFavoriteState(hotelData: GodHotel): Single<Boolean> {
        // The Single emits true when the hotel became a favorite and false when it was removed.
        return if (favoritesStorage.isFavorite(hotelData.hotel.id)) {
            deleteExistingFavorite(hotelData)
        } else {
            addNewFavorite(hotelData)
        }
    }

    /**
     * Находим избранные отели на локальном устройстве, которые отсутствуют на сервере, и пытаемся отправить их на сервер
     */
    private fun uploadNotSyncedFavoritesToServer(): Completable {
        // firstOrError takes only the current snapshot of stored favorites. An entry with a null
        // serverId has never been confirmed by the server, and an empty result skips the network
        // call.
        return favoritesStorage.observeHotels()
            .firstOrError()
            .map { favorites ->
                favorites
                    .filter { (favorite, _) ->
                        favorite.serverId == null
                    }
                    .map { (favorite, _) -> favorite.hotelData.hotel.id }
            }
            .flatMapCompletable { notSyncedHotelIds ->
                if (notSyncedHotelIds.isEmpty()) {
                    Completable.complete()
                } else {
                    // Only success or failure of the migration matters here; the response body is
                    // dropped.
                    accountApi.favoriteHotelsMigrate(notSyncedHotelIds).ignoreElement()
                }
            }
            .subscribeOn(rxSchedulers.io())
    }

    /**
     * Общая идея: поднимаем избранное с сервера и с локального устройства и сравниваем Id
     * При несовпадении, запрашиваем характеристики отелей и перезаписываем локальную базу
     */
    private fun syncServerFavoritesWithDatabase(): Completable {
        val favoriteServerIds = accountApi.favoriteHotels()
            .map { it.favoriteHotels }
        val favoriteDatabaseIds = favoritesStorage.observeHotelsIds()
            .firstOrError()
        return favoriteServerIds.zipWith(favoriteDatabaseIds)
            .flatMapCompletable { (serverList, dbIdsList) ->
                val serverIds = serverList.mapTo(sortedSetOf()) { it.hotelId }
                val databaseIds = dbIdsList.toSortedSet()
                if (serverIds == databaseIds) {
                    Completable.complete()
                } else {
                    // On mismatch, the server list wins and replaces the local contents entirely.
                    requestFavoritesHotelDataAndSave(serverList)
                }
            }
            .subscribeOn(rxSchedulers.io())
    }


    private fun requestFavoritesHotelDataAndSave(favoriteHotels: List<FavoriteHotel>): Completable {
        // Location ids are deduplicated, so each city is requested once. The cities are then keyed
        // by id for lookup per hotel.
        val cityFetcher = calbelorApi.cities(favoriteHotels.mapTo(hashSetOf()) { it.locationId }.toList(), BuildInfo.HotelsSearchMode.META.engine)
            .map { cities -> cities.associateBy { it.id } }
        // Each favorite needs its own hotelInfo call, and a failure in any of them aborts the
        // chain. getValue throws if the cities response lacks a location. Because the store is
        // cleared only after every hotel has been fetched, a failure leaves the old local data
        // untouched.
        return cityFetcher.flatMapCompletable { cities ->
            Observable.fromIterable(favoriteHotels)
                .flatMapSingle { favoriteHotel ->
                    calbelorApi.hotelInfo(favoriteHotel.hotelId, BuildInfo.HotelsSearchMode.META.engine)
                        .map { hotel ->
                            createFavoriteHotelData(
                                serverId = favoriteHotel.id,
                                hotel = hotel,
                                city = cities.getValue(favoriteHotel.locationId)
                            )
                        }
                }
                .toList()
                .flatMapCompletable { newFavoriteHotels ->
                    favoritesStorage.clearHotels()
                        .andThen(favoritesStorage.addHotels(newFavoriteHotels))
                }
        }
    }

    private fun createFavoriteHotelData(
        serverId: Int,
        hotel: Hotel,
        city: City
    ): FavoriteHotelData {
        // The hotel is saved with the fetched city attached.
        val hotelWithLocation = hotel.copy(city = city)
        // No search data exists here, so the room lists are empty and availability is UNKNOWN.
        val roomsAvailability = GodHotel(hotelWithLocation, emptyList(), emptyList(), null, RoomsAvailability.UNKNOWN)
        return FavoriteHotelData(roomsAvailability, serverId)
    }

    private fun addNewFavorite(hotelData: GodHotel): Single<Boolean> {
        // The local entry is added only after the server returns its id, so it is stored with a
        // serverId.
        return accountApi.favoriteHotelsCreate(hotelData.hotel.id)
            .flatMapCompletable { response ->
                favoritesStorage.addHotel(FavoriteHotelData(hotelData, response.id))
            }
            .toSingle { true }
    }

    private fun deleteExistingFavorite(hotelData: GodHotel): Single<Boolean> {
        // Local removal runs only after the server delete succeeds; if the server call fails, the
        // favorite stays stored.
        return requestServerId(hotelData.hotel.id)
            .flatMapCompletable { id ->
                accountApi.favoriteHotelsDelete(id)
                    .ignoreElement()
            }
            .andThen(favoritesStorage.removeHotel(hotelData.hotel.id))
            .toSingle { false }
    }

    private fun requestServerId(hotelId: Int): Single<Int> {
        return favoritesStorage.observeHotel(hotelId)
            .firstOrError()
            .flatMap { (favoriteHotel, _) ->
                val serverId = favoriteHotel.serverId
                // With no server id, the whole favorites list is refetched and the store rebuilt.
                // The lookup then repeats, expecting the refreshed entry to carry the server id.
                if (serverId == null) {
                    accountApi.favoriteHotels()
                        .flatMapCompletable { requestFavoritesHotelDataAndSave(it.favoriteHotels) }
                        .subscribeOn(rxSchedulers.io())
                        .andThen(requestServerId(hotelId))
                } else {
                    Single.just(serverId)
                }
            }
    }
}
