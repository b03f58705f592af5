/*
 * Builds the parameter map for an analytics event describing which search filters were applied,
 * and sends it through AmplitudeTracker. sendEvent handles FiltersEvent.Applied by choosing a
 * multicity builder or a one-way/return builder from statData. Both builders share
 * addGeneralParams. The one-way/return builder also adds per-leg time ranges, turning minute
 * values into formatted date strings. Each payload is read from statData at send time, so its
 * contents at that moment decide what is tracked.
 */
package ru.cyvatix.screen.filters.statistics

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

import javax.inject.Inject

import ru.cyvatix.statistics.ReferringScreenRepositoryInterface
import ru.cyvatix.statistics.base.Statistics
import ru.cyvatix.statistics.base.StatisticsEvent
import ru.cyvatix.statistics.network.AmplitudeTracker
import ru.cyvatix.utils.DateUtils

class FiltersStatistics @Inject constructor(
    private val amplitudeTracker: AmplitudeTracker,
    private val referringScreenRepository: ReferringScreenRepositoryInterface,
) : Statistics {

    /**
     * Created once in init and kept for the life of this object; every event reads its current
     * values.
     */
    val statData: FiltersStatData

    private val utc: TimeZone = TimeZone.getTimeZone("Etc/UTC")
    /**
     * The formatter and the calendar are reused by minutesToDate, which overwrites the calendar
     * time and the formatter's time zone on every call.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
    private val calendar = Calendar.getInstance()

    init {
        statData = FiltersStatData()
    }

    override fun <S : StatisticsEvent>sendEvent(event: S) {
        // Only Applied is handled; any other StatisticsEvent subtype sends nothing.
        when (event) {
            is FiltersEvent.Applied -> sendFiltersAppliedEvent(event.eventId)
        }
    }

    private fun sendFiltersAppliedEvent(eventId: String) {
        val params = if (statData.isOpenJawSearch) {
            makeOpenJawParams()
        } else {
            makeSimpleParams()
        }

        amplitudeTracker.track(eventId, params)
    }

    private fun makeSimpleParams(): Map<String, Any> {
        with(statData) {
            // Only a count of exactly 2 is a return search; 1, 3 or any other count is reported as
            // "oneway".
            val isReturn = segmentsCount == 2
            return buildMap {
                addGeneralParams(this@with)
                put("Search type", "return".takeIf { isReturn } ?: "oneway")
                put("Winter equipment", winterEquipmentFiltered)
                put("Diving equipment", divingFiltered)
                put("Cycling equipment", bicycleFiltered)
                // Nullable values are added only when present, so absent filters leave no key
                // rather than a null value.
                totalDuration?.let { put("Total Duration", it.toInt()) }
                stopoverDuration?.let { put("Stopover Duration", it.toLong()) }
                addDirectTimeParams(this@with)
                addReturnTimeParams(this@with)
                selectedAirlines?.let { put("Filter airlines name", it.toString()) }
                deselectedAirlines?.let { put("Filter airlines name off", it.toString()) }
                selectedAlliances?.let { put("Filter alliances name", it.toString()) }
                origins?.let { put("Filter airports origin", it.toString()) }
                destinations?.let { put("Filter airports destination", it.toString()) }
                stopovers?.let { put("Filter airports stopover", it.toString()) }
                // The same-airports flag is reported only for return searches.
                if (isReturn) {
                    put("Same arrival and departure airports", sameAirportsFiltered)
                }
            }
        }
    }

    private fun makeOpenJawParams(): Map<String, Any> {
        return buildMap {
            addGeneralParams(statData)
            put("Search type", "multicity")
        }
    }

    private fun MutableMap<String, Any>.addGeneralParams(statData: FiltersStatData) {
        put("Nothing is changed", statData.nothingChanged)
        put("Filter time", statData.timeFiltersApplied)
        // Price and stopover filters are reported together under one combined flag.
        put("Filter price & connections", statData.priceFiltered || statData.stopoversFiltered)
        put("Filter airlines", statData.airlinesFiltered)
        put("Filter alliances", statData.alliancesFiltered)
        put("Filter agencies", statData.agenciesFiltered)
        put("Filters Aircraft", statData.aircraftsFiltered)
        put("Overnight stopover", statData.overnightFiltered)
        put("Transfer airport", statData.stopoversChanged)
        put("Baggage filter", statData.baggageFiltered)
        put("Previous search filters", statData.previousFiltersRestored)
        put("Multimedia", statData.multimediaFiltered)
        put("WiFi", statData.wiFiFiltered)
        put("USB", statData.usbFiltered)
        // The flag is nullable, so both null and false leave the source key out.
        if (statData.appliedFromDirectFlightsTip == true) {
            put("Filters Source", "direct_flights_tip")
        }
        statData.appliedFiltersList?.let { put("Applied", it) }
        statData.filteredPrice?.let { put("Price filter", it.toLong()) }
        statData.selectedAgencies?.let { put("Filter agencies name", it.toString()) }
        statData.selectedAircrafts?.let { put("Filters Aircraft Names", it.toString()) }
        // The referring screen is read from the repository at send time and omitted when it
        // returns null.
        referringScreenRepository.getCurrentReferringScreen()?.let { put("Referring Screen", it) }
    }

    private fun MutableMap<String, Any>.addDirectTimeParams(statData: FiltersStatData) {
        // Start date in minutes since epoch
        val startDateLong = DateUtils.getDateFromServerFormat(statData.startDate)?.time?.div(60)?.div(1000)
        if (startDateLong != null) {
            // Departure bounds are offsets in minutes from the leg's start date. For example, a
            // start of 600 minutes plus an offset of 90 gives 690, formatted in the device's
            // default zone.
            val departureTimeStart = statData.directDepartureTimeStart?.let { startDateLong + it }
            if (departureTimeStart != null) {
                put("Departure time min 1", departureTimeStart.minutesToDate())
            }
            val departureTimeEnd = statData.directDepartureTimeEnd?.let { startDateLong + it }
            if (departureTimeEnd != null) {
                put("Departure time max 1", departureTimeEnd.minutesToDate())
            }
            // Arrival bounds are used as absolute minutes since the epoch and formatted in UTC,
            // not offset from the start date.
            statData.directArrivalTimeStart?.let { put("Arrival time min 1", it.toLong().minutesToDate(utc)) }
            statData.directArrivalTimeEnd?.let { put("Arrival time max 1", it.toLong().minutesToDate(utc)) }
        }
        // Time buttons are added even when the start date cannot be parsed.
        statData.directFilterTimeButtons?.let { put("Filter Time buttons 1", it) }
    }

    private fun MutableMap<String, Any>.addReturnTimeParams(statData: FiltersStatData) {
        val isReturn = statData.segmentsCount == 2
        val returnStartDateLong = DateUtils.getDateFromServerFormat(statData.returnDate)?.time?.div(60)?.div(1000)
        // The return date is parsed for every search but used only for return searches. Unlike the
        // direct leg, the time buttons are added only inside this branch.
        if (isReturn && returnStartDateLong != null) {
            val departureTimeStart = statData.returnDepartureTimeStart?.let { returnStartDateLong + it }
            if (departureTimeStart != null) {
                put("Departure time min 2", departureTimeStart.minutesToDate())
            }
            val departureTimeEnd = statData.returnDepartureTimeEnd?.let { returnStartDateLong + it }
            if (departureTimeEnd != null) {
                put("Departure time max 2", departureTimeEnd.minutesToDate())
            }
            statData.returnArrivalTimeStart?.let { put("Arrival time min 2", it.toLong().minutesToDate(utc)) }
            statData.returnArrivalTimeEnd?.let { put("Arrival time max 2", it.toLong().minutesToDate(utc)) }
            statData.returnFilterTimeButtons?.let { put("Filter Time buttons 2", it) }
        }
    }

    private fun Long.minutesToDate(timeZone: TimeZone = TimeZone.getDefault()): String {
        // Minutes are converted back to milliseconds; for example, 690 becomes 41400000.
        calendar.timeInMillis = this * 60 * 1000
        dateFormat.timeZone = timeZone
        return dateFormat.format(calendar.time)
    }
}
