/*
 * Links the segment filter screen to its interactor and router. Attaching a view subscribes to the
 * item stream and delivers each list on the main thread. Apply and airports clicks become router
 * navigation.
 */
package ru.cyvatix.screen.filters.ui.segment.details

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import ru.cyvatix.mvp.util.BasePresenter
import timber.log.Timber
import javax.inject.Inject

class SegmentFiltersPresenter @Inject constructor(
  private val interactor: SegmentFiltersContract.Interactor,
  private val router: SegmentFiltersRouter
) : BasePresenter<SegmentFiltersContract.View>(), SegmentFiltersContract.Presenter {

  override fun attachView(view: SegmentFiltersContract.View) {
    super.attachView(view)
    startObserveViewModel()
  }

  override fun segmentIndexSelected(index: Int) {
    interactor.segmentIndex = index
  }

  override fun applyFiltersClicked() {
    router.goBack()
  }

  override fun airportsFiltersClicked() {
    router.openAirportsPicker(interactor.segmentIndex)
  }

  /**
   * Departure interval selections are ignored on this screen.
   */
  override fun departureIntervalSelected(segment: Int, tag: String?) = Unit

  private fun startObserveViewModel() {
    // Errors are only logged. After an error the subscription ends, so no further lists reach the
    // view.
    interactor.observeViewModel()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(view::setData, Timber::e)
      .addTo(disposables)
  }
}
