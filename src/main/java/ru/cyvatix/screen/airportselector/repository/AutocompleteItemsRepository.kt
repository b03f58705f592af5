/*
 * Builds the rows of the airport picker that are not places. Texts are looked up through the
 * Application each time a row is built, so no screen is held. Every call except the progress
 * footer returns a new item.
 */
package ru.cyvatix.screen.airportselector.repository

import android.app.Application
import javax.inject.Inject
import ru.cyvatix.api.places.entity.AutocompleteItem
import ru.cyvatix.base.R

/**
 * The airport picker's rows around the places: headers, the progress footer and the messages.
 */
class AutocompleteItemsRepository @Inject constructor(
    private val application: Application
) {

    /**
     * The footer is the shared ProgressItem object, not a new instance.
     */
    fun progressBarFooter(): AutocompleteItem = AutocompleteItem.ProgressItem

    fun noInternetFooter(): AutocompleteItem = message(R.string.autocomplete_no_internet)

    fun emptyResultsItem(): AutocompleteItem = message(R.string.autocomplete_empty_results)

    fun locationErrorItem(): AutocompleteItem = message(R.string.autocomplete_location_error)

    fun emptyLocationsItem(): AutocompleteItem = message(R.string.autocomplete_empty_locations)

    fun historyHeader(): AutocompleteItem = header(R.string.autocomplete_header_history)

    fun locationHeader(): AutocompleteItem = header(R.string.autocomplete_header_location)

    fun closestAirportsHeader(): AutocompleteItem = header(R.string.autocomplete_header_closest_airports)

    private fun header(titleId: Int) = AutocompleteItem.HeaderItem(application.getString(titleId))

    private fun message(textId: Int) = AutocompleteItem.MessageItem(application.getString(textId))
}
