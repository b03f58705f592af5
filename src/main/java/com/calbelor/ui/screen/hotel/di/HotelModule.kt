/*
 * Supplies the favourites repository and a resource-backed value provider to the hotel graph,
 * built from storage and Resources exposed by HotelComponent's dependencies.
 */
package com.calbelor.ui.screen.hotel.di

import android.content.res.Resources
import com.calbelor.core.db.api.storage.FavoritesStorage
import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.favorites.repo.FavoritesRepositoryImpl
import com.calbelor.di.scope.FeatureScope
import com.ixdelia.utils.resources.ResourcesValueProvider
import com.ixdelia.utils.resources.ValueProvider
import dagger.Module
import dagger.Provides

/**
 * What the hotel screen's parts take that the app's holders do not expose.
 */
@Module
class HotelModule {

    /**
     * Feature scoped, so there is one repository per hotel graph, shared by everything in that
     * screen that injects it.
     */
    @Provides
    @FeatureScope
    fun provideFavoritesRepository(favoritesStorage: FavoritesStorage): FavoritesRepository =
        FavoritesRepositoryImpl(favoritesStorage)

    /**
     * Unscoped, so each injection gets a new provider wrapping the injected Resources.
     */
    @Provides
    fun provideValueProvider(resources: Resources): ValueProvider = ResourcesValueProvider(resources)
}
