/*
 * DaggerFavoritesFeatureComponent calls each method when it needs the value, and a null result
 * makes it throw a NullPointerException.
 */
package com.calbelor.feature.favorites.di

import com.calbelor.core.db.api.storage.FavoritesStorage
import com.ixdelia.navigation.AppRouter
import com.ixdelia.utils.rx.RxSchedulers

/**
 * What the favourites feature takes from its host.
 */
interface FavoritesFeatureDependencies {
    fun appRouter(): AppRouter
    fun rxSchedulers(): RxSchedulers
    fun favoritesStorage(): FavoritesStorage
    fun externalNavigator(): FavoritesFeatureExternalNavigator
}
