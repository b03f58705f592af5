/*
 * Declares the room amenities graph: it is tied to ScreenScope, built on FiltersComponent and
 * exposes only the presenter.
 */
package com.calbelor.ui.screen.filters.amenities.room

import com.calbelor.di.scope.ScreenScope
import com.calbelor.ui.screen.filters.FiltersComponent
import dagger.Component

@ScreenScope
@Component(dependencies = [FiltersComponent::class])
interface RoomAmenitiesFilterComponent {

    fun presenter(): RoomAmenitiesFilterPresenter
}
