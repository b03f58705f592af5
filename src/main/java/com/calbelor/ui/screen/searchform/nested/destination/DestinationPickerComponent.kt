/*
 * Dagger subcomponent that hands out the search form router and the destination picker presenter.
 */
package com.calbelor.ui.screen.searchform.nested.destination

import com.calbelor.ui.screen.searchform.nested.SearchFormRouter

import dagger.Subcomponent

@Subcomponent
interface DestinationPickerComponent {

    fun router(): SearchFormRouter

    fun presenter(): DestinationPickerPresenter
}
