/*
 * Bundles the filters of one open-jaw segment into a group. The proposal's segment at this index
 * is matched against it, wrapped in a one-item list. The Creator owns one child creator per built
 * filter and passes every recorded list to all of them, and create builds each child and hands it
 * to the group. The multimedia, Wi-Fi and USB filters are made by the group itself, not by the
 * Creator. match requires every enabled filter in items to pass.
 */
package ru.cyvatix.repositories.filters.domain.openjaw

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterGroup
import ru.cyvatix.core.search.`object`.AirportData
import ru.cyvatix.core.search.`object`.ProposalSegment
import ru.cyvatix.repositories.filters.domain.AirportsFilterGroup
import ru.cyvatix.repositories.filters.domain.ArrivalTimeFilter
import ru.cyvatix.repositories.filters.domain.DepartureTimeFilter
import ru.cyvatix.repositories.filters.domain.DurationFilter
import ru.cyvatix.repositories.filters.domain.MultimediaFilter
import ru.cyvatix.repositories.filters.domain.OvernightFilter
import ru.cyvatix.repositories.filters.domain.StopOverDelayFilter
import ru.cyvatix.repositories.filters.domain.StopOversCountFilter
import ru.cyvatix.repositories.filters.domain.UsbFilter
import ru.cyvatix.repositories.filters.domain.WifiFilter
import ru.cyvatix.repositories.filters.domain.base.FilterCreator

/**
 * The filters of one segment of an open-jaw search, matched against that segment alone.
 */
class SegmentFilters(
    segmentIndex: Int,
    val durationFilter: DurationFilter,
    val departureTimeFilter: DepartureTimeFilter,
    val arrivalTimeFilter: ArrivalTimeFilter,
    val stopOverDelayFilter: StopOverDelayFilter,
    val stopOversCountFilter: StopOversCountFilter,
    val overnightFilter: OvernightFilter,
    val airportsFilterGroup: AirportsFilterGroup
) : SerializableFilterGroup<List<ProposalSegment>, Filter<List<ProposalSegment>>>() {

    /**
     * The index goes into the tag so that groups for different segments stay distinct, for example
     * SegmentFilters0 and SegmentFilters1.
     */
    override val tag: String = "SegmentFilters$segmentIndex"

    val multimediaFilter = MultimediaFilter()

    val wifiFilter = WifiFilter()

    val usbFilter = UsbFilter()

    init {
        // items includes the three amenity filters so they are listed with the others; their match
        // returns true either way.
        items = listOf(
            durationFilter,
            departureTimeFilter,
            arrivalTimeFilter,
            stopOverDelayFilter,
            stopOversCountFilter,
            overnightFilter,
            airportsFilterGroup,
            multimediaFilter,
            wifiFilter,
            usbFilter
        )
    }

    /**
     * With no filter enabled, all over an empty list is true, so the segment passes.
     */
    override fun match(item: List<ProposalSegment>): Boolean = enabledFilters().all { it.match(item) }

    class Creator(
        private val segmentIndex: Int,
        airports: Map<String, AirportData>
    ) : FilterCreator<List<ProposalSegment>> {

        private val duration = DurationFilter.Creator()
        private val departureTime = DepartureTimeFilter.Creator()
        private val arrivalTime = ArrivalTimeFilter.Creator()
        private val stopOverDelay = StopOverDelayFilter.Creator()
        private val stopOversCount = StopOversCountFilter.Creator()
        private val overnight = OvernightFilter.Creator()
        private val airportsGroup = AirportsFilterGroup.Creator(airports)

        /**
         * Every child creator has to be listed here for record to reach it; one left out would
         * build its filter from no recorded data.
         */
        private val creators = listOf<FilterCreator<List<ProposalSegment>>>(
            duration, departureTime, arrivalTime, stopOverDelay, stopOversCount, overnight, airportsGroup
        )

        override fun record(data: List<ProposalSegment>) {
            creators.forEach { it.record(data) }
        }

        /**
         * preset goes to every child's create; OpenJawTicketFilters passes null.
         */
        override fun create(preset: Map<String, String>?): SegmentFilters =
            SegmentFilters(
                segmentIndex,
                duration.create(preset),
                departureTime.create(preset),
                arrivalTime.create(preset),
                stopOverDelay.create(preset),
                stopOversCount.create(preset),
                overnight.create(preset),
                airportsGroup.create(preset)
            )
    }
}
