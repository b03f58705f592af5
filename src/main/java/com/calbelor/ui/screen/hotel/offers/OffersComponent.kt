package com.calbelor.ui.screen.hotel.offers

import com.calbelor.ui.screen.hotel.offers.filters.OffersFiltersComponent
import dagger.Subcomponent

/**
 * The offers list's graph within the hotel screen's one.
 */
@Subcomponent(modules = [OffersModule::class])
interface OffersComponent {

    fun offersPresenter(): OffersPresenter

    fun offersFiltersComponentBuilder(): OffersFiltersComponent.Builder
}
