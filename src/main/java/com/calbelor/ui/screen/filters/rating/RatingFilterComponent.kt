/*
 * Hands out a rating presenter typed for RatingFilterContract.View. Repositories and schedulers
 * come from RatingFilterDependencies, and the remaining bindings come from the two listed modules.
 */
package com.calbelor.ui.screen.filters.rating

import com.calbelor.ui.screen.filters.FiltersComponent
import dagger.Component

/**
 * The filters list's rating item; the filters come from the repository through FiltersModule.
 */
@Component(
    dependencies = [RatingFilterDependencies::class],
    modules = [RatingFilterModule::class, FiltersComponent.FiltersModule::class]
)
interface RatingFilterComponent {

    fun presenter(): RatingFilterPresenter<RatingFilterContract.View>
}
