/*
 * Supplies the two hooks the multi-choice picker base needs for agencies: how to build the
 * injection graph, and how to get the presenter from it. The graph depends only on app-wide APIs,
 * not on the filters screen's component.
 */
package com.calbelor.ui.screen.filters.agencies.choice

import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoicePickerFragment

/**
 * The booking agencies picker, opened over the filters screen; each tap enables or disables an agency.
 */
class AgenciesPickerFragment : MultiChoicePickerFragment<AgenciesPickerView, AgenciesPickerPresenter, AgenciesPickerComponent>(),
    AgenciesPickerView {

    override fun buildComponent(): AgenciesPickerComponent = DaggerAgenciesPickerComponent.builder()
        .agenciesPickerDependencies(AgenciesPickerDependenciesComponent.create())
        .build()

    /**
     * Reads component, so it must run after buildComponent has produced it. Each call yields a new
     * presenter, because the component's presenter() builds one every time.
     */
    override fun createPresenter(): AgenciesPickerPresenter = component.presenter()

    companion object {
        fun create() = AgenciesPickerFragment()
    }
}
