/*
 * Builds the filter list items for the chosen segment of open-jaw ticket filters. Every repository
 * emission and every later change of segmentIndex rebuilds the list through the view model
 * factory. The flag passed to the factory is true for any app type other than SDK.
 */
package ru.cyvatix.screen.filters.ui.segment.details

import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.utils.BuildInfo
import io.reactivex.Observable
import ru.cyvatix.repositories.filters.FiltersRepository
import ru.cyvatix.repositories.filters.domain.openjaw.OpenJawTicketFilters
import ru.cyvatix.repositories.filters.domain.openjaw.SegmentFilters
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.screen.filters.ui.FiltersViewModelFactory
import ru.cyvatix.utils.AppBuildInfo
import javax.inject.Inject

class SegmentFiltersInteractor @Inject constructor(
  private val filtersRepository: FiltersRepository,
  private val viewModelFactory: FiltersViewModelFactory,
  private val buildInfo: AppBuildInfo
) : SegmentFiltersContract.Interactor {

  private val viewModelUpdateRelay: PublishRelay<Unit> = PublishRelay.create()

  override var segmentIndex: Int = -1
    set(value) {
      field = value
      // A PublishRelay does not replay. An index set before observeViewModel is subscribed
      // triggers no rebuild, so the first list then comes from the repository stream.
      viewModelUpdateRelay.accept(Unit)
    }

  override fun observeViewModel(): Observable<List<FiltersListItem>> =
    Observable.merge(filtersRepository.observeFilters(), viewModelUpdateRelay).map {
      viewModelFactory.buildViewModel(getSegmentFilters(), buildInfo.appType != BuildInfo.AppType.SDK)
    }

  private fun getSegmentFilters(): SegmentFilters {
    val segmentFilters = (filtersRepository.ticketFilters as? OpenJawTicketFilters)?.segmentFilters
    // Throws IllegalStateException when the filters are not open-jaw or the lookup for
    // segmentIndex returns null.
    return checkNotNull(segmentFilters?.get(segmentIndex)) { "Null filters for segment $segmentIndex" }
  }
}
