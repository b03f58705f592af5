/*
 * prepareAndStartSearch builds a history record from the params and starts the search in the same
 * call. The history write runs on the io scheduler and is not waited for, so the search starts
 * before the record is saved and does not depend on it.
 */
package ru.cyvatix.search

import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton
import ru.cyvatix.api.history.converters.SegmentTypeConverter
import ru.cyvatix.constants.SearchSource
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.db.objects.HistoryDbModel
import ru.cyvatix.db.objects.HistorySegmentDbModel
import ru.cyvatix.repositories.history.HistoryRepository
import ru.cyvatix.repositories.searching.SearchDataRepository
import timber.log.Timber

/**
 * Starts flight searches. Each search is stored in the search history first; a failure to store
 * it is only logged. The search itself runs in SearchDataRepository.
 */
@Singleton
class SearchManager @Inject constructor(
    private val historyRepository: HistoryRepository,
    private val searchDataRepository: SearchDataRepository
) {

    fun prepareAndStartSearch(searchParams: SearchParams, searchSource: SearchSource) {
        // The Disposable is not kept, so nothing here can cancel the write once it is subscribed.
        historyRepository.addItemToHistory(createHistoryItem(searchParams))
            .subscribeOn(Schedulers.io())
            .subscribe({}, Timber::e)
        // Runs on the caller's thread right after the write is subscribed, not after the write
        // completes.
        searchDataRepository.startSearch(searchParams)
    }

    private fun createHistoryItem(searchParams: SearchParams): HistoryDbModel =
        HistoryDbModel(
            segments = searchParams.segments.map {
                // Each searched segment becomes one history segment. The converter gets each
                // place's type together with its code.
                HistorySegmentDbModel(
                    it.origin,
                    it.destination,
                    it.date,
                    SegmentTypeConverter.toHistorySegmentType(it.originType, it.origin),
                    SegmentTypeConverter.toHistorySegmentType(it.destinationType, it.destination)
                )
            },
            isComplex = searchParams.type == SearchParams.TYPE_OPEN_JAW,
            passengers = searchParams.passengers,
            tripClass = searchParams.tripClass,
            price = 0L,
            timestamp = System.currentTimeMillis()
        )
}
