/*
 * Turns the current ticket filters into an analytics snapshot when the user applies them, and
 * sends an event. filtersApplied marks the results data as filtered, then fills statData through
 * either the open-jaw or the simple path, depending on the filter set the repository holds. Both
 * paths call statData.reset() first and then copy enabled flags, bounds and selected items through
 * private extension setters on FiltersStatData. After that, a list of applied filter labels is
 * built from statData, stored in two places, and FiltersEvent.Applied is sent. Callers must set
 * the button-state fields before filtersApplied for those values to be recorded.
 */
package ru.cyvatix.screen.filters.statistics

import javax.inject.Inject

import ru.cyvatix.repositories.filters.FiltersRepository
import ru.cyvatix.repositories.filters.domain.AgenciesFilterGroup
import ru.cyvatix.repositories.filters.domain.AircraftsFilterGroup
import ru.cyvatix.repositories.filters.domain.AirlinesFilterGroup
import ru.cyvatix.repositories.filters.domain.AirportFilter
import ru.cyvatix.repositories.filters.domain.AirportsFilterGroup
import ru.cyvatix.repositories.filters.domain.AlliancesFilterGroup
import ru.cyvatix.repositories.filters.domain.ArrivalTimeFilter
import ru.cyvatix.repositories.filters.domain.DepartureTimeFilter
import ru.cyvatix.repositories.filters.domain.MultimediaFilter
import ru.cyvatix.repositories.filters.domain.PriceFilter
import ru.cyvatix.repositories.filters.domain.StopOverDelayFilter
import ru.cyvatix.repositories.filters.domain.StopOversCountFilter
import ru.cyvatix.repositories.filters.domain.UsbFilter
import ru.cyvatix.repositories.filters.domain.WifiFilter
import ru.cyvatix.repositories.filters.domain.openjaw.OpenJawTicketFilters
import ru.cyvatix.repositories.filters.domain.simple.SimpleSearchTicketFilters
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.statistics.data.FiltersStatsPersistentData
import ru.cyvatix.statistics.data.ResultsStatsPersistentData

