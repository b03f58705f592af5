/*
 * Loads one month of prices for the pair and listens on the shared bus for MonthPricesLoadEvent to
 * switch months. attachView registers on the bus and loads; detachView unregisters and drops the
 * load in flight, so the two calls must be paired.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.direction.calendar

import com.squareup.otto.Subscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Date
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.otto_events.MonthPricesLoadEvent
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.ui.views.calendarv2.prices.CalendarPricesInteractor
import ru.cyvatix.BusProvider
import timber.log.Timber

/**
 * A direction's one-way prices, a month at a time from the current one; the month shown changes
 * with [MonthPricesLoadEvent].
 */
class DirectionCalendarPresenter(
    private val interactor: CalendarPricesInteractor,
    private val deviceDataProvider: DeviceDataProvider
) : BasePresenter<DirectionCalendarMvpView>() {

    lateinit var origin: String
    lateinit var destination: String
    /**
     * Starts at the current moment, not the first of the month, and that Date is passed to the
     * interactor as is.
     */
    private var month: Date = Calendar.getInstance().time
    private var loading: Disposable? = null

    override fun attachView(view: DirectionCalendarMvpView) {
        super.attachView(view)
        BusProvider.getInstance().register(this)
        loadMonth()
    }

    override fun detachView(retainInstance: Boolean) {
        BusProvider.getInstance().unregister(this)
        loading?.dispose()
        super.detachView(retainInstance)
    }

    @Subscribe
    fun onMonthPricesLoad(event: MonthPricesLoadEvent) {
        month = event.date
        loadMonth()
    }

    private fun loadMonth() {
        // Disposing the previous load first means only the latest month's result reaches the view,
        // even when the new attempt stops offline.
        loading?.dispose()
        if (!deviceDataProvider.isInternetAvailable) {
            view?.showError()
            return
        }
        // Captured so the result is shown under the month it was requested for, not whatever month
        // is current when it arrives.
        val shownMonth = month
        loading = interactor.loadMonth(origin, destination, shownMonth)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view?.showMonth(shownMonth, it) }, {
                Timber.e(it)
                view?.showError()
            })
    }
}
