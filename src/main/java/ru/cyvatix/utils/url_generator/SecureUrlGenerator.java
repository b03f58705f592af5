/*
 * Fills a URL template's three placeholders with strings built from the held search parameters,
 * proposal and search-completion timestamp. url() drives the work, and each generate or get method
 * builds one piece and can also be called on its own. The search info encodes the route, dates,
 * trip class and passenger counts. The signature encodes the carrier, each segment's times, total
 * duration and airport codes, plus the sign and best price. All state is set once in the
 * constructor, and each instance has its own SimpleDateFormat.
 */
package ru.cyvatix.utils.url_generator;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import ru.cyvatix.core.search.object.Flight;
import ru.cyvatix.core.search.object.Proposal;
import ru.cyvatix.core.search.object.ProposalSegment;
import ru.cyvatix.core.search.params.Passengers;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.core.search.params.Segment;

public class SecureUrlGenerator {

    public final String urlTemplate;
    public final SearchParams searchParams;
    public final Proposal proposal;
    public final long searchCompletionTimestamp;
    public final SimpleDateFormat searchDateFormat;

    public SecureUrlGenerator(String urlTemplate, SearchParams searchParams,
                              Proposal proposal, long searchCompletionTimestamp) {
        this.urlTemplate = urlTemplate;
        this.searchParams = searchParams;
        this.proposal = proposal;
        this.searchCompletionTimestamp = searchCompletionTimestamp;

        // Day, month and four-digit year with no separators, in UTC so that the date does not
        // depend on the device zone; for example, timestamp 0 gives "01011970".
        searchDateFormat = new SimpleDateFormat("ddMMyyyy");
        searchDateFormat.setTimeZone(TimeZone.getTimeZone("Etc/UTC"));
    }

    public static SecureUrlGenerator from(String urlTemplate, SearchParams searchParams,
                                          Proposal proposal, long searchCompletionTimestamp) {
        return new SecureUrlGenerator(urlTemplate, searchParams, proposal,
                searchCompletionTimestamp);
    }

    public String url() {
        // All three strings are generated even when the template lacks a placeholder, and every
        // occurrence of a placeholder is replaced.
        return urlTemplate
                .replace("<SEARCH_INFO>", generateSearchInfo(searchParams))
                .replace("<SIGNATURE>", generateSignature(proposal))
                .replace("<SEARCH_DATE>", generateSearchDate(searchCompletionTimestamp));
    }

    public final String generateSignature(Proposal proposal) {
        StringBuilder stringBuilder = new StringBuilder();

        // The result is the carrier, then each segment's string with no separator between them,
        // then "_" sign "_" best price.
        stringBuilder.append(proposal.getValidatingCarrier());

        List<ProposalSegment> proposalSegments = proposal.getSegments();
        for (ProposalSegment proposalSegment : proposalSegments) {
            stringBuilder.append(generateProposalSegmentSignature(proposalSegment));
        }

        stringBuilder
                .append("_")
                .append(proposal.getSign())
                .append("_")
                .append(proposal.getBestPrice());

        return stringBuilder.toString();
    }

    public final String generateProposalSegmentSignature(ProposalSegment proposalSegment) {
        List<Flight> flights = proposalSegment.getFlights();

        // Each segment needs at least one flight, since an empty list makes get(0) throw.
        Flight firstFlight = flights.get(0);
        Flight lastFlight = flights.get(flights.size() - 1);

        // The parts are joined with no delimiters, so the fixed-width duration keeps the field
        // boundaries apart.
        return Long.toString(firstFlight.getLocalDepartureTimestamp()) +
                Long.toString(lastFlight.getLocalArrivalTimestamp()) +
                getSummaryDurationStringWithStaticLength(flights, 6) +
                getIatas(flights);
    }

    public final String getIatas(List<Flight> flights) {
        StringBuilder builder = new StringBuilder();

        for (Flight flight : flights) {
            builder.append(flight.getDeparture());
            builder.append(flight.getArrival());
        }

        return builder.toString();
    }

    public final String getSummaryDurationStringWithStaticLength(List<Flight> flights, int length) {
        // With length 6 this builds "%06d", so flights of 90 and 45 minutes sum to 8100 s and give
        // "008100". A longer value is not cut.
        return String.format("%0" + Integer.toString(length) + "d",
                getSummaryDurationInSec(flights));
    }

    public final int getSummaryDurationInSec(List<Flight> flights) {
        int duration = 0;

        for (Flight flight : flights) {
            // The duration is read as minutes and converted to seconds, summed in an int.
            duration += flight.getDuration() * 60;
        }

        return duration;
    }

    public final String generateSearchDate(long searchCompletionTimestamp) {
        Date searchCompletionDate = new Date(searchCompletionTimestamp);
        return searchDateFormat.format(searchCompletionDate);
    }

    public final String generateSearchInfo(SearchParams searchParams) {
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder
                .append(getPathSegmentsString(searchParams));

        // Only trip class "C" adds "b", and any other class adds nothing.
        if (searchParams.getTripClass().equals("C")) {
            stringBuilder
                    .append("b");
        }

        // For example, 2 adults, no children and 1 infant give "201", while 2 adults, 1 child and
        // no infants give "21".
        Passengers passengers = searchParams.getPassengers();

        stringBuilder
                .append(passengers.getAdults());
        // A zero infant count is omitted, and a zero children count is omitted unless infants
        // follow. The adult count is always written.
        if (passengers.getChildren() != 0 || passengers.getInfants() != 0) {
            stringBuilder
                    .append(passengers.getChildren());
        }
        if (passengers.getInfants() != 0) {
            stringBuilder
                    .append(passengers.getInfants());
        }

        return stringBuilder.toString();
    }

    public final String getPathSegmentsString(SearchParams searchParams) {
        StringBuilder segmentsStringBuilder = new StringBuilder();
        String destination = "";

        for (Segment segment : searchParams.getSegments()) {
            // A "-" separates segments whose origin differs, ignoring case, from the previous
            // destination. Matching segments join directly, and the repeated airport is written
            // once.
            if (!destination.isEmpty() && !destination.equalsIgnoreCase(segment.getOrigin())) {
                segmentsStringBuilder.append("-");
            }

            // For example, MOW to LED dated "2024-05-10" and then LED to MOW dated "2024-05-15"
            // give "MOW1005LED1505MOW".
            if (destination.isEmpty() || !destination.equalsIgnoreCase(segment.getOrigin())) {
                segmentsStringBuilder.append(segment.getOrigin());
            }

            segmentsStringBuilder.append(UrlGeneratorUtil.getFlightDateForSearchUid(segment.getDate()));

            segmentsStringBuilder.append(segment.getDestination());

            // Remembered so that the next segment can be compared with it. It starts empty, so the
            // first origin is always written.
            destination = segment.getDestination();
        }

        return segmentsStringBuilder.toString();
    }
}