class FiltersStatisticsInteractor @Inject constructor(
    private val resultsStatsPersistentData: ResultsStatsPersistentData,
    private val filtersStatistics: FiltersStatistics,
    private val filtersRepository: FiltersRepository,
    private val searchParamsRepository: SearchParamsRepository,
    private val statsPersistentData: FiltersStatsPersistentData,
) {

    /**
     * Read once at construction, so every fill-in writes into this same object in place rather
     * than building a new one.
     */
    val statData: FiltersStatData = filtersStatistics.statData
    /**
     * Read only by setDirectTimeFiltersStat, which runs on the simple-search path, so open-jaw
     * applies never record it.
     */
    var directDepartureButtonState: String? = null
    var returnDepartureButtonState: String? = null

    /**
     * fromDirectFlightsTip defaults to false, so a plain apply records that the tip was not the
     * source.
     */
    fun filtersApplied(fromDirectFlightsTip: Boolean = false) {
        resultsStatsPersistentData.filtersApplied = true

        // Any filter set that is not open-jaw is cast to SimpleSearchTicketFilters; any other type
        // fails with ClassCastException.
        when (val ticketFilters = filtersRepository.ticketFilters) {
            is OpenJawTicketFilters -> fillInOpenJawStatData(ticketFilters)
            else -> fillInSimpleStatData(ticketFilters as SimpleSearchTicketFilters)
        }

        // Written after the fill-in, because each fill-in begins with statData.reset().
        statData.appliedFromDirectFlightsTip = fromDirectFlightsTip
        statData.appliedFiltersList = getAppliedFilters()
        // getAppliedFilters runs a second time here; it reads the same statData, so both lists
        // hold the same labels.
        statsPersistentData.appliedFilters = getAppliedFilters()

        filtersStatistics.sendEvent(FiltersEvent.Applied)
    }

    /**
     * Only the persisted flag changes here; statData keeps the last snapshot and no event is sent.
     */
    fun filtersReset() {
        resultsStatsPersistentData.filtersApplied = false
    }

    fun prevFiltersRestored(restored: Boolean) {
        statData.previousFiltersRestored = restored
    }

    private fun fillInSimpleStatData(filters: SimpleSearchTicketFilters): FiltersStatData {
        statData.reset()

        val params = searchParamsRepository.searchParams

        // first() throws if there are no segments. A return date is recorded only for exactly two
        // segments, so one or three segments give null.
        statData.startDate = params.segments.first().date
        statData.returnDate = if (params.segments.size == 2) params.segments.last().date else null
        statData.isOpenJawSearch = false
        statData.segmentsCount = params.segments.size
        // True when no filter at all is enabled, for example right after clearing every filter and
        // applying.
        statData.nothingChanged = filters.enabledFilters().isEmpty()
        statData.baggageFiltered = filters.baggageFilter.isEnabled

        statData.overnightFiltered = filters.overnightFilter.isEnabled
        statData.winterEquipmentFiltered = filters.winterTransitFilter.isEnabled
        statData.divingFiltered = filters.divingTransitFilter.isEnabled
        statData.bicycleFiltered = filters.bicycleTransitFilter.isEnabled
        // totalDuration keeps its post-reset value unless the duration filter is on; when it is
        // on, only the upper bound is recorded.
        if (filters.durationFilter.isEnabled) {
            statData.totalDuration = filters.durationFilter.params?.endInclusive?.toInt()
        }
        // Duration and both per-direction flight filters share one flag, which getAppliedFilters
        // reports as "duration".
        statData.timeFiltersApplied = filters.durationFilter.isEnabled ||
            filters.directFlightFilters.isEnabled || filters.returnFlightsFilters.isEnabled

        with(statData) {
            setPriceFilterStat(filters.priceFilter)
            setStopOverFilterStat(filters.stopOverDelayFilter, filters.stopOversCountFilter)
            setAirlinesFilterStat(filters.airlinesFilterGroup)
            setAllianceFilterStat(filters.alliancesFilterGroup)
            setAgenciesFilterStat(filters.agenciesFilterGroup)
            setAirportsFilterStat(filters.airportsFilterGroup)
            setAircraftsFilterStat(filters.aircraftsFilterGroup)
            setAmenityFiltersStat(filters.multimediaFilter, filters.wifiFilter, filters.usbFilter)
            setDirectTimeFiltersStat(filters.departureTimeFilter, filters.arrivalTimeFilter)
            setReturnTimeFiltersStat(filters.departureBackTimeFilter, filters.arrivalBackTimeFilter)
        }
        return statData
    }

    /**
     * Open-jaw stats carry no dates, airports or per-direction time ranges; most per-leg filters
     * live in segmentFilters and are merged below.
     */
    private fun fillInOpenJawStatData(filters: OpenJawTicketFilters): FiltersStatData {
        statData.reset()
        statData.isOpenJawSearch = true
        statData.segmentsCount = searchParamsRepository.searchParams.segments.size
        statData.nothingChanged = filters.enabledFilters().isEmpty()
        statData.baggageFiltered = filters.baggageFilter.isEnabled
        with(statData) {
            setPriceFilterStat(filters.priceFilter)
            setAirlinesFilterStat(filters.airlinesFilterGroup)
            setAllianceFilterStat(filters.alliancesFilterGroup)
            setAgenciesFilterStat(filters.agenciesFilterGroup)
            setAircraftsFilterStat(filters.aircraftsFilterGroup)
        }

        // Flags are OR-merged across segments: once a segment sets one to true, later segments
        // cannot clear it. For example, if segment 1 has amenities off and segment 2 has Wi-Fi on,
        // wiFiFiltered ends up true.
        filters.segmentFilters.values.forEach { segmentFilter ->
            with(statData) {
                if (!overnightFiltered) overnightFiltered = segmentFilter.isEnabled
                if (!timeFiltersApplied) {
                    timeFiltersApplied = segmentFilter.durationFilter.isEnabled ||
                        segmentFilter.departureTimeFilter.isEnabled || segmentFilter.arrivalTimeFilter.isEnabled
                }
                // Because setStopOverFilterStat stops writing once stopoversFiltered is true,
                // stopoverDuration comes from the first segment that enables a stop-over filter.
                setStopOverFilterStat(segmentFilter.stopOverDelayFilter, segmentFilter.stopOversCountFilter)
                setAmenityFiltersStat(segmentFilter.multimediaFilter, segmentFilter.wifiFilter, segmentFilter.usbFilter)
            }
        }
        return statData
    }

    /**
     * Labels come out in this fixed order. Airports and aircraft have no label, and the three
     * equipment labels are dropped for open-jaw searches.
     */
    private fun getAppliedFilters(): List<String> {
        val statData = statData
        return listOfNotNull(
            "agencies".takeIf { statData.agenciesFiltered },
            "airlines".takeIf { statData.airlinesFiltered },
            "alliances".takeIf { statData.alliancesFiltered },
            "overnight stopover".takeIf { statData.overnightFiltered },
            "layovers".takeIf { statData.stopoversFiltered },
            "price".takeIf { statData.priceFiltered },
            "duration".takeIf { statData.timeFiltersApplied },
            "baggage".takeIf { statData.baggageFiltered },
            "amenities".takeIf { statData.wiFiFiltered || statData.usbFiltered || statData.multimediaFiltered },
            "Winter equipment".takeIf { !statData.isOpenJawSearch && statData.winterEquipmentFiltered },
            "Cycling equipment".takeIf { !statData.isOpenJawSearch && statData.bicycleFiltered },
            "Diving equipment".takeIf { !statData.isOpenJawSearch && statData.divingFiltered }
        )
    }

    private fun FiltersStatData.setPriceFilterStat(priceFilter: PriceFilter) {
        priceFiltered = priceFilter.isEnabled
        // filteredPrice is written only when the filter is on, and it holds the range's upper end
        // as a Long.
        if (priceFiltered) filteredPrice = priceFilter.params?.endInclusive?.toLong()
    }

    private fun FiltersStatData.setStopOverFilterStat(
        delays: StopOverDelayFilter,
        counts: StopOversCountFilter
    ) {
        // This check makes the setter a latch. While nothing is enabled, each call still
        // overwrites stopoverDuration with the delay filter's upper bound, even when that filter
        // is disabled. The first call with either filter on fixes both values.
        if (!stopoversFiltered) {
            stopoversFiltered = delays.isEnabled || counts.isEnabled
            stopoverDuration = delays.params?.endInclusive?.toLong()
        }
    }

    private fun FiltersStatData.setAirlinesFilterStat(airlinesFilterGroup: AirlinesFilterGroup) {
        airlinesFiltered = airlinesFilterGroup.isEnabled
        // Every airline item goes into exactly one list, by its isEnabled. Both lists replace
        // earlier values only when the group is on.
        if (airlinesFiltered) {
            val selected = mutableListOf<String>()
            val deselected = mutableListOf<String>()
            airlinesFilterGroup.items.forEach { airlineFilter ->
                if (airlineFilter.isEnabled) selected.add(airlineFilter.iata) else deselected.add(airlineFilter.iata)
            }
            selectedAirlines = selected
            deselectedAirlines = deselected
        }
    }

    private fun FiltersStatData.setAllianceFilterStat(alliancesFilterGroup: AlliancesFilterGroup) {
        alliancesFiltered = alliancesFilterGroup.isEnabled
        if (alliancesFiltered) selectedAlliances = alliancesFilterGroup.enabledFilters().map { it.name }
    }

    private fun FiltersStatData.setAgenciesFilterStat(agenciesFilterGroup: AgenciesFilterGroup) {
        agenciesFiltered = agenciesFilterGroup.isEnabled
        if (agenciesFiltered) selectedAgencies = agenciesFilterGroup.enabledFilters().map { it.agency.label }
    }

    private fun FiltersStatData.setAircraftsFilterStat(aircraftsFilterGroup: AircraftsFilterGroup) {
        aircraftsFiltered = aircraftsFilterGroup.isEnabled
        // An aircraft with a null title is recorded as "Unknown Aircraft", so the list keeps one
        // entry per enabled filter.
        if (aircraftsFiltered) selectedAircrafts = aircraftsFilterGroup.enabledFilters().map { it.title ?: "Unknown Aircraft" }
    }

    private fun FiltersStatData.setAirportsFilterStat(airports: AirportsFilterGroup) {
        // When the group is disabled, origins, destinations and stopovers keep whatever reset()
        // left in them.
        if (airports.isEnabled) {
            origins = airports.departures.asSequence().filter(AirportFilter::isEnabled).map(AirportFilter::iata).toList()
            destinations = airports.arrivals.asSequence().filter(AirportFilter::isEnabled).map(AirportFilter::iata).toList()
            stopovers = airports.stopovers.asSequence().filter(AirportFilter::isEnabled).map(AirportFilter::iata).toList()
            // True only when some, but not all, stop-over airports stay enabled. With 3
            // stop-overs, 2 enabled gives true, while 3 enabled or 0 enabled gives false.
            stopoversChanged = stopovers?.isNotEmpty() == true && stopovers?.size != airports.stopovers.size
        }
    }

    private fun FiltersStatData.setAmenityFiltersStat(
        multimediaFilter: MultimediaFilter,
        wifiFilter: WifiFilter,
        usbFilter: UsbFilter
    ) {
        // Each amenity flag is OR-accumulated, so repeated calls from several open-jaw segments
        // keep any true value.
        if (!multimediaFiltered) multimediaFiltered = multimediaFilter.isEnabled
        if (!wiFiFiltered) wiFiFiltered = wifiFilter.isEnabled
        if (!usbFiltered) usbFiltered = usbFilter.isEnabled
    }

    private fun FiltersStatData.setDirectTimeFiltersStat(
        departureTimeFilter: DepartureTimeFilter,
        arrivalTimeFilter: ArrivalTimeFilter
    ) {
        // A disabled filter yields null params here, so both bounds are cleared to null. An
        // enabled filter's range bounds are converted to Int.
        val depParams = if (departureTimeFilter.isEnabled) departureTimeFilter.params else null
        directDepartureTimeStart = depParams?.start?.toInt()
        directDepartureTimeEnd = depParams?.endInclusive?.toInt()
        val arrivalParams = if (arrivalTimeFilter.isEnabled) arrivalTimeFilter.params else null
        directArrivalTimeStart = arrivalParams?.start?.toInt()
        directArrivalTimeEnd = arrivalParams?.endInclusive?.toInt()
        // The button state is copied from the interactor field as it stands when filtersApplied
        // runs.
        directFilterTimeButtons = directDepartureButtonState
    }

    private fun FiltersStatData.setReturnTimeFiltersStat(
        departureTimeFilter: DepartureTimeFilter,
        arrivalTimeFilter: ArrivalTimeFilter
    ) {
        // Same rule as the direct time stats: a disabled return filter clears its start and end to
        // null.
        val depParams = if (departureTimeFilter.isEnabled) departureTimeFilter.params else null
        returnDepartureTimeStart = depParams?.start?.toInt()
        returnDepartureTimeEnd = depParams?.endInclusive?.toInt()
        val arrivalParams = if (arrivalTimeFilter.isEnabled) arrivalTimeFilter.params else null
        returnArrivalTimeStart = arrivalParams?.start?.toInt()
        returnArrivalTimeEnd = arrivalParams?.endInclusive?.toInt()
        returnFilterTimeButtons = returnDepartureButtonState
    }
}
