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
import timber.log.Timber

/**
 * Starts flight searches. Each search is stored in the search history first; a failure to store
 * it is only logged.
 */
@Singleton
class SearchManager @Inject constructor(
    private val historyRepository: HistoryRepository
) {

    fun prepareAndStartSearch(searchParams: SearchParams, searchSource: SearchSource) {
        historyRepository.addItemToHistory(createHistoryItem(searchParams))
            .subscribeOn(Schedulers.io())
            .subscribe({}, Timber::e)
    }

    private fun createHistoryItem(searchParams: SearchParams): HistoryDbModel =
        HistoryDbModel(
            segments = searchParams.segments.map {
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
