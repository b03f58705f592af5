package com.calbelor.ui.screen.filters.districts

import com.calbelor.di.scope.ScreenScope
import com.calbelor.ui.screen.filters.FiltersRouter
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterPresenter
import com.ixdelia.utils.rx.RxSchedulers
import javax.inject.Inject

/**
 * Binds the districts row to its filter's choices; a tap on the row opens the districts picker.
 */
@ScreenScope
class DistrictsFilterPresenter @Inject constructor(
    interactor: DistrictsFilterContract.Interactor,
    rxSchedulers: RxSchedulers,
    router: FiltersRouter
) : MultiChoiceFilterPresenter(interactor, rxSchedulers, { router.showDistrictsPicker() })
