/*
 * Dagger component of the search form, built on SearchFormFeatureDependencies. Its feature-scoped
 * bindings, such as the presenter, live as long as one component instance, so keeping the
 * component keeps them. The picker accessors expose subcomponents that can use these bindings.
 */
package com.calbelor.ui.screen.searchform.nested

import com.calbelor.di.scope.FeatureScope
import com.calbelor.ui.screen.searchform.nested.calendar.DatesPickerComponent
import com.calbelor.ui.screen.searchform.nested.destination.DestinationPickerComponent
import com.calbelor.ui.screen.searchform.nested.guests.GuestsPickerComponent
import com.calbelor.ui.screen.searchform.nested.interactor.SearchFormDataInteractor
import dagger.Component

/**
 * The hotel search form and its three pickers, over one shared form state.
 */
@FeatureScope
@Component(dependencies = [SearchFormFeatureDependencies::class])
interface SearchFormFeatureComponent {

    fun presenter(): SearchFormPresenter

    fun router(): SearchFormRouter

    fun dataRepository(): SearchFormDataInteractor

    /**
     * Unlike the other two pickers, the dates picker is reached through a builder.
     */
    fun datesPickerComponentBuilder(): DatesPickerComponent.Builder

    fun destinationPickerComponent(): DestinationPickerComponent

    fun guestsPickerComponent(): GuestsPickerComponent
}
