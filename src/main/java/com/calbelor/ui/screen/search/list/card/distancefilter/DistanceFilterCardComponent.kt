/*
 * Builds the object graph for the distance filter card. The filters, profile and utils holders are
 * passed in as component dependencies, the card module supplies the interactor, and presenter()
 * returns a presenter wired to them.
 */
package com.calbelor.ui.screen.search.list.card.distancefilter

import com.calbelor.core.filters.CoreFiltersApi
import com.calbelor.core.filters.di.CoreFiltersComponent
import com.calbelor.core.profile.CoreProfileApi
import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.utils.di.CoreUtilsApi
import com.calbelor.utils.di.CoreUtilsComponent
import dagger.Component

@Component(
    dependencies = [CoreFiltersApi::class, CoreProfileApi::class, CoreUtilsApi::class],
    modules = [DistanceFilterCardModule::class]
)
interface DistanceFilterCardComponent {

    fun presenter(): DistanceFilterCardPresenter

    companion object {
        /**
         * Every call builds a new graph, and nothing in it is scoped, so each attach of the card
         * gets its own presenter and interactor.
         */
        fun create(): DistanceFilterCardComponent = DaggerDistanceFilterCardComponent.builder()
            .coreFiltersApi(CoreFiltersComponent.get())
            .coreProfileApi(CoreProfileComponent.get())
            .coreUtilsApi(CoreUtilsComponent.get())
            .build()
    }
}
