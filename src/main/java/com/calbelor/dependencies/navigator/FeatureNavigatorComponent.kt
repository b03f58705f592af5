/*
 * Declares the navigator component over ApplicationApi. Being singleton-scoped lets
 * singleton-scoped navigators be created once per built component. The nested module maps the
 * location picker interface to its implementation for anything that asks for the interface.
 */
package com.calbelor.dependencies.navigator

import com.calbelor.app.ApplicationApi
import com.calbelor.navigator.LocationPickerScreenNavigator
import dagger.Binds
import dagger.Component
import dagger.Module
import javax.inject.Singleton

/**
 * The app's navigators, over the hotel part's app graph, for the feature components that depend on
 * [FeatureNavigatorApi].
 */
@Component(
    modules = [FeatureNavigatorModule::class, FeatureNavigatorComponent.LocationPickerModule::class],
    dependencies = [ApplicationApi::class]
)
@Singleton
interface FeatureNavigatorComponent : FeatureNavigatorApi {

    /**
     * Binds rather than provides: any request for LocationPickerScreenNavigator is served by the
     * implementation's injected constructor.
     */
    @Module
    interface LocationPickerModule {

        @Binds
        fun bindLocationPickerScreenNavigator(impl: LocationPickerScreenNavigatorImpl): LocationPickerScreenNavigator
    }
}
