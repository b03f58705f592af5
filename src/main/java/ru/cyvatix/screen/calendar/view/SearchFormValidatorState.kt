package ru.cyvatix.screen.calendar.view

import javax.inject.Inject
import ru.cyvatix.utils.DateUtils

/**
 * Whether the forms may keep yesterday's date: only while yesterday on this device is still today
 * at the date shift line.
 */
class SearchFormValidatorState @Inject constructor() {

    val yesterdayAllowed: Boolean
        get() = DateUtils.isYesterday(DateUtils.getSearchFormTodayDate())
}
