/*
 * Every method builds a fragment from the caller's arguments and hands it to AppRouter. The
 * pickers also get the caller's requestCode and a mode constant from the companion object as their
 * first argument. The results screen is opened as a full screen rather than as an overlay.
 */
package ru.cyvatix.screen.searchform.rootsearchform.router

import com.ixdelia.navigation.AppRouter
import javax.inject.Inject
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.screen.airportselector.autocomplete_airport.view.SelectAirportFragment
import ru.cyvatix.screen.calendar.view.CalendarPickerFragment
import ru.cyvatix.screen.results.ResultsFragment
import ru.cyvatix.screen.searchform.passtripclass.view.PassengersAndTripClassFragment

/**
 * The screens the search forms open: the place picker and the calendar over the form, the
 * passengers picker in the modal sheet.
 */
class SearchFormRouter @Inject constructor(private val appRouter: AppRouter) {

    fun openOriginAirportPickerScreen(requestCode: String) {
        // The origin picker offers airports and cities; the destination picker below also offers
        // countries.
        appRouter.openOverlay(SelectAirportFragment.newInstance(ORIGIN_PICKER, arrayOf("airport", "city"), requestCode))
    }

    fun openDestinationAirportPickerScreen(requestCode: String) {
        appRouter.openOverlay(SelectAirportFragment.newInstance(DESTINATION_PICKER, arrayOf("airport", "city", "country"), requestCode))
    }

    fun showSimpleSearchDepartureCalendarScreen(
        returnDate: String?, departDate: String?, selectedDates: List<String>,
        returnEnabled: Boolean, showMinPrices: Boolean, requestCode: String
    ) {
        // Null fills the slot where the return calendar puts the depart date it starts at, so this
        // calendar gets no such start from here. Note the argument order departDate, returnDate,
        // against the return calendar's currentDate, returnDate.
        appRouter.openOverlay(CalendarPickerFragment.newInstance(
            DEPART_CALENDAR, null, departDate, returnDate, selectedDates, returnEnabled, showMinPrices, requestCode))
    }

    /**
     * The return calendar starts at the depart date.
     */
    fun showSimpleSearchReturnCalendarScreen(
        departDate: String?, currentDate: String?, returnDate: String?, selectedDates: List<String>,
        returnEnabled: Boolean, showMinPrices: Boolean, requestCode: String
    ) {
        appRouter.openOverlay(CalendarPickerFragment.newInstance(
            RETURN_CALENDAR, departDate, currentDate, returnDate, selectedDates, returnEnabled, showMinPrices, requestCode))
    }

    fun showOpenJawSearchCalendarScreen(minDate: String?, selectedDates: List<String>, currentDate: String?, requestCode: String) {
        // Open-jaw legs have no return, so the return date is null and both returnEnabled and
        // showMinPrices are false.
        appRouter.openOverlay(CalendarPickerFragment.newInstance(
            OPEN_JAW_CALENDAR, minDate, currentDate, null, selectedDates, false, false, requestCode))
    }

    fun showPassengersAndTripClassView(searchParams: SearchParams) {
        // The sheet starts from the passengers and trip class held in the params passed in.
        appRouter.openModalBottomSheet(PassengersAndTripClassFragment.newInstance(searchParams.passengers, searchParams.tripClass), null)
    }

    fun closePassengersAndTripClassView() {
        appRouter.closeModalBottomSheet()
    }

    /**
     * The results screen follows the search that was just started.
     */
    fun showSearchingScreen() {
        appRouter.openScreen(ResultsFragment())
    }

    companion object {
        /**
         * These values go as the first argument of SelectAirportFragment.newInstance and
         * CalendarPickerFragment.newInstance.
         */
        const val ORIGIN_PICKER = 302
        const val DESTINATION_PICKER = 301
        const val DEPART_CALENDAR = 0
        const val RETURN_CALENDAR = 1
        const val OPEN_JAW_CALENDAR = 2
    }
}
