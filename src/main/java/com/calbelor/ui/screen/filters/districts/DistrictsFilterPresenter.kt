package com.calbelor.ui.screen.filters.districts

import com.calbelor.di.scope.ScreenScope
import com.calbelor.ui.screen.filters.FiltersRouter
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * Binds the districts row to its filter's choices; a tap on the row opens the districts picker.
 */
@ScreenScope
class DistrictsFilterPresenter @Inject constructor(
    private val interactor: DistrictsFilterContract.Interactor,
    private val rxSchedulers: RxSchedulers,
    private val router: FiltersRouter
) : BasePresenter<DistrictsFilterContract.View>() {

    override fun attachView(view: DistrictsFilterContract.View) {
        super.attachView(view)

        interactor.viewModel
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(view::bindTo) { Timber.w(it) }

        view.clicks()
            .subscribeUntilDetach({ router.showDistrictsPicker() }) { Timber.w(it) }
    }
}
