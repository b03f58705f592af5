/*
 * Maps the navigator implementation onto the favorites feature's external navigator type, so that
 * type can be injected.
 */
package com.calbelor.dependencies.impl

import com.calbelor.dependencies.navigator.FavoritesFeatureNavigatorImpl
import com.calbelor.feature.favorites.di.FavoritesFeatureExternalNavigator
import dagger.Binds
import dagger.Module

@Module
interface FavoritesFeatureModule {

    @Binds
    fun bindExternalNavigator(impl: FavoritesFeatureNavigatorImpl): FavoritesFeatureExternalNavigator
}
