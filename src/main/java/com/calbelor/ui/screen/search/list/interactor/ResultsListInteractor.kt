/*
 * Builds the item list for the search results screen by running the filtered and sorted hotel
 * stream through the processor, showing placeholder items until hotel data arrives. Processing
 * reruns on a Unit trigger, which fires when the total-price-per-night preference changes, when
 * the favorites size changes, or when a card is removed. startObserving must be called before
 * items flow to observeItems subscribers. Its subscriptions are handed to keepUntilDestroy.
 */
package com.calbelor.ui.screen.search.list.interactor

import android.annotation.SuppressLint
import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.di.scope.ScreenScope
import com.calbelor.ui.screen.search.list.ResultsItemModel
import com.calbelor.ui.view.hotel.stub.HotelListPlaceholderItemViewModel
import com.calbelor.utils.CompositeDisposableComponent
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import javax.inject.Inject

@ScreenScope
class ResultsListInteractor @Inject constructor(
    private val deviceInfo: DeviceInfo,
    private val filtersRepository: FiltersRepository,
    private val favoritesRepository: FavoritesRepository,
    private val rxSchedulers: RxSchedulers,
    private val profilePreferences: ProfilePreferences,
    private val processor: ResultsProcessor
) : CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    /**
     * Each Unit emission reprocesses the latest hotel list.
     */
    private val recalculateItemsTrigger = PublishRelay.create<Unit>()
    private val itemsRelay = PublishRelay.create<List<Any>>()

    /**
     * The range 0..10 is inclusive, so phones get 12 items (a price filter placeholder plus 11
     * hotel placeholders) and tablets get 11.
     */
    private fun getWaitingSearchItems(): List<Any> {
        return if (!deviceInfo.isTablet) {
            listOf(ResultsItemModel.PriceFilterPlaceholder)
        } else {
            emptyList<Any>()
        } + (0..10).map { HotelListPlaceholderItemViewModel }
    }

    @SuppressLint("RxSubscribeOnError")
    fun startObserving() {
        // skip(1) drops the first emission, so only later changes trigger a rerun; the initial run
        // comes from startWith(Unit) below.
        profilePreferences.totalPricePerNight.asObservable()
            .skip(1)
            .subscribeOn(rxSchedulers.computation())
            .map {}
            .subscribeBy(
                onError = Timber::w,
                onNext = recalculateItemsTrigger::accept
            )
            .keepUntilDestroy()
        favoritesRepository.observeSizeChanges()
            .skip(1)
            .map {}
            .subscribeBy(
                onError = Timber::w,
                onNext = recalculateItemsTrigger::accept
            )
            .keepUntilDestroy()
        // combineLatest emits only once both sources have a value, so startWith(Unit) lets the
        // first hotel list be processed immediately.
        Observables.combineLatest(
            filtersRepository.filteredAndSortedHotelsStream,
            recalculateItemsTrigger.startWith(Unit)
        ) { hotels, _ ->
            processor.process(hotels)
        }
            .startWith(getWaitingSearchItems()) // don't process it
            .subscribeOn(rxSchedulers.computation())
            .observeOn(rxSchedulers.ui())
            .subscribeBy(
                onError = Timber::w,
                onNext = itemsRelay::accept
            )
            .keepUntilDestroy()
    }

    /**
     * PublishRelay does not replay, so late subscribers miss earlier lists.
     */
    fun observeItems(): Observable<List<Any>> {
        return itemsRelay
    }

    fun removeCard(model: ResultsItemModel) {
        // The model is disabled before the trigger fires, so the rerun already excludes it.
        processor.disable(model)
        recalculateItemsTrigger.accept(Unit)
    }
}
