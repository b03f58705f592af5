/*
 * Declares the property types presenter as the only thing this component hands out, and draws
 * everything that presenter needs from FiltersComponent.
 */
package com.calbelor.ui.screen.filters.properties

import com.calbelor.di.scope.ScreenScope
import com.calbelor.ui.screen.filters.FiltersComponent
import dagger.Component

@ScreenScope
@Component(dependencies = [FiltersComponent::class])
interface PropertyTypesFilterComponent {

    fun presenter(): PropertyTypesFilterPresenter
}
