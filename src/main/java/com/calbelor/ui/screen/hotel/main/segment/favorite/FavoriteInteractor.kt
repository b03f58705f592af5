/*
 * Keeps the hotel's favorite flag in a behavior relay and offers a switch. The flag is read
 * synchronously from the favorites repository at start and again whenever the number of favorites
 * changes. switchFavoriteState also pushes its result straight into the same relay.
 */
package com.calbelor.ui.screen.hotel.main.segment.favorite

import com.calbelor.core.account.sync.api.synchronizer.FavoritesSynchronizer
import com.calbelor.core.db.api.storage.FavoritesStorage
import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.di.scope.FeatureScope
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.calbelor.utils.CompositeDisposableComponent
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Single
import timber.log.Timber
import javax.inject.Inject

/**
 * Whether the hotel is a favorite, again whenever the favorites change, and its switch.
 */
@FeatureScope
class FavoriteInteractor @Inject constructor(
    private val initialData: HotelScreenInitialData,
    private val favoritesRepository: FavoritesRepository,
    private val favoritesSynchronizer: FavoritesSynchronizer,
    private val favoritesStorage: FavoritesStorage,
    private val hotelOffersRepository: HotelOffersRepository
) : CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    private val hotelFavoriteModel = BehaviorRelay.create<FavoriteModel>()

    init {
        observeFavoriteModel()
    }

    fun getHotelFavoriteModel(): BehaviorRelay<FavoriteModel> = hotelFavoriteModel

    /**
     * Adds the hotel to the favorites or removes it; the result is the state after the switch.
     * The search's params are kept for the hotel's city, where the stored favorites read them.
     */
    fun switchFavoriteState(): Single<Boolean> {
        // The search params are stored first. If there are none, the completable is empty, and the
        // switch still runs on the first hotel data. The chain is cold, so nothing runs until the
        // caller subscribes.
        return hotelOffersRepository.searchParams
            .flatMapCompletable(favoritesStorage::addSearchParams)
            .andThen(hotelOffersRepository.hotelDataWithAllOffers.firstOrError())
            .flatMap { hotelData -> favoritesSynchronizer.switchFavoriteState(hotelData) }
            .doOnSuccess { isFavorite -> hotelFavoriteModel.accept(FavoriteModel(isFavorite)) }
    }

    private fun observeFavoriteModel() {
        // Only size changes trigger a re-read. startWith emits the current flag first, so the
        // relay holds a value once construction ends.
        favoritesRepository.observeSizeChanges()
            .map { favoriteModel() }
            .startWith(favoriteModel())
            .subscribe(hotelFavoriteModel::accept, Timber::w)
            .keepUntilDestroy()
    }

    /**
     * Looks the hotel up by the id from the screen's initial data, not from the loaded hotel data.
     */
    private fun favoriteModel() = FavoriteModel(favoritesRepository.isFavorite(initialData.hotelId))
}
