/*
 * Gives the picker base class its component and presenter; everything else comes from
 * MultiChoicePickerFragment.
 */
package com.calbelor.ui.screen.filters.chain.choice

import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoicePickerFragment

/**
 * The hotel chains picker, opened over the filters screen; each tap enables or disables a chain.
 */
class ChainsPickerFragment : MultiChoicePickerFragment<ChainsPickerView, ChainsPickerPresenter, ChainsPickerComponent>(),
    ChainsPickerView {

    /**
     * Builds a new dependency component on each call, reaching the app-wide components directly.
     */
    override fun buildComponent(): ChainsPickerComponent = DaggerChainsPickerComponent.builder()
        .chainsPickerDependencies(ChainsPickerDependenciesComponent.create())
        .build()

    override fun createPresenter(): ChainsPickerPresenter = component.presenter()

    companion object {
        fun create() = ChainsPickerFragment()
    }
}
