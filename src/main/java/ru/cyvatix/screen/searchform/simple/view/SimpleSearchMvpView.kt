/*
 * The presenter drives the simple form only through these calls. It hands over the listener,
 * pushes whole view models for redrawing, reports errors as toasts and asks for the animated swap
 * of the places.
 */
package ru.cyvatix.screen.searchform.simple.view

import com.hannesdorfmann.mosby.mvp.MvpView
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem
import ru.cyvatix.repositories.searching.models.simple.SimpleSearchFormViewModel

/**
 * Calls the presenter makes on the simple search form.
 */
interface SimpleSearchMvpView : MvpView {

    fun setSimpleSearchViewListener(listener: SimpleSearchView.SimpleSearchViewListener)

    fun showNoInternetToast()

    fun updateView(viewModel: SimpleSearchFormViewModel)

    fun showErrorToast(errorMessage: String)

    fun switchSimpleSearchDirections(departurePlace: PlaceAutocompleteItem, arrivalPlace: PlaceAutocompleteItem)
}
