package com.calbelor.ui.screen.filters.agencies

import com.calbelor.di.scope.ScreenScope
import com.calbelor.ui.screen.filters.FiltersRouter
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * Binds the agencies row to its filter's choices; a tap on the row opens the agencies picker.
 */
@ScreenScope
class AgenciesFilterPresenter @Inject constructor(
    private val interactor: AgenciesFilterContract.Interactor,
    private val rxSchedulers: RxSchedulers,
    private val router: FiltersRouter
) : BasePresenter<AgenciesFilterContract.View>() {

    override fun attachView(view: AgenciesFilterContract.View) {
        super.attachView(view)

        interactor.viewModel
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(view::bindTo) { Timber.w(it) }

        view.clicks()
            .subscribeUntilDetach({ router.showAgenciesPicker() }) { Timber.w(it) }
    }
}
