package ru.cyvatix.screen.discovery.journeycreation

import ru.cyvatix.ui.views.weekdays.viewmodel.WeekDayState

/**
 * The state of one day of the week in the weekday picker.
 */
data class WeekDayModel(val state: WeekDayState)
