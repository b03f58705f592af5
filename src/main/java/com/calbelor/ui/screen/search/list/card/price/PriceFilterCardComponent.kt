/*
 * Builds a fresh dependency graph for the price card's presenter, filling the filters, SDK,
 * search, profile and utility APIs from their process-wide get() holders. Every create() call
 * makes a separate graph, so card views never share a presenter through this component.
 */
package com.calbelor.ui.screen.search.list.card.price

import com.calbelor.core.filters.CoreFiltersApi
import com.calbelor.core.filters.di.CoreFiltersComponent
import com.calbelor.core.profile.CoreProfileApi
import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.core.search.CoreSearchApi
import com.calbelor.core.search.di.CoreSearchComponent
import com.calbelor.sdk.CalbelorSdkApi
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.ui.screen.filters.price.PriceFilterContract
import com.calbelor.ui.screen.filters.price.PriceFilterPresenter
import com.calbelor.utils.di.CoreUtilsApi
import com.calbelor.utils.di.CoreUtilsComponent
import dagger.Component

@Component(
    dependencies = [CoreFiltersApi::class, CalbelorSdkApi::class, CoreSearchApi::class, CoreProfileApi::class, CoreUtilsApi::class],
    modules = [PriceFilterCardModule::class]
)
interface PriceFilterCardComponent {

    /**
     * The in-projection lets any view that implements the price filter view contract attach itself
     * to the returned presenter.
     */
    fun presenter(): PriceFilterPresenter<in PriceFilterContract.View>

    companion object {
        fun create(): PriceFilterCardComponent = DaggerPriceFilterCardComponent.builder()
            .coreFiltersApi(CoreFiltersComponent.get())
            .calbelorSdkApi(CalbelorSdkComponent.get())
            .coreSearchApi(CoreSearchComponent.get())
            .coreProfileApi(CoreProfileComponent.get())
            .coreUtilsApi(CoreUtilsComponent.get())
            .build()
    }
}
