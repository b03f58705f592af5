/*
 * Presenter of the airport picker. On attach it subscribes to the interactor's rows and delivers
 * them on the Android main thread. It passes the segment index and select-all clicks to the
 * interactor and closes the picker through AppRouter.
 */
package ru.cyvatix.screen.filters.ui.airports.picker

import com.ixdelia.navigation.AppRouter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.screen.filters.ui.FiltersListItem
import timber.log.Timber
import javax.inject.Inject

class AirportFiltersPickerPresenter @Inject constructor(
    private val interactor: AirportFiltersPickerInteractor,
    private val appRouter: AppRouter
) : BasePresenter<AirportFiltersPickerContract.View>(), AirportFiltersPickerContract.Presenter {

    override fun attachView(view: AirportFiltersPickerContract.View) {
        super.attachView(view)
        interactor.observeViewModel()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(view::setData, Timber::e)
            .addTo(disposables)
    }

    override fun segmentIndexSelected(index: Int) {
        interactor.segmentIndex = index
    }

    override fun applyClicked() {
        // Nothing is committed here, since checks are already written into the filters, so Apply
        // only goes back.
        appRouter.back()
    }

    override fun selectAllClicked(item: FiltersListItem.SelectAllItem) {
        interactor.selectAll(item)
    }
}
