/*
 * Implements DistrictsPickerDependencies by forwarding each method to one of the four app-wide
 * APIs it depends on.
 */
package com.calbelor.ui.screen.filters.districts.choice

import com.calbelor.app.ApplicationApi
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.filters.CoreFiltersApi
import com.calbelor.core.filters.di.CoreFiltersComponent
import com.calbelor.sdk.CalbelorSdkApi
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.utils.di.CoreUtilsApi
import com.calbelor.utils.di.CoreUtilsComponent
import dagger.Component

@Component(
    dependencies = [
        ApplicationApi::class,
        CoreUtilsApi::class,
        CoreFiltersApi::class,
        CalbelorSdkApi::class
    ]
)
interface DistrictsPickerDependenciesComponent : DistrictsPickerDependencies {

    companion object {
        /**
         * Each call builds a new component over the current ApplicationComponent,
         * CoreUtilsComponent, CoreFiltersComponent and CalbelorSdkComponent instances. Call it
         * only once all four of their get() methods can return.
         */
        fun create(): DistrictsPickerDependencies = DaggerDistrictsPickerDependenciesComponent.builder()
            .applicationApi(ApplicationComponent.get())
            .coreUtilsApi(CoreUtilsComponent.get())
            .coreFiltersApi(CoreFiltersComponent.get())
            .calbelorSdkApi(CalbelorSdkComponent.get())
            .build()
    }
}
