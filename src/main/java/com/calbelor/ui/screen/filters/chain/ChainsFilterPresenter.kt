package com.calbelor.ui.screen.filters.chain

import com.calbelor.di.scope.ScreenScope
import com.calbelor.ui.screen.filters.FiltersRouter
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterPresenter
import com.ixdelia.utils.rx.RxSchedulers
import javax.inject.Inject

/**
 * Binds the chains row to its filter's choices; a tap on the row opens the chains picker.
 */
@ScreenScope
class ChainsFilterPresenter @Inject constructor(
    interactor: ChainsFilterContract.Interactor,
    rxSchedulers: RxSchedulers,
    router: FiltersRouter
) : MultiChoiceFilterPresenter(interactor, rxSchedulers, { router.showChainsPicker() })
