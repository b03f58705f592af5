/*
 * A Dagger subcomponent that exposes the guests picker presenter and the search form data
 * interactor from its graph.
 */
package com.calbelor.ui.screen.searchform.nested.guests

import com.calbelor.ui.screen.searchform.nested.interactor.SearchFormDataInteractor
import dagger.Subcomponent

@Subcomponent
interface GuestsPickerComponent {

    fun presenter(): GuestsPickerPresenter

    fun dataInteractor(): SearchFormDataInteractor
}
