/*
 * Splits the property types item into an Interactor that owns the filter state and emits view
 * models, and a View that shows those models and reports taps as streams. The method names on each
 * side mirror each other.
 */
package com.calbelor.ui.screen.filters.properties

import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface PropertyTypesFilterContract {

    interface Interactor {

        fun viewModel(): Observable<PropertyTypesFilterViewModel>

        /**
         * propertyType is the id string from PropertyTypesFilterViewModel.PropertyType, not its
         * title.
         */
        fun togglePropertyType(propertyType: String)

        fun toggleExcludeDormitories(enabled: Boolean)

        fun toggleExcludeSoldOutProperties(enabled: Boolean)
    }

    interface View : MvpView {

        fun bindTo(viewModel: PropertyTypesFilterViewModel)

        /**
         * Emits the propertyType id of each type the user taps.
         */
        fun togglePropertyType(): Observable<String>

        fun toggleExcludeDormitories(): Observable<Boolean>

        fun toggleExcludeSoldOutProperties(): Observable<Boolean>
    }
}
