/*
 * Builds the location picker's presenter in a feature scope. The open source is bound as an
 * instance, so the picker's objects can be injected with where it was opened from. create wires
 * the component to a new dependency component.
 */
package com.calbelor.ui.screen.filters.distance.locationpicker

import com.calbelor.di.scope.FeatureScope
import dagger.BindsInstance
import dagger.Component

@FeatureScope
@Component(
    dependencies = [LocationPickerDependencies::class],
    modules = [LocationPickerModule::class]
)
interface LocationPickerComponent {

    fun presenter(): LocationPickerPresenter

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun bindOpenSource(openSource: LocationPickerOpenSource): Builder
        fun locationPickerDependencies(dependencies: LocationPickerDependencies): Builder
        fun build(): LocationPickerComponent
    }

    companion object {
        /**
         * Each call builds new components, so scoped objects are never shared between two pickers.
         */
        fun create(openSource: LocationPickerOpenSource): LocationPickerComponent =
            DaggerLocationPickerComponent.builder()
                .bindOpenSource(openSource)
                .locationPickerDependencies(LocationPickerDependenciesComponent.create())
                .build()
    }
}
