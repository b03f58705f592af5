/*
 * Injection graph for the agencies picker: it takes its outside objects from
 * AgenciesPickerDependencies, adds FiltersModule's bindings and exposes only the presenter.
 */
package com.calbelor.ui.screen.filters.agencies.choice

import com.calbelor.ui.screen.filters.FiltersComponent
import dagger.Component

@Component(
    dependencies = [AgenciesPickerDependencies::class],
    modules = [FiltersComponent.FiltersModule::class]
)
interface AgenciesPickerComponent {

    fun presenter(): AgenciesPickerPresenter
}
