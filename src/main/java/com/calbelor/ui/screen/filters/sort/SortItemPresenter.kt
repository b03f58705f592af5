/*
 * Connects the sort row to its interactor and router: while a view is attached, it renders each
 * new model and opens the sort menu on every tap.
 */
package com.calbelor.ui.screen.filters.sort

import com.calbelor.di.scope.ScreenScope
import com.calbelor.ui.screen.filters.FiltersRouter
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import javax.inject.Inject
import timber.log.Timber

@ScreenScope
class SortItemPresenter @Inject constructor(
    private val router: FiltersRouter,
    private val interactor: SortItemContract.Interactor,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<SortItemContract.View>() {

    override fun attachView(view: SortItemContract.View) {
        super.attachView(view)

        // The model is built on the io scheduler and delivered on the ui one, since bindTo touches
        // views; errors are only logged.
        interactor.viewModel()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(view::bindTo) { Timber.w(it) }

        view.clicks()
            .subscribeUntilDetach({ router.showSortMenu() }) { Timber.w(it) }
    }
}
