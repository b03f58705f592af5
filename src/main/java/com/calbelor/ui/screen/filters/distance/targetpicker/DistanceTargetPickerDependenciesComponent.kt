/*
 * Gathers the five target picker dependencies from four app-wide component APIs, so the feature
 * component depends on one narrow interface instead of all four. create builds a new instance on
 * every call from each API component's get().
 */
package com.calbelor.ui.screen.filters.distance.targetpicker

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
interface DistanceTargetPickerDependenciesComponent : DistanceTargetPickerDependencies {

    companion object {
        fun create(): DistanceTargetPickerDependenciesComponent = DaggerDistanceTargetPickerDependenciesComponent.builder()
            .applicationApi(ApplicationComponent.get())
            .coreUtilsApi(CoreUtilsComponent.get())
            .coreFiltersApi(CoreFiltersComponent.get())
            .calbelorSdkApi(CalbelorSdkComponent.get())
            .build()
    }
}
