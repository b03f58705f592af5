/*
 * Builds the chain picker's presenter from the picker's dependency set plus the filters module's
 * bindings.
 */
package com.calbelor.ui.screen.filters.chain.choice

import com.calbelor.ui.screen.filters.FiltersComponent
import dagger.Component

@Component(
    dependencies = [ChainsPickerDependencies::class],
    modules = [FiltersComponent.FiltersModule::class]
)
interface ChainsPickerComponent {

    fun presenter(): ChainsPickerPresenter
}
