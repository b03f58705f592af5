/*
 * A mutable holder whose fields are filled on apply and read when the event is reported. The
 * Boolean flags mark which kinds of filter changed, and the nullable fields hold their values,
 * with null meaning not filled. reset returns every field to its declared default except
 * previousFiltersRestored. A new field therefore needs a matching line in reset, or its value
 * carries over into the next report.
 */
package ru.cyvatix.screen.filters.statistics

/**
 * What the filters-applied event reports, filled from the filters when they are applied.
 * Times are in minutes, prices in the unified currency.
 */
class FiltersStatData {

    var startDate: String? = null
    var returnDate: String? = null
    var isOpenJawSearch: Boolean = false
    var segmentsCount: Int = 0

    var nothingChanged: Boolean = false
    var timeFiltersApplied: Boolean = false
    var priceFiltered: Boolean = false
    var filteredPrice: Long? = null
    var stopoversFiltered: Boolean = false
    var stopoverDuration: Long? = null
    /**
     * totalDuration is an Int while stopoverDuration is a Long, so keep these types when copying
     * values in.
     */
    var totalDuration: Int? = null

    var baggageFiltered: Boolean = false
    var overnightFiltered: Boolean = false
    var winterEquipmentFiltered: Boolean = false
    var divingFiltered: Boolean = false
    var bicycleFiltered: Boolean = false
    var multimediaFiltered: Boolean = false
    var wiFiFiltered: Boolean = false
    var usbFiltered: Boolean = false
    var sameAirportsFiltered: Boolean = false

    var airlinesFiltered: Boolean = false
    var selectedAirlines: List<String>? = null
    var deselectedAirlines: List<String>? = null
    var alliancesFiltered: Boolean = false
    var selectedAlliances: List<String>? = null
    var agenciesFiltered: Boolean = false
    var selectedAgencies: List<String>? = null
    var aircraftsFiltered: Boolean = false
    var selectedAircrafts: List<String>? = null

    var origins: List<String>? = null
    var destinations: List<String>? = null
    var stopovers: List<String>? = null
    var stopoversChanged: Boolean = false

    var directDepartureTimeStart: Int? = null
    var directDepartureTimeEnd: Int? = null
    var directArrivalTimeStart: Int? = null
    var directArrivalTimeEnd: Int? = null
    /**
     * The time buttons are stored as a single String, not as a list.
     */
    var directFilterTimeButtons: String? = null
    var returnDepartureTimeStart: Int? = null
    var returnDepartureTimeEnd: Int? = null
    var returnArrivalTimeStart: Int? = null
    var returnArrivalTimeEnd: Int? = null
    var returnFilterTimeButtons: String? = null

    /**
     * A nullable Boolean, so the report can tell true, false and not filled apart.
     */
    var appliedFromDirectFlightsTip: Boolean? = null
    /**
     * Null after reset, which is distinct from an empty list of applied filters.
     */
    var appliedFiltersList: List<String>? = null

    /**
     * Set when the results come, not on apply, so reset() keeps it.
     */
    var previousFiltersRestored: Boolean = false

    /**
     * Each value set here matches the field's initializer above, so after reset the object reads
     * the same as a new one except for previousFiltersRestored.
     */
    fun reset() {
        startDate = null
        returnDate = null
        isOpenJawSearch = false
        segmentsCount = 0
        nothingChanged = false
        timeFiltersApplied = false
        priceFiltered = false
        filteredPrice = null
        stopoversFiltered = false
        stopoverDuration = null
        totalDuration = null
        baggageFiltered = false
        overnightFiltered = false
        winterEquipmentFiltered = false
        divingFiltered = false
        bicycleFiltered = false
        multimediaFiltered = false
        wiFiFiltered = false
        usbFiltered = false
        sameAirportsFiltered = false
        airlinesFiltered = false
        selectedAirlines = null
        deselectedAirlines = null
        alliancesFiltered = false
        selectedAlliances = null
        agenciesFiltered = false
        selectedAgencies = null
        aircraftsFiltered = false
        selectedAircrafts = null
        origins = null
        destinations = null
        stopovers = null
        stopoversChanged = false
        directDepartureTimeStart = null
        directDepartureTimeEnd = null
        directArrivalTimeStart = null
        directArrivalTimeEnd = null
        directFilterTimeButtons = null
        returnDepartureTimeStart = null
        returnDepartureTimeEnd = null
        returnArrivalTimeStart = null
        returnArrivalTimeEnd = null
        returnFilterTimeButtons = null
        appliedFromDirectFlightsTip = null
        appliedFiltersList = null
    }
}
