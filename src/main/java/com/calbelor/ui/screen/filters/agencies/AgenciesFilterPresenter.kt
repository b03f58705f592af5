package com.calbelor.ui.screen.filters.agencies

import com.calbelor.di.scope.ScreenScope
import com.calbelor.ui.screen.filters.FiltersRouter
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterPresenter
import com.ixdelia.utils.rx.RxSchedulers
import javax.inject.Inject

/**
 * Binds the agencies row to its filter's choices; a tap on the row opens the agencies picker.
 */
@ScreenScope
class AgenciesFilterPresenter @Inject constructor(
    interactor: AgenciesFilterContract.Interactor,
    rxSchedulers: RxSchedulers,
    router: FiltersRouter
) : MultiChoiceFilterPresenter(interactor, rxSchedulers, { router.showAgenciesPicker() })
