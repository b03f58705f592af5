package ru.cyvatix.repositories.pricecalendar

import javax.inject.Inject

/**
 * Loads the price calendar of the searched direction. The results builder takes it; the side menu hides the calendar.
 */
class PriceCalendarLoader @Inject constructor()
