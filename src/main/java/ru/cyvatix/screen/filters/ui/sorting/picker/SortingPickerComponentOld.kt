/*
 * Injects the old sorting picker fragment and supplies its presenter.
 */
package ru.cyvatix.screen.filters.ui.sorting.picker

interface SortingPickerComponentOld {
    fun inject(fragment: SortingPickerFragmentOld)

    val presenter: SortingPickerContract.Presenter
}
