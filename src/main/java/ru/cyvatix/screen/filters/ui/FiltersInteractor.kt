/*
 * Turns the repository's filters into screen rows and forwards apply and reset to the repository
 * and then to statistics. Each emission of observeFilters only triggers a rebuild: the rows are
 * read from the repository's current ticketFilters, not from the emitted value.
 */
package ru.cyvatix.screen.filters.ui

import com.ixdelia.utils.BuildInfo
import io.reactivex.Observable
import ru.cyvatix.repositories.filters.FiltersRepository
import ru.cyvatix.repositories.filters.domain.openjaw.OpenJawTicketFilters
import ru.cyvatix.repositories.filters.domain.simple.SimpleSearchTicketFilters
import ru.cyvatix.screen.filters.statistics.FiltersStatisticsInteractor
import ru.cyvatix.utils.AppBuildInfo
import javax.inject.Inject

class FiltersInteractor @Inject constructor(
    private val filtersRepository: FiltersRepository,
    private val viewModelFactory: FiltersViewModelFactory,
    private val buildInfo: AppBuildInfo,
    private val filtersStatisticsInteractor: FiltersStatisticsInteractor
) : FiltersContract.Interactor {

    /**
     * Rebuilds the list whenever the repository's filters are created or change; empty until the
     * first results come.
     */
    override fun observeViewModel(): Observable<List<FiltersListItem>> =
        filtersRepository.observeFilters().map {
            // Popular filters are hidden in SDK builds and shown for every other app type.
            val showPopularFilters = buildInfo.appType != BuildInfo.AppType.SDK
            // Only open-jaw and simple-search filters produce rows; any other type, including
            // null, gives an empty list.
            when (val ticketFilters = filtersRepository.ticketFilters) {
                is OpenJawTicketFilters -> viewModelFactory.buildViewModel(ticketFilters, showPopularFilters)
                is SimpleSearchTicketFilters -> viewModelFactory.buildViewModel(ticketFilters, showPopularFilters)
                else -> emptyList()
            }
        }

    /**
     * The filters already apply as they change; this keeps them for the next search of the
     * direction.
     */
    override fun applyFilters() {
        filtersRepository.saveFilters()
        filtersStatisticsInteractor.filtersApplied()
    }

    override fun resetFilters() {
        // Reset is reported through filtersReset, as its own event apart from apply.
        filtersRepository.resetFilters()
        filtersStatisticsInteractor.filtersReset()
    }
}
