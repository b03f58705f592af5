/*
 * Declares the hotel amenities graph: it takes everything from FiltersComponent, is tied to
 * ScreenScope and exposes only the presenter.
 */
package com.calbelor.ui.screen.filters.amenities.hotel

import com.calbelor.di.scope.ScreenScope
import com.calbelor.ui.screen.filters.FiltersComponent
import dagger.Component

@ScreenScope
@Component(dependencies = [FiltersComponent::class])
interface HotelAmenitiesFilterComponent {

    fun presenter(): HotelAmenitiesFilterPresenter
}
