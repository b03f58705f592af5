/*
 * A vertical list of one month's day prices, with arrows for the neighbouring months, that serves
 * as the view of its own DirectionCalendarPresenter. attach must come before detach, and it builds
 * a fresh presenter each time. The arrows post MonthPricesLoadEvent on the shared bus, where the
 * presenter picks it up. showMonth stores the month from which the next arrow press starts.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.direction.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.otto_events.MonthPricesLoadEvent
import ru.cyvatix.screen.explore.ExplorePricesAdapter
import ru.cyvatix.ui.views.calendarv2.prices.CalendarDayPrice
import ru.cyvatix.utils.PriceUtil

/**
 * A month of the direction's prices, a row a day, the cheapest days marked; the arrows ask for
 * the month before or after.
 */
class DirectionCalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), DirectionCalendarMvpView {

    private lateinit var presenter: DirectionCalendarPresenter
    /**
     * Null until the first showMonth, so the arrows do nothing before a month has loaded.
     */
    private var month: Date? = null
    private val monthTitle: TextView by lazy { findViewById<TextView>(R.id.tvCalendarMonth) }
    private val daysList: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rvCalendarPrices) }

    fun attach(origin: String, destination: String) {
        presenter = DaggerAnywhereDirectionCalendarComponent.builder()
            .appComponent(AppComponent.get())
            .build()
            .getPresenter()
        presenter.origin = origin
        presenter.destination = destination
        findViewById<View>(R.id.btnPrevMonth).setOnClickListener { showOtherMonth(-1) }
        findViewById<View>(R.id.btnNextMonth).setOnClickListener { showOtherMonth(1) }
        presenter.attachView(this)
    }

    fun detach() {
        presenter.detachView(false)
    }

    private fun showOtherMonth(shift: Int) {
        val shown = month ?: return
        // Calendar.add clamps the day: 31 January plus one month gives the last day of February.
        val calendar = Calendar.getInstance().apply {
            time = shown
            add(Calendar.MONTH, shift)
        }
        BusProvider.getInstance().post(MonthPricesLoadEvent(calendar.time))
    }

    override fun showMonth(month: Date, days: List<CalendarDayPrice>) {
        this.month = month
        // LLLL gives the standalone month name in the default locale, followed by the year.
        monthTitle.text = SimpleDateFormat("LLLL yyyy", Locale.getDefault()).format(month)
        val dayFormat = SimpleDateFormat("d MMMM", Locale.getDefault())
        val rows = days.map {
            val price = PriceUtil.formatRublesWithCurrency(it.price.toLong(), 1)
            // The cheapest days get their formatted price wrapped in the explore_cheapest_price
            // string; other days show the bare price.
            dayFormat.format(it.date) to if (it.cheapest) context.getString(R.string.explore_cheapest_price, price) else price
        }
        // A new layout manager and adapter are set for every month shown.
        daysList.layoutManager = LinearLayoutManager(context)
        daysList.adapter = ExplorePricesAdapter(rows)
    }

    override fun showError() {
        monthTitle.setText(R.string.explore_error)
    }
}
