/*
 * What the calendar presenter drives: one month with its day prices, or an error.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.direction.calendar

import com.hannesdorfmann.mosby.mvp.MvpView
import java.util.Date
import ru.cyvatix.ui.views.calendarv2.prices.CalendarDayPrice

interface DirectionCalendarMvpView : MvpView {

    fun showMonth(month: Date, days: List<CalendarDayPrice>)

    fun showError()
}
