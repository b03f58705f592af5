/*
 * Builds the suggestions segment state: after the hotel's offers data arrives, each suggestions
 * list becomes result rows built with the search params and profile settings. The latest state
 * sits in a relay.
 */
package com.calbelor.ui.screen.hotel.main.segment.suggestions

import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.di.scope.FeatureScope
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.SearchParams
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.calbelor.ui.screen.hotel.repo.HotelSuggestionsRepository
import com.calbelor.ui.view.hotel.HotelListItemViewModel
import com.calbelor.utils.CompositeDisposableComponent
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.utils.BuildInfo
import io.reactivex.Single
import timber.log.Timber
import javax.inject.Inject

/**
 * Other hotels of the search to suggest, as results list rows.
 */
@FeatureScope
class SuggestionsInteractor @Inject constructor(
    private val buildInfo: BuildInfo,
    private val favoritesRepository: FavoritesRepository,
    private val hotelOffersRepository: HotelOffersRepository,
    private val hotelSuggestionsRepository: HotelSuggestionsRepository,
    private val profilePreferences: ProfilePreferences
) : CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    /**
     * There is no default value; the first value the relay holds is Loading from startWith.
     */
    private val suggestionsModel = BehaviorRelay.create<SuggestionsModel>()

    init {
        observeSuggestions()
    }

    fun getSuggestionsModel(): BehaviorRelay<SuggestionsModel> = suggestionsModel

    /**
     * Requests the suggestions again.
     */
    fun restart() {
        resetCompositeDisposable()
        // The repository is reset only after the old subscription is dropped and before the new
        // one starts.
        hotelSuggestionsRepository.reset()
        observeSuggestions()
    }

    /**
     * If the offers data ends without an item, or any step fails, the relay gets Error and no
     * further items until restart.
     */
    private fun observeSuggestions() {
        // The request needs the search params, which the offers repository has once it has the
        // hotel's data.
        hotelOffersRepository.hotelDataWithAllOffers
            .firstOrError()
            .flatMapObservable { hotelSuggestionsRepository.hotelSuggestions }
            .flatMapSingle { hotels ->
                if (hotels.isEmpty()) {
                    // An empty list shows as Empty without reading the search params.
                    Single.just(SuggestionsModel.Empty)
                } else {
                    // If the search params are absent, the list also shows as Empty;
                    // lastOpenedHotel starts as null here.
                    hotelOffersRepository.searchParams
                        .map<SuggestionsModel> { searchParams ->
                            SuggestionsModel.SuggestionsLoaded(hotels.map { it.toItemModel(searchParams) }, null)
                        }
                        .toSingle(SuggestionsModel.Empty)
                }
            }
            .startWith(SuggestionsModel.Loading)
            .onErrorReturnItem(SuggestionsModel.Error)
            .subscribe(suggestionsModel::accept, Timber::w)
            .keepUntilDestroy()
    }

    /**
     * Favourite state and preferences are read when each row is built, so later changes show only
     * with a new suggestions list; the user score shows only in the non-instant CALBELOR app.
     */
    private fun GodHotel.toItemModel(searchParams: SearchParams) = HotelListItemViewModel(
        godHotel = this,
        showUserScore = buildInfo.appType == BuildInfo.AppType.CALBELOR && buildInfo.isInstant.not(),
        isFavorite = favoritesRepository.isFavorite(hotel.id),
        currency = profilePreferences.currency.get(),
        searchParams = searchParams,
        totalPricePerNight = profilePreferences.totalPricePerNight.get(),
        unitSystem = profilePreferences.unitSystem.get()
    )
}
