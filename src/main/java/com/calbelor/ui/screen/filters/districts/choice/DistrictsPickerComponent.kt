/*
 * Builds the districts picker presenter from DistrictsPickerDependencies plus the bindings of
 * FiltersComponent.FiltersModule.
 */
package com.calbelor.ui.screen.filters.districts.choice

import com.calbelor.ui.screen.filters.FiltersComponent
import dagger.Component

@Component(
    dependencies = [DistrictsPickerDependencies::class],
    modules = [FiltersComponent.FiltersModule::class]
)
interface DistrictsPickerComponent {

    fun presenter(): DistrictsPickerPresenter
}
