/*
 * Supplies the favorites repository over the database's storage. The screen scope keeps one per
 * component, shared by the results processor and interactor.
 */
package com.calbelor.ui.screen.search.list.di

import com.calbelor.core.db.api.storage.FavoritesStorage
import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.favorites.repo.FavoritesRepositoryImpl
import com.calbelor.di.scope.ScreenScope
import dagger.Module
import dagger.Provides

@Module
class ResultsListModule {

    @Provides
    @ScreenScope
    fun provideFavoritesRepository(favoritesStorage: FavoritesStorage): FavoritesRepository =
        FavoritesRepositoryImpl(favoritesStorage)
}
