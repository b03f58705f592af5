/*
 * Supplies MultiChoicePickerFragment with the districts component and presenter. The component is
 * built from a fresh DistrictsPickerDependenciesComponent, not from the filters screen's
 * component.
 */
package com.calbelor.ui.screen.filters.districts.choice

import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoicePickerFragment

/**
 * The districts picker, opened over the filters screen; each tap enables or disables a district.
 */
class DistrictsPickerFragment : MultiChoicePickerFragment<DistrictsPickerView, DistrictsPickerPresenter, DistrictsPickerComponent>(),
    DistrictsPickerView {

    override fun buildComponent(): DistrictsPickerComponent = DaggerDistrictsPickerComponent.builder()
        .districtsPickerDependencies(DistrictsPickerDependenciesComponent.create())
        .build()

    /**
     * Reads the component property, so buildComponent's result must already be in place.
     */
    override fun createPresenter(): DistrictsPickerPresenter = component.presenter()

    companion object {
        fun create() = DistrictsPickerFragment()
    }
}
