/*
 * Assembles every filter of a multi-city search and applies them to a proposal. create makes one
 * pass over searchData.proposals. It feeds each proposal to the proposal creators, and the
 * proposal's segment at each index to that index's SegmentFilters.Creator, then builds all the
 * filters. The alliances group is built straight from the airline map. match runs the enabled
 * proposal filters in list order, then each enabled segment group on the segment at its index.
 */
package ru.cyvatix.repositories.filters.domain.openjaw

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterGroup
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.SearchData
import ru.cyvatix.repositories.filters.domain.AgenciesFilterGroup
import ru.cyvatix.repositories.filters.domain.AircraftsFilterGroup
import ru.cyvatix.repositories.filters.domain.AirlinesFilterGroup
import ru.cyvatix.repositories.filters.domain.AlliancesFilterGroup
import ru.cyvatix.repositories.filters.domain.BaggageFilter
import ru.cyvatix.repositories.filters.domain.PriceFilter
import ru.cyvatix.repositories.filters.domain.base.FilterCreator

/**
 * Filters of an open-jaw (multi-city) search: the proposal filters plus one SegmentFilters per
 * segment index.
 */
class OpenJawTicketFilters(
    val baggageFilter: BaggageFilter,
    val priceFilter: PriceFilter,
    val airlinesFilterGroup: AirlinesFilterGroup,
    val alliancesFilterGroup: AlliancesFilterGroup,
    val agenciesFilterGroup: AgenciesFilterGroup,
    val aircraftsFilterGroup: AircraftsFilterGroup,
    val segmentFilters: Map<Int, SegmentFilters>
) : SerializableFilterGroup<Any, Filter<out Any>>() {

    override val tag: String
        get() = "OpenJawTicketFilters"

    // Baggage and agencies narrow the offers before the price filter reads them.
    private val proposalFilters: List<Filter<Proposal>> = listOf(
        baggageFilter,
        agenciesFilterGroup,
        airlinesFilterGroup,
        alliancesFilterGroup,
        aircraftsFilterGroup,
        priceFilter
    )

    init {
        // Starting from an empty typed list makes the concatenation a List<Filter<out Any>>, so
        // proposal filters and segment groups can share one items list.
        items = listOf<Filter<out Any>>() + proposalFilters + segmentFilters.values
    }

    override fun match(item: Any): Boolean {
        // An item that is not a Proposal throws ClassCastException here.
        val proposal = item as Proposal
        // A disabled filter or group counts as passed. A proposal that lacks the segment at some
        // index is matched as an empty list, which an enabled DurationFilter or
        // DepartureTimeFilter in that group rejects.
        return proposalFilters.all { !it.isEnabled || it.match(proposal) } &&
            segmentFilters.all { (index, filters) ->
                !filters.isEnabled || filters.match(listOfNotNull(proposal.segments.getOrNull(index)))
            }
    }

    companion object {

        fun create(searchData: SearchData, segmentsCount: Int): OpenJawTicketFilters {
            val baggage = BaggageFilter.Creator()
            val price = PriceFilter.Creator()
            val airlines = AirlinesFilterGroup.Creator(searchData.airlines)
            val agencies = AgenciesFilterGroup.Creator(searchData.gatesInfo)
            val aircrafts = AircraftsFilterGroup.Creator()
            // There is one creator per index up to segmentsCount, and each one knows its index, so
            // every group it builds gets a distinct tag.
            val segments = (0 until segmentsCount).map { SegmentFilters.Creator(it, searchData.airports) }

            val proposalCreators = listOf<FilterCreator<Proposal>>(baggage, price, airlines, agencies, aircrafts)

            searchData.proposals.forEach { proposal ->
                proposalCreators.forEach { it.record(proposal) }
                // A missing segment becomes an empty list, from which the duration, departure
                // time, stopover and airport creators record nothing.
                segments.forEachIndexed { index, creator ->
                    creator.record(listOfNotNull(proposal.segments.getOrNull(index)))
                }
            }

            return OpenJawTicketFilters(
                baggage.create(null),
                price.create(null),
                airlines.create(null),
                AlliancesFilterGroup.create(searchData.airlines),
                agencies.create(null),
                aircrafts.create(null),
                segments.mapIndexed { index, creator -> index to creator.create(null) }.toMap()
            )
        }
    }
}
