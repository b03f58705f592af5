/*
 * Provides the reviews count presenter from FiltersComponent. The nested module lets the presenter
 * ask for the Interactor contract while ReviewsCountFilterInteractor fills it.
 */
package com.calbelor.ui.screen.filters.reviewscount

import com.calbelor.ui.screen.filters.FiltersComponent
import dagger.Binds
import dagger.Component
import dagger.Module

@Component(
    dependencies = [FiltersComponent::class],
    modules = [ReviewsCountFilterComponent.ReviewsCountFilterModule::class]
)
interface ReviewsCountFilterComponent {

    fun presenter(): ReviewsCountFilterPresenter

    @Module
    interface ReviewsCountFilterModule {

        @Binds
        fun bindInteractor(interactor: ReviewsCountFilterInteractor): ReviewsCountFilterContract.Interactor
    }
}
