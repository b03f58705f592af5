/*
 * Caches the interactor's latest rows even while no view is attached, so a newly attached view is
 * drawn at once. While a view is attached, it forwards new rows and routes the view's actions.
 */
package com.calbelor.ui.screen.search.list

import com.calbelor.di.scope.ScreenScope
import com.calbelor.ui.screen.search.list.interactor.ResultsListInteractor
import com.calbelor.ui.screen.search.switchFavoriteState
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import timber.log.Timber
import javax.inject.Inject

/**
 * Shows the interactor's rows; the interactor observes from the presenter's creation until
 * [destroy].
 */
@ScreenScope
class ResultsListPresenter @Inject constructor(
    private val interactor: ResultsListInteractor,
    private val router: ResultsListRouter,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<ResultsListView>() {

    private var lastItems: List<Any>? = null

    init {
        // Held in the interactor's composite rather than the presenter's, so it survives detach
        // and ends only when destroy resets that composite.
        interactor.composite.add(interactor.observeItems().subscribe({ lastItems = it }, Timber::w))
        interactor.startObserving()
    }

    override fun attachView(view: ResultsListView) {
        super.attachView(view)
        // Binds the cached rows at once, then follows new rows on the UI thread until detach.
        lastItems?.let(view::bindTo)
        interactor.observeItems()
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(view::bindTo, Timber::w)
        view.observeViewActions()
            .subscribeUntilDetach({ action ->
                when (action) {
                    is ResultsListView.ViewAction.HotelClicked -> router.openHotel(action.model)
                    is ResultsListView.ViewAction.CardClosed -> interactor.removeCard(action.model)
                    is ResultsListView.ViewAction.LikeClicked -> action.model.switchFavoriteState().subscribeUntilDetach({}, Timber::w)
                }
            }, Timber::w)
    }

    /**
     * Ends the row cache and the interactor's observing; the presenter keeps no rows after this.
     */
    fun destroy() {
        interactor.resetCompositeDisposable()
    }
}
