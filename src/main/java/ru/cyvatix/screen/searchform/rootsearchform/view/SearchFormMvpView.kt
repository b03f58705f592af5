/*
 * Implemented by SearchFormView, which builds the pages, moves the pager and opens the simple or
 * open-jaw page's calendar.
 */
package ru.cyvatix.screen.searchform.rootsearchform.view

import com.hannesdorfmann.mosby.mvp.MvpView

/**
 * Calls the root presenter makes on the search form, which pages between its modes.
 */
interface SearchFormMvpView : MvpView {

    fun loadViews(numberOfOpenJawSegments: Int)

    fun switchToPage(page: Int, updateValues: Boolean)

    fun onSearchStarted()

    fun openOpenJawCalendar()

    fun openSimpleSearchCalendar()
}
