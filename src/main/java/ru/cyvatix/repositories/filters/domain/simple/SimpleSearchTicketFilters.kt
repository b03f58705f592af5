/*
 * Builds and applies the filter set for one-way and return results. create() feeds every proposal
 * of a SearchData into one creator per filter, then builds each filter with create(null). match()
 * then takes proposals one by one. It checks the proposal-level filters against the proposal, the
 * segment filters against its whole segment list, and the return time group against the segments
 * after the first. The transit, multimedia, Wi-Fi and USB filters are made here with fixed tags
 * and are not fed by creators. The plain time filters reach items only inside the two
 * FlightTimeFilters groups.
 */
package ru.cyvatix.repositories.filters.domain.simple

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterGroup
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.ProposalSegment
import ru.cyvatix.core.search.`object`.SearchData
import ru.cyvatix.repositories.filters.domain.AgenciesFilterGroup
import ru.cyvatix.repositories.filters.domain.AircraftsFilterGroup
import ru.cyvatix.repositories.filters.domain.AirlinesFilterGroup
import ru.cyvatix.repositories.filters.domain.AirportsFilterGroup
import ru.cyvatix.repositories.filters.domain.AlliancesFilterGroup
import ru.cyvatix.repositories.filters.domain.ArrivalTimeFilter
import ru.cyvatix.repositories.filters.domain.BaggageFilter
import ru.cyvatix.repositories.filters.domain.DepartureTimeFilter
import ru.cyvatix.repositories.filters.domain.DurationFilter
import ru.cyvatix.repositories.filters.domain.MultimediaFilter
import ru.cyvatix.repositories.filters.domain.OvernightFilter
import ru.cyvatix.repositories.filters.domain.PriceFilter
import ru.cyvatix.repositories.filters.domain.StopOverDelayFilter
import ru.cyvatix.repositories.filters.domain.StopOversCountFilter
import ru.cyvatix.repositories.filters.domain.TransitFilter
import ru.cyvatix.repositories.filters.domain.UsbFilter
import ru.cyvatix.repositories.filters.domain.WifiFilter
import ru.cyvatix.repositories.filters.domain.base.FilterCreator

/**
 * Filters of a one-way or return search. Segment filters see all the proposal's segments; the
 * return time filters see the segments from the second on.
 */
