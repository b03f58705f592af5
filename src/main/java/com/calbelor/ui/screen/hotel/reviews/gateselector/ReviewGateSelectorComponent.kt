/*
 * Dagger subcomponent that builds the review gate selector presenter. The builder needs a
 * DataModule before build() so that InitialData, which wraps the gate-selector item, can be
 * injected into the presenter.
 */
package com.calbelor.ui.screen.hotel.reviews.gateselector

import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsModel
import dagger.Module
import dagger.Provides
import dagger.Subcomponent

@Subcomponent(
    modules = [ReviewGateSelectorComponent.DataModule::class]
)
interface ReviewGateSelectorComponent {

    fun presenter(): ReviewGateSelectorPresenter

    @Subcomponent.Builder
    interface Builder {

        fun build(): ReviewGateSelectorComponent

        fun dataModule(module: DataModule): Builder
    }

    @Module
    class DataModule(private val initialData: InitialData) {
        @Provides
        fun provideInitialData(): InitialData = initialData
    }

    data class InitialData(
        val data: DetailedReviewsModel.ViewModel.Item.GateSelector
    )
}
