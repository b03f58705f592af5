/*
 * Declares no modules or provision methods; its builder takes no arguments and only builds it.
 */
package com.calbelor.ui.screen.hotel.offers.filters

import dagger.Subcomponent

/**
 * The offers filters' graph, built from the offers' one.
 */
@Subcomponent
interface OffersFiltersComponent {

    @Subcomponent.Builder
    interface Builder {
        fun build(): OffersFiltersComponent
    }
}
