package com.calbelor.dependencies

import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.db.di.CoreDatabaseComponent
import com.calbelor.dependencies.impl.DaggerFavoritesFeatureDependenciesComponent
import com.calbelor.feature.favorites.di.FavoritesFeatureDependencies
import com.calbelor.utils.di.CoreUtilsComponent

/**
 * The favourites feature's dependencies, read from the hotel part's holders made at start.
 */
fun favoritesFeatureDependencies(): FavoritesFeatureDependencies =
    DaggerFavoritesFeatureDependenciesComponent.builder()
        .applicationApi(ApplicationComponent.get())
        .coreUtilsApi(CoreUtilsComponent.get())
        .coreDatabaseApi(CoreDatabaseComponent.get())
        .build()
