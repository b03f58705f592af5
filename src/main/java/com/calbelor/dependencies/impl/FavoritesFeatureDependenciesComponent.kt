/*
 * Declares the favourites component over the application, utils and database APIs. Its generated
 * builder needs all three, and its module supplies the navigator, which is created anew on each
 * request.
 */
package com.calbelor.dependencies.impl

import com.calbelor.app.ApplicationApi
import com.calbelor.core.db.api.CoreDatabaseApi
import com.calbelor.feature.favorites.di.FavoritesFeatureDependencies
import com.calbelor.utils.di.CoreUtilsApi
import dagger.Component

/**
 * The favourites feature's dependencies from the app's holders, with the app's navigator.
 */
@Component(
    modules = [FavoritesFeatureModule::class],
    dependencies = [
        ApplicationApi::class,
        CoreUtilsApi::class,
        CoreDatabaseApi::class
    ]
)
interface FavoritesFeatureDependenciesComponent : FavoritesFeatureDependencies
