/*
 * Dagger subcomponent whose builder needs a City before build(). The city is injected into
 * CityFavoritesPresenter, and presenter() returns a new presenter on each call.
 */
package com.calbelor.feature.favorites.city

import com.calbelor.api.model.City
import dagger.BindsInstance
import dagger.Subcomponent

/**
 * One city's favourite hotels.
 */
@Subcomponent
internal interface CityFavoritesComponent {

    fun presenter(): CityFavoritesPresenter

    @Subcomponent.Builder
    interface Builder {
        @BindsInstance
        fun bindCity(city: City): Builder

        fun build(): CityFavoritesComponent
    }
}