class SimpleSearchTicketFilters(
    val baggageFilter: BaggageFilter,
    val priceFilter: PriceFilter,
    val airlinesFilterGroup: AirlinesFilterGroup,
    val alliancesFilterGroup: AlliancesFilterGroup,
    val agenciesFilterGroup: AgenciesFilterGroup,
    val aircraftsFilterGroup: AircraftsFilterGroup,
    val overnightFilter: OvernightFilter,
    val durationFilter: DurationFilter,
    val stopOverDelayFilter: StopOverDelayFilter,
    val stopOversCountFilter: StopOversCountFilter,
    val airportsFilterGroup: AirportsFilterGroup,
    val departureTimeFilter: DepartureTimeFilter,
    val arrivalTimeFilter: ArrivalTimeFilter,
    val departureBackTimeFilter: DepartureTimeFilter,
    val arrivalBackTimeFilter: ArrivalTimeFilter
) : SerializableFilterGroup<Any, Filter<out Any>>() {

    override val tag: String
        get() = "SimpleSearchTicketFilters"

    /**
     * The three TransitFilter instances differ only by the tag passed in.
     */
    val winterTransitFilter = TransitFilter("WinterTransitFilter")

    val divingTransitFilter = TransitFilter("DivingTransitFilter")

    val bicycleTransitFilter = TransitFilter("BicycleTransitFilter")

    val multimediaFilter = MultimediaFilter()

    val wifiFilter = WifiFilter()

    val usbFilter = UsbFilter()

    /**
     * Wraps the outbound time filters so that they test the whole segment list, while the return
     * pair below is tested in match on segments.drop(1).
     */
    val directFlightFilters = FlightTimeFilters("DirectFlightFilters", departureTimeFilter, arrivalTimeFilter)

    val returnFlightsFilters = FlightTimeFilters("ReturnFlightsFilters", departureBackTimeFilter, arrivalBackTimeFilter)

    // Baggage and agencies narrow the offers before the price filter reads them.
    private val proposalFilters: List<Filter<Proposal>> = listOf(
        baggageFilter,
        agenciesFilterGroup,
        airlinesFilterGroup,
        alliancesFilterGroup,
        aircraftsFilterGroup,
        winterTransitFilter,
        divingTransitFilter,
        bicycleTransitFilter,
        priceFilter
    )

    /**
     * Every filter here receives the full segment list of a proposal; directFlightFilters comes
     * last, so time checks run after the route checks.
     */
    private val segmentsFilters: List<Filter<List<ProposalSegment>>> = listOf(
        overnightFilter,
        durationFilter,
        stopOverDelayFilter,
        stopOversCountFilter,
        airportsFilterGroup,
        multimediaFilter,
        wifiFilter,
        usbFilter,
        directFlightFilters
    )

    init {
        // Puts all filters of the group into items: 1 return group + 9 proposal filters + 9
        // segment filters = 19, with the return group first.
        items = listOf<Filter<out Any>>(returnFlightsFilters) + proposalFilters + segmentsFilters
    }

    override fun match(item: Any): Boolean {
        // Any item other than a Proposal fails this cast with ClassCastException; the group is
        // typed Any only because it mixes proposal and segment filters.
        val proposal = item as Proposal
        val segments = proposal.segments
        // A disabled filter counts as passed. && stops at the first failing list, so segment
        // filters never run on a proposal that a proposal filter rejected. For a one-segment
        // proposal the return group gets an empty list.
        return proposalFilters.all { !it.isEnabled || it.match(proposal) } &&
            segmentsFilters.all { !it.isEnabled || it.match(segments) } &&
            (!returnFlightsFilters.isEnabled || returnFlightsFilters.match(segments.drop(1)))
    }

    companion object {

        /**
         * Each creator sees every proposal before any filter is built, so each filter is built
         * from the whole result set, not from one package.
         */
        fun create(searchData: SearchData): SimpleSearchTicketFilters {
            val baggage = BaggageFilter.Creator()
            val price = PriceFilter.Creator()
            val airlines = AirlinesFilterGroup.Creator(searchData.airlines)
            val agencies = AgenciesFilterGroup.Creator(searchData.gatesInfo)
            val aircrafts = AircraftsFilterGroup.Creator()
            val overnight = OvernightFilter.Creator()
            val duration = DurationFilter.Creator()
            val stopOverDelay = StopOverDelayFilter.Creator()
            val stopOversCount = StopOversCountFilter.Creator()
            val airports = AirportsFilterGroup.Creator(searchData.airports)
            val departureTime = DepartureTimeFilter.Creator()
            val arrivalTime = ArrivalTimeFilter.Creator()
            val departureBackTime = DepartureTimeFilter.Creator()
            val arrivalBackTime = ArrivalTimeFilter.Creator()

            // Alliances have no creator; that group is built directly from searchData.airlines
            // below.
            val proposalCreators = listOf<FilterCreator<Proposal>>(baggage, price, airlines, agencies, aircrafts)
            val segmentsCreators = listOf<FilterCreator<List<ProposalSegment>>>(
                overnight, duration, stopOverDelay, stopOversCount, airports, departureTime, arrivalTime
            )
            val backCreators = listOf<FilterCreator<List<ProposalSegment>>>(departureBackTime, arrivalBackTime)

            var hasReturn = false
            // Each proposal is recorded once into every creator, in the same pass.
            searchData.proposals.forEach { proposal ->
                proposalCreators.forEach { it.record(proposal) }
                segmentsCreators.forEach { it.record(proposal.segments) }
                // Example: a proposal with two segments gives a list holding the second segment
                // and sets hasReturn. One with a single segment gives an empty list, and hasReturn
                // stays false unless another proposal has more.
                val backSegments = proposal.segments.drop(1)
                if (backSegments.isNotEmpty()) hasReturn = true
                backCreators.forEach { it.record(backSegments) }
            }

            // The arguments follow the constructor's parameter order; swapping two filters of the
            // same type, such as the two departure time filters, would still compile.
            return SimpleSearchTicketFilters(
                baggage.create(null),
                price.create(null),
                airlines.create(null),
                AlliancesFilterGroup.create(searchData.airlines),
                agencies.create(null),
                aircrafts.create(null),
                overnight.create(null),
                duration.create(null),
                stopOverDelay.create(null),
                stopOversCount.create(null),
                airports.create(null),
                departureTime.create(null),
                arrivalTime.create(null),
                // A one-way search has no return times to filter by.
                departureBackTime.create(null).apply { if (!hasReturn) state = Filter.State.NOT_AVAILABLE },
                arrivalBackTime.create(null).apply { if (!hasReturn) state = Filter.State.NOT_AVAILABLE }
            )
        }
    }
}
