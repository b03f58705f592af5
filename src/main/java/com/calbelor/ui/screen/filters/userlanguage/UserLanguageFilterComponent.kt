/*
 * Dagger component that builds the user-language row's presenter from the filters screen's
 * FiltersComponent, within ScreenScope.
 */
package com.calbelor.ui.screen.filters.userlanguage

import com.calbelor.di.scope.ScreenScope
import com.calbelor.ui.screen.filters.FiltersComponent
import dagger.Component

@ScreenScope
@Component(dependencies = [FiltersComponent::class])
interface UserLanguageFilterComponent {

    fun presenter(): UserLanguageFilterPresenter
}
