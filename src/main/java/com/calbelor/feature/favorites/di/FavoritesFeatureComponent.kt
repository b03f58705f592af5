/*
 * Declares the feature-scoped favourites graph: presenter() returns the list presenter,
 * cityComponentBuilder() starts a child graph bound to one City, and create() builds the component
 * from the host's dependencies.
 */
package com.calbelor.feature.favorites.di

import com.calbelor.di.scope.FeatureScope
import com.calbelor.feature.favorites.FavoritesPresenter
import com.calbelor.feature.favorites.city.CityFavoritesComponent
import dagger.Component

/**
 * The favourites list's graph; each city's screen is a child component bound to that city.
 */
@FeatureScope
@Component(
    dependencies = [FavoritesFeatureDependencies::class],
    modules = [FavoritesModule::class]
)
internal interface FavoritesFeatureComponent {

    fun presenter(): FavoritesPresenter

    fun cityComponentBuilder(): CityFavoritesComponent.Builder

    companion object {
        /**
         * Leaves favoritesModule unset, so the builder supplies a new one.
         */
        fun create(dependencies: FavoritesFeatureDependencies): FavoritesFeatureComponent =
            DaggerFavoritesFeatureComponent.builder()
                .favoritesFeatureDependencies(dependencies)
                .build()
    }
}
