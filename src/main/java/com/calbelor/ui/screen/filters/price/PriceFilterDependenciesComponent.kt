/*
 * Exposes PriceFilterDependencies backed by five app-wide APIs, whose instances are fetched when
 * create runs.
 */
package com.calbelor.ui.screen.filters.price

import com.calbelor.core.filters.CoreFiltersApi
import com.calbelor.core.filters.di.CoreFiltersComponent
import com.calbelor.core.profile.CoreProfileApi
import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.core.search.CoreSearchApi
import com.calbelor.core.search.di.CoreSearchComponent
import com.calbelor.sdk.CalbelorSdkApi
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.utils.di.CoreUtilsApi
import com.calbelor.utils.di.CoreUtilsComponent
import dagger.Component

@Component(
    dependencies = [
        CoreUtilsApi::class,
        CoreSearchApi::class,
        CoreFiltersApi::class,
        CalbelorSdkApi::class,
        CoreProfileApi::class
    ]
)
interface PriceFilterDependenciesComponent : PriceFilterDependencies {

    companion object {
        /**
         * Builds a new component on every call from each singleton's get(). All five must be
         * ready, since a null setter argument or a missing API makes the builder throw.
         */
        fun create(): PriceFilterDependencies = DaggerPriceFilterDependenciesComponent.builder()
            .coreUtilsApi(CoreUtilsComponent.get())
            .coreSearchApi(CoreSearchComponent.get())
            .coreFiltersApi(CoreFiltersComponent.get())
            .calbelorSdkApi(CalbelorSdkComponent.get())
            .coreProfileApi(CoreProfileComponent.get())
            .build()
    }
}
