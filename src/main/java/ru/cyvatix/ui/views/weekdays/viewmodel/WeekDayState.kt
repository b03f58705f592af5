/*
 * States of one day view; selectedDays updates leave DISABLED unchanged.
 */
package ru.cyvatix.ui.views.weekdays.viewmodel

enum class WeekDayState {
    DISABLED,
    UNSELECTED,
    SELECTED
}
