/*
 * Converts passengers to hotel guests: at most four adults, with children aged twelve and infants
 * aged two.
 */
package ru.cyvatix.hotels

import com.calbelor.sdk.model.params.GuestsData
import ru.cyvatix.core.search.params.Passengers

fun Passengers.toHotelsGuestData(): GuestsData {
	val childrenAges = (1..Math.min(children, MAX_GUESTS)).map { MAX_CHILD_AGE }
	val infantsAges = (1..Math.min(infants, MAX_GUESTS)).map { MAX_INFANT_AGE }
	// A count of zero or less gives an empty range and no ages; for example, 3 children and 2
	// infants give [12,12,12,2] after the shared cap.
	return GuestsData(
		Math.min(adults, MAX_GUESTS),
		// children and infants share a common limit per room
		(childrenAges + infantsAges).take(MAX_ROOM_VISITOR_COUNT)
	)
}

private const val MAX_GUESTS = 4
private const val MAX_ROOM_VISITOR_COUNT = 4

private const val MAX_CHILD_AGE = 12
private const val MAX_INFANT_AGE = 2
