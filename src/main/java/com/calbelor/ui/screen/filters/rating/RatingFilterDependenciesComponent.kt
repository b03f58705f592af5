/*
 * Satisfies RatingFilterDependencies by combining three APIs, for utilities, core filters and the
 * SDK, each taken from its own component's get(). Callers see only the RatingFilterDependencies
 * interface.
 */
package com.calbelor.ui.screen.filters.rating

import com.calbelor.core.filters.CoreFiltersApi
import com.calbelor.core.filters.di.CoreFiltersComponent
import com.calbelor.sdk.CalbelorSdkApi
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.utils.di.CoreUtilsApi
import com.calbelor.utils.di.CoreUtilsComponent
import dagger.Component

@Component(
    dependencies = [
        CoreUtilsApi::class,
        CoreFiltersApi::class,
        CalbelorSdkApi::class
    ]
)
interface RatingFilterDependenciesComponent : RatingFilterDependencies {

    companion object {
        /**
         * Every call builds a new component, and the three get() calls run again each time.
         */
        fun create(): RatingFilterDependencies = DaggerRatingFilterDependenciesComponent.builder()
            .coreUtilsApi(CoreUtilsComponent.get())
            .coreFiltersApi(CoreFiltersComponent.get())
            .calbelorSdkApi(CalbelorSdkComponent.get())
            .build()
    }
}
