package com.calbelor.ui.screen.filters.chain

import com.calbelor.di.scope.ScreenScope
import com.calbelor.ui.screen.filters.FiltersRouter
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * Binds the chains row to its filter's choices; a tap on the row opens the chains picker.
 */
@ScreenScope
class ChainsFilterPresenter @Inject constructor(
    private val interactor: ChainsFilterContract.Interactor,
    private val rxSchedulers: RxSchedulers,
    private val router: FiltersRouter
) : BasePresenter<ChainsFilterContract.View>() {

    override fun attachView(view: ChainsFilterContract.View) {
        super.attachView(view)

        interactor.viewModel
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(view::bindTo) { Timber.w(it) }

        view.clicks()
            .subscribeUntilDetach({ router.showChainsPicker() }) { Timber.w(it) }
    }
}
