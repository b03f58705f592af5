/*
 * Shows the available orders as soon as the view attaches; on a tap it stores the chosen order and
 * closes the bottom sheet.
 */
package ru.cyvatix.screen.filters.ui.sorting.picker

import com.ixdelia.navigation.AppRouter
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.sort.SortingType

class SortingPickerPresenter(
    private val interactor: SortingPickerInteractor,
    private val appRouter: AppRouter
) : BasePresenter<SortingPickerContract.View>(), SortingPickerContract.Presenter {

    override fun attachView(view: SortingPickerContract.View) {
        super.attachView(view)
        view.showSortingTypes(interactor.availableSortingTypes(), interactor.sortingType)
    }

    override fun sortingTypeSelected(type: SortingType) {
        interactor.applySortingType(type)
        // The sheet closes only after the order has been stored and reported.
        appRouter.closeModalBottomSheet()
    }
}
