/*
 * View contract that the presenter uses to show errors, a progress dialog and list updates, and to
 * hide the keyboard.
 */
package ru.cyvatix.screen.airportselector.autocomplete_airport.view

import com.hannesdorfmann.mosby.mvp.MvpView
import ru.cyvatix.api.places.entity.AutocompleteItem

interface SelectAirportMvpView : MvpView {

    fun showErrorLoadingToast(throwable: Throwable)

    fun showProgressDialog()

    fun dismissDialog()

    /**
     * Replaces the items and highlights text in them.
     */
    fun updateItemsWithoutAnimation(autocompleteItems: List<AutocompleteItem>, text: String)

    fun updateItemsWithAnimation(autocompleteItems: List<AutocompleteItem>, appearWithMovableAnimation: Boolean)

    fun hideKeyboard()
}
