/*
 * Runs one search at a time and publishes its states on a relay that replays the latest state to
 * new subscribers; each start cancels the previous search, saves its parameters and emits Initial
 * before any engine results.
 */
package com.calbelor.sdk.impl

import com.calbelor.sdk.SearchPreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.engine.SearchEngine
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.SearchInitialData
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

internal class SearchRepositoryImpl(
    override val searchPreferences: SearchPreferences,
    private val searchEngine: SearchEngine
) : SearchRepository {

    override val searchStream: BehaviorRelay<Search> = BehaviorRelay.create()

    private var searchDisposable: Disposable = Disposables.disposed()

    override fun startSearch(initialData: SearchInitialData) {
        // Runs before Initial is emitted because it reads the relay's latest value to decide what
        // to cancel.
        cancelSearch()
        val searchParams = initialData.searchParams
        searchPreferences.lastSearchSearchParams.set(searchParams)

        searchStream.accept(Search.Initial(initialData))
        // Engine errors become a final Search.Error state, which leaves the onError handler only
        // to log.
        searchDisposable = searchEngine.newSearch(initialData)
            .onErrorReturn { Search.Error(initialData, it) }
            .subscribeBy(
                onNext = {
                    searchStream.accept(it)
                },
                onError = {
                    Timber.e(it)
                }
            )
    }

    override fun cancelSearch() {
        val initialData = searchStream.value
        if (initialData != null) {
            // Stops a second Canceled on repeated calls, while finished or failed searches still
            // get one.
            if (initialData !is Search.Canceled) {
                searchStream.accept(Search.Canceled(initialData.initialData))
            }
            val disposable = if (searchDisposable.isDisposed) null else searchDisposable
            disposable?.dispose()
        }
    }
}
