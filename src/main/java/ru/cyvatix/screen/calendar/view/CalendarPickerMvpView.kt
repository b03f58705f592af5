package ru.cyvatix.screen.calendar.view

import com.hannesdorfmann.mosby.mvp.MvpView
import java.util.Date
import ru.cyvatix.screen.calendar.objects.CalendarPricesModel

/**
 * Calls the presenter makes on the calendar screen.
 */
interface CalendarPickerMvpView : MvpView {

    /**
     * months holds the first day of each month shown; only the days from firstDate to lastDate can
     * be picked.
     */
    fun showCalendar(months: List<Date>, firstDate: Date, lastDate: Date, selectedDates: List<Date>, currentDate: Date?)

    fun showPrices(pricesModel: CalendarPricesModel)
}
