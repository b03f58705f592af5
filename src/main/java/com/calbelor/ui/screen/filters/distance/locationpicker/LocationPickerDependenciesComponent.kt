/*
 * Declares the component that fills LocationPickerDependencies from five app-wide APIs.
 */
package com.calbelor.ui.screen.filters.distance.locationpicker

import com.calbelor.app.ApplicationApi
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.filters.CoreFiltersApi
import com.calbelor.core.filters.di.CoreFiltersComponent
import com.calbelor.core.profile.CoreProfileApi
import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.sdk.CalbelorSdkApi
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.utils.di.CoreUtilsApi
import com.calbelor.utils.di.CoreUtilsComponent
import dagger.Component

@Component(
    dependencies = [
        ApplicationApi::class,
        CoreProfileApi::class,
        CoreUtilsApi::class,
        CoreFiltersApi::class,
        CalbelorSdkApi::class
    ]
)
/**
 * Extends the dependency interface, so the component itself can be passed wherever
 * LocationPickerDependencies is expected, as LocationPickerComponent.create does.
 */
interface LocationPickerDependenciesComponent : LocationPickerDependencies {

    companion object {
        /**
         * Each call builds a new component over the instances that each component's get returns.
         * All five setters are required, so leaving one out makes build throw; their order does
         * not matter.
         */
        fun create(): LocationPickerDependenciesComponent = DaggerLocationPickerDependenciesComponent.builder()
            .applicationApi(ApplicationComponent.get())
            .coreProfileApi(CoreProfileComponent.get())
            .coreUtilsApi(CoreUtilsComponent.get())
            .coreFiltersApi(CoreFiltersComponent.get())
            .calbelorSdkApi(CalbelorSdkComponent.get())
            .build()
    }
}
