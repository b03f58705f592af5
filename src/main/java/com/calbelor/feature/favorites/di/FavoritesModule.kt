/*
 * Provides the FavoritesRepository over the host's FavoritesStorage; FeatureScope makes the
 * component keep one repository for its lifetime.
 */
package com.calbelor.feature.favorites.di

import com.calbelor.core.db.api.storage.FavoritesStorage
import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.favorites.repo.FavoritesRepositoryImpl
import com.calbelor.di.scope.FeatureScope
import dagger.Module
import dagger.Provides

@Module
class FavoritesModule {

    @Provides
    @FeatureScope
    fun provideFavoritesRepository(favoritesStorage: FavoritesStorage): FavoritesRepository =
        FavoritesRepositoryImpl(favoritesStorage)
}
