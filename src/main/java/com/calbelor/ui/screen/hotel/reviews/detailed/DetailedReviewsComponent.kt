/*
 * Dagger subcomponent supplying the detailed reviews presenter and a builder for the gate selector
 * subcomponent.
 */
package com.calbelor.ui.screen.hotel.reviews.detailed

import com.calbelor.ui.screen.hotel.reviews.gateselector.ReviewGateSelectorComponent
import dagger.Subcomponent

@Subcomponent
interface DetailedReviewsComponent {

    fun presenter(): DetailedReviewsPresenter
    fun gateSelectorComponentBuilder(): ReviewGateSelectorComponent.Builder
}
