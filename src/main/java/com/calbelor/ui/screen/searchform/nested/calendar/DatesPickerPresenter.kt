/*
 * Connects a dates picker view to the search form's stored dates. Valid selections are merged with
 * the latest stored calendar data and saved at once. Once selections pause for 200 ms, all
 * overlays close on the UI thread. Invalid selections only send a content-error analytics event,
 * and the initial view model comes from the stored dates for the picker type.
 */
package com.calbelor.ui.screen.searchform.nested.calendar

import com.calbelor.analytics.Constants
import com.calbelor.analytics.app.AppAnalytics
import com.calbelor.analytics.app.AppAnalyticsEvent
import com.calbelor.sdk.model.params.CalendarData
import com.calbelor.ui.screen.searchform.nested.SearchFormRouter
import com.calbelor.ui.screen.searchform.nested.calendar.DatesPickerView.DatesModel
import com.calbelor.ui.screen.searchform.nested.interactor.SearchFormDataInteractor
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.rx.RxSchedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class DatesPickerPresenter @Inject constructor(
    private val type: DatesPickerType,
    private val dataInteractor: SearchFormDataInteractor,
    private val router: SearchFormRouter,
    private val appAnalytics: AppAnalytics,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<DatesPickerView>() {

    override fun attachView(view: DatesPickerView) {
        super.attachView(view)

        // Each valid selection is stored before the debounce, so rapid taps are all saved but only
        // the last one closes the picker; for example, selections 100 ms apart give two updates
        // and one return.
        val pickedDates = view.selectedDatesObservable()
            .filter { it != DatesPickerView.INVALID_DATES_MODEL }
            .map(::toCalendarData)
            .doOnNext(dataInteractor::updateData)
            .debounce(200, TimeUnit.MILLISECONDS, rxSchedulers.computation())
            .observeOn(rxSchedulers.ui())

        pickedDates.subscribeUntilDetach(
            onNext = {
                router.returnToSearchForm()
            },
            onError = Timber::w
        )

        // For the invalid-dates marker, no data is written and the picker stays open; only the
        // Days30 content error is reported.
        val errorEvents = view.selectedDatesObservable()
            .filter { it == DatesPickerView.INVALID_DATES_MODEL }
        errorEvents.subscribeUntilDetach {
            appAnalytics.sendEvent(AppAnalyticsEvent.OnContentError(Constants.ContentError.Days30))
        }

        view.bindTo(defaultDatesModel())
    }

    /**
     * The CHECK_OUT model also receives the stored check-in so the view has both dates.
     */
    private fun defaultDatesModel(): DatesModel =
        dataInteractor.latestData.calendarData.run {
            when (type) {
                DatesPickerType.CHECK_IN -> DatesModel.CheckIn(checkIn)
                DatesPickerType.CHECK_OUT -> DatesModel.CheckOut(checkOut, checkIn)
                DatesPickerType.FULL -> DatesModel.Full(checkIn, checkOut)
            }
        }

    /**
     * Fields the model does not carry keep their stored values; for example, stored (A, B) and
     * CheckOut(C) become CalendarData(A, C).
     */
    private fun toCalendarData(model: DatesModel): CalendarData {
        val calendarData = dataInteractor.latestData.calendarData

        return when (model) {
            is DatesModel.CheckIn -> CalendarData(
                model.checkIn,
                calendarData.checkOut
            )
            is DatesModel.CheckOut -> CalendarData(
                calendarData.checkIn,
                model.checkOut
            )
            is DatesModel.Full -> CalendarData(
                model.checkIn,
                model.checkOut
            )
        }
    }
}
