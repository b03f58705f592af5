/*
 * Contract for the user-language row: the view renders the model and emits slider positions and
 * label states, while the interactor supplies the model and takes slider, state and reset changes.
 */
package com.calbelor.ui.screen.filters.userlanguage

import com.calbelor.core.filters.filter.UserLanguageFilter
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface UserLanguageFilterContract {

    interface View : MvpView {

        fun bindTo(viewModel: UserLanguageFilterViewModel)

        fun sliderValueChanges(): Observable<Double>

        fun labelsClicks(): Observable<UserLanguageFilter.Params.State>
    }

    interface Interactor {

        fun viewModel(): Observable<UserLanguageFilterViewModel>

        fun changeSliderValue(sliderValue: Double)

        fun changeState(state: UserLanguageFilter.Params.State)

        fun resetFilter()
    }
}
