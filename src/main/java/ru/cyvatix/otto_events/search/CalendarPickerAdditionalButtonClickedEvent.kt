package ru.cyvatix.otto_events.search

/**
 * The calendar's extra button was tapped: on the return calendar it removes the return date.
 */
class CalendarPickerAdditionalButtonClickedEvent
