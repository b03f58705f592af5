/*
 * Contract for favorites: initial sync at login, toggling one hotel's favorite state with a
 * Boolean result, and starting ongoing sync.
 */
package com.calbelor.core.account.sync.api.synchronizer

import com.calbelor.sdk.model.GodHotel
import io.reactivex.Completable
import io.reactivex.Single

interface FavoritesSynchronizer {
    fun synchronizeInitialFavorites(): Completable
    fun switchFavoriteState(hotelData: GodHotel): Single<Boolean>
    fun startSync()
}
