/*
 * Supplies the map screen's bindings that are not built by constructor injection, and declares the
 * hotel-group subcomponent whose factory the router uses. Only the favourites repository is
 * screen-scoped, so one instance serves a component. The value provider and the POI-zone
 * interactor are built anew for each request.
 */
package com.calbelor.ui.screen.search.map

import android.content.res.Resources
import com.calbelor.api.CalbelorApi
import com.calbelor.core.db.api.storage.FavoritesStorage
import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.favorites.repo.FavoritesRepositoryImpl
import com.calbelor.di.scope.ScreenScope
import com.calbelor.sdk.model.SearchParams
import com.calbelor.ui.screen.map.poizone.selector.PoiZoneSelectorInteractor
import com.calbelor.ui.screen.search.map.hotelgroup.HotelGroupComponent
import com.ixdelia.utils.resources.ResourcesValueProvider
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.resources.ValueProvider
import dagger.Module
import dagger.Provides
import io.reactivex.Maybe

@Module(subcomponents = [HotelGroupComponent::class])
class ResultsMapModule {

    @Provides
    fun provideValueProvider(resources: Resources): ValueProvider = ResourcesValueProvider(resources)

    @Provides
    @ScreenScope
    fun provideFavoritesRepository(favoritesStorage: FavoritesStorage): FavoritesRepository =
        FavoritesRepositoryImpl(favoritesStorage)

    /**
     * The Maybe always emits this screen's search parameters, so the interactor always works on
     * the current search.
     */
    @Provides
    fun providePoiZoneSelectorInteractor(
        api: CalbelorApi,
        searchParams: SearchParams,
        stringProvider: StringProvider
    ): PoiZoneSelectorInteractor = PoiZoneSelectorInteractor(api, Maybe.just(searchParams), stringProvider)
}
