/*
 * Connects the filters screen to its interactor and router. Once a view attaches, every list the
 * interactor emits is moved to the UI scheduler and handed to the view, and errors are only
 * logged. Clicks call the interactor, navigate, or both.
 */
package ru.cyvatix.screen.filters.ui

import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.rxkotlin.addTo
import ru.cyvatix.mvp.util.BasePresenter
import timber.log.Timber
import javax.inject.Inject

/**
 * Filters apply as they change; Apply only closes the screen, Reset resets every filter.
 */
class FiltersPresenter @Inject constructor(
    private val interactor: FiltersContract.Interactor,
    private val router: FiltersRouter,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<FiltersContract.View>(), FiltersContract.Presenter {

    override fun attachView(view: FiltersContract.View) {
        super.attachView(view)
        // The subscription goes into the inherited disposables; nothing in this class disposes it
        // directly.
        interactor.observeViewModel()
            .observeOn(rxSchedulers.ui())
            .subscribe(view::setData, Timber::e)
            .addTo(disposables)
    }

    override fun applyFiltersClicked() {
        // Filters are applied before the router closes the screen.
        interactor.applyFilters()
        router.goBack()
    }

    override fun resetFiltersClicked() {
        interactor.resetFilters()
    }

    override fun airportsFiltersClicked() {
        router.openAirportsPicker()
    }

    override fun segmentFiltersClicked(index: Int, title: String) {
        router.openSegmentFilters(index, title)
    }

    /**
     * Departure interval choices need no handling here, so the callback is a no-op.
     */
    override fun departureIntervalSelected(segment: Int, tag: String?) = Unit
}
