/*
 * Screen-scoped component that builds the agencies filter presenter from what FiltersComponent
 * exposes.
 */
package com.calbelor.ui.screen.filters.agencies

import com.calbelor.di.scope.ScreenScope
import com.calbelor.ui.screen.filters.FiltersComponent
import dagger.Component

@ScreenScope
@Component(dependencies = [FiltersComponent::class])
interface AgenciesFilterComponent {

    fun presenter(): AgenciesFilterPresenter
}
