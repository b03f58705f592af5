/*
 * Dagger component for the target picker, scoped to FeatureScope, so FeatureScope bindings such as
 * the interactor exist once per component. The open source is bound as an instance at build time,
 * and outside services come from DistanceTargetPickerDependencies; create wires both.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker

import com.calbelor.di.scope.FeatureScope
import dagger.BindsInstance
import dagger.Component

@FeatureScope
@Component(
    dependencies = [DistanceTargetPickerDependencies::class],
    modules = [DistanceTargetPickerModule::class]
)
interface DistanceTargetPickerComponent {

    fun presenter(): DistanceTargetPickerPresenter

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun bindOpenSource(openSource: DistanceTargetPickerOpenSource): Builder
        fun distanceTargetPickerDependencies(dependencies: DistanceTargetPickerDependencies): Builder
        fun build(): DistanceTargetPickerComponent
    }

    companion object {
        fun create(openSource: DistanceTargetPickerOpenSource): DistanceTargetPickerComponent =
            DaggerDistanceTargetPickerComponent.builder()
                .bindOpenSource(openSource)
                .distanceTargetPickerDependencies(DistanceTargetPickerDependenciesComponent.create())
                .build()
    }
}
