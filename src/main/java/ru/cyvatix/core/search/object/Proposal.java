/*
 * Holds one flight search result as read by Gson: the route (segments with their flights,
 * airports, times and durations) and price terms grouped by gate, plus client-side state such as
 * favorites, badges and trust. Price reads go through a lazily made two-level copy of the
 * deserialized terms, so callers can change that copy without touching the original, and the best
 * filtered price is taken from the first entry of each gate. Flights are gathered into a lazily
 * built map keyed by flight id, which feeds the MD5-based id from generateId. Equality and hashing
 * rest on sign alone.
 */
package ru.cyvatix.core.search.object;

import android.util.Pair;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.cyvatix.core.http.utils.MD5;
import ru.cyvatix.core.search.params.Passengers;
import ru.cyvatix.core.search.params.Segment;

public class Proposal {

    /**
     * Cache for generateId; once set, later calls return it unchanged, whatever passengers they
     * pass.
     */
    public String proposalHash;

    public boolean inFavorites = false;

    public boolean isTrusted = false;

    /**
     * Transient, so Gson by default and Java serialization skip it; the no-argument constructor
     * makes a fresh pack, while the copy constructor shares the source's pack.
     */
    public transient BadgePack badgePack;

    @Expose
    @SerializedName("is_direct")
    public boolean isDirect;

    @Expose
    @SerializedName("max_stop_duration")
    public int maxStopDuration;

    @Expose
    @SerializedName("min_stop_duration")
    public int minStopDuration;

    @Expose
    @SerializedName("max_stops")
    public int maxStops;

    @Expose
    @SerializedName("segment")
    public List<ProposalSegment> segments;

    @Expose
    @SerializedName("segment_durations")
    public List<Integer> segmentDurations;

    @Expose
    @SerializedName("segments_airports")
    public List<List<String>> segmentsAirports;

    @Expose
    @SerializedName("segments_time")
    public List<List<Long>> segmentsTime;

    /**
     * Price terms keyed first by gate, then by an inner key; LinkedHashMap keeps the order the
     * JSON had, and the first-entry reads below depend on that order.
     */
    @SuppressWarnings("SpellCheckingInspection")
    @Expose
    @SerializedName("xterms")
    public LinkedHashMap<String, LinkedHashMap<String, Terms>> proposalTerms;

    @Expose
    @SerializedName("total_duration")
    public int totalDuration;

    @Expose
    @SerializedName("validating_carrier")
    public String validatingCarrier;

    @Expose
    @SerializedName("is_charter")
    public boolean isCharter;

    @Expose
    @SerializedName("popularity")
    public double popularity;

    /**
     * Serialized under its own field name; it is the only input of equals and hashCode, so two
     * proposals with the same sign count as equal even if their prices differ.
     */
    @Expose
    public String sign;

    public long bestPrice;

    /**
     * Built on the first getAllFlights call in segment then flight order; a flight id seen twice
     * keeps its first position but holds the later Flight object.
     */
    public Map<String, Flight> flightsMap;

    /**
     * Minimum unified price over the filtered terms, written by recalculateMinPrice or
     * setTotalPriceWithFilters.
     */
    public long bestPriceWithFilters;

    //this map represents proposal filtered terms
    public LinkedHashMap<String, LinkedHashMap<String, Terms>> filteredTerms;

    @Expose
    @SerializedName("flight_weight")
    public float weight;

    @Expose
    @SerializedName("segments_rating")
    public float rating;

    /**
     * Transient, so not serialized; it starts empty in both constructors and is not taken over by
     * the copy constructor.
     */
    public transient Map<Integer, Map<Pair<String, String>, Integer>> possibleFlightNumberInfo = new LinkedHashMap<>();

    /**
     * Seat count per gate, filled by setAvailableSeatsCount; a second call for the same gate
     * replaces the earlier count.
     */
    @Expose
    public Map<String, Integer> availableSeatsMap = new HashMap<>();

    /**
     * Null until createSignFromEmail has run.
     */
    public String getProposalHashFromMail() {
        return proposalHashFromMail;
    }

    public String proposalHashFromMail;

    public Proposal() {
        badgePack = new BadgePack();
    }

    // airport type 2 must match the iata exactly, type 1 matches any iata
    private boolean airportFits(String airport, int airportType, String forIata) {
        // Any type other than 1 or 2 returns false.
        return (airportType == 2 && airport.equals(forIata)) || airportType == 1;
    }

    /**
     * Needs segments to be non-null; an empty segment list gives an empty map.
     */
    private void createFlightsMap() {
        flightsMap = new LinkedHashMap<>();

        //noinspection Convert2streamapi
        for (ProposalSegment segment : segments) {
            List<Flight> flights = segment.getFlights();
            for (Flight flight : flights) {
                flightsMap.put(flight.getFlightId(), flight);
            }
        }
    }

    private List<Terms> getAvailableOffers() {
        ArrayList<Terms> terms = new ArrayList<>();
        // Flattens every gate's filtered terms, gate by gate in insertion order; if proposalTerms
        // is null the filtered map stays null and this call throws.
        for (LinkedHashMap<String, Terms> val : getFilteredNativePrices().values()) {
            terms.addAll(val.values());
        }
        return terms;
    }

    private List<String> getFlightDirectionIds(List<Flight> flights) {
        // Formats day and month in UTC, so the result does not depend on the device time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("ddMM");
        TimeZone UTC = TimeZone.getTimeZone("Etc/UTC");
        dateFormat.setTimeZone(UTC);
        List<String> flightIds = new ArrayList<>();
        for (int i = 0; i < flights.size(); i++) {
            Flight flight = flights.get(i);
            flightIds.add(getFlightId(flight, dateFormat, UTC));
        }
        return flightIds;
    }

    private String getFlightId(Flight flight, SimpleDateFormat dateFormat, TimeZone UTC) {
        Calendar calendar = Calendar.getInstance(UTC);
        // The timestamp is in seconds, hence the multiply by 1000L in long arithmetic. Example:
        // 86400 gives 2 January UTC, so a flight XX 123 yields "0201XX123".
        calendar.setTimeInMillis(flight.getLocalDepartureTimestamp() * 1000L);
        Date date = calendar.getTime();
        return dateFormat.format(date) + flight.getOperatingCarrier() + flight.getNumber();
    }

    /**
     * iatas holds origin at index 0 and destination at index 1; a list shorter than two throws.
     */
    private boolean routeAirportsEquals(List<String> iatas, Segment segment) {
        return airportFits(segment.getOrigin(), segment.getOriginType(), iatas.get(0)) &&
                airportFits(segment.getDestination(), segment.getDestinationType(), iatas.get(1));
    }

    /**
     * Builds the per-flight ids of all segments, sorts them as strings and joins them with no
     * separator, so the result does not depend on segment or flight order: ids "1501XX1" and
     * "0201YY2" join as "0201YY21501XX1".
     */
    public void createSignFromEmail() {
        List<String> flightIds = new LinkedList<>();
        for (int i = 0; i < getSegments().size(); i++) {
            List<Flight> flightList = getSegmentFlights(i);
            flightIds.addAll(getFlightDirectionIds(flightList));
        }
        Collections.sort(flightIds);
        StringBuilder directionsSignBuilder = new StringBuilder();
        for (String flightId : flightIds) {
            directionsSignBuilder.append(flightId);
        }
        proposalHashFromMail = directionsSignBuilder.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        Proposal proposal = (Proposal) o;
        return sign != null ? sign.equals(proposal.sign) : proposal.sign == null;
    }

    @Override
    public int hashCode() {
        return sign != null ? sign.hashCode() : 0;
    }

    /**
     * Hashes the first flight's carrier; the adult, child and infant counts; the carrier, number,
     * arrival and departure of every flight; then the carrier of the first segment's last flight.
     * With no flights the get(0) call throws.
     */
    public String generateId(Passengers passengers) {
        if (proposalHash == null) {
            StringBuilder idBuilder = new StringBuilder();
            idBuilder.append(getAllFlights().get(0).getOperatingCarrier());
            idBuilder.append(Integer.toString(passengers.getAdults()));
            idBuilder.append(Integer.toString(passengers.getChildren()));
            idBuilder.append(Integer.toString(passengers.getInfants()));

            for (Flight flight : getAllFlights()) {
                idBuilder.append(flight.getOperatingCarrier());
                idBuilder.append(flight.getNumber());
                idBuilder.append(Long.toString(flight.getLocalArrivalTimestamp()));
                idBuilder.append(Long.toString(flight.getLocalDepartureTimestamp()));
            }
            idBuilder.append(segments.get(0).getFlights().get(segments.get(0).getFlights().size() - 1).getOperatingCarrier());
            proposalHash = MD5.getInstance().hash(idBuilder.toString());
        }
        return proposalHash;
    }

    /**
     * Returns a new list on each call, so callers can change it without changing flightsMap; the
     * map is built once and does not follow later setSegments calls.
     */
    public List<Flight> getAllFlights() {
        if (flightsMap == null) {
            createFlightsMap();
        }
        return new ArrayList<>(flightsMap.values());
    }

    public Map<String, Integer> getAvailableSeatsMap() {
        return availableSeatsMap;
    }

    @NotNull
    public List<Badge> getBadges() {
        // Badges are worked out from the current filtered offers, so they follow any change made
        // to the filtered copy.
        return badgePack.getBadgesFor(getAvailableOffers());
    }

    public long getBestPrice() {
        return bestPrice;
    }

    public Terms getBestPriceOffer() {
        // Returns the first inner entry of the first gate in insertion order; an empty outer or
        // inner map throws NoSuchElementException.
        return getFilteredNativePrices().entrySet().iterator().next().getValue().entrySet().iterator().next().getValue();
    }

    public Terms getBestTermsForGate(String gate) {
        // For an unknown gate, get returns null and the chain throws NullPointerException.
        return getFilteredNativePrices().get(gate).entrySet().iterator().next().getValue();
    }

    public int getDurationInMinutes() {
        return totalDuration;
    }

    public LinkedHashMap<String, LinkedHashMap<String, Terms>> getFilteredNativePrices() {
        // The copy is made on first read from proposalTerms; while proposalTerms is null nothing
        // is stored, so this keeps returning null.
        if (filteredTerms == null) {
            setFilteredNativePrices(getTerms());
        }
        return filteredTerms;
    }

    public int getMaxStopDuration() {
        return maxStopDuration;
    }

    public int getMaxStops() {
        return maxStops;
    }

    public int getMinStopDuration() {
        return minStopDuration;
    }

    public double getPopularity() {
        return popularity;
    }

    public Map<Integer, Map<Pair<String, String>, Integer>> getPossibleFlightNumberInfo() {
        return possibleFlightNumberInfo;
    }

    public float getRating() {
        return rating;
    }

    public List<Integer> getSegmentDurations() {
        return segmentDurations;
    }

    public List<Flight> getSegmentFlights(int index) {
        return segments.get(index).getFlights();
    }

    public List<ProposalSegment> getSegments() {
        return segments;
    }

    public List<List<String>> getSegmentsAirports() {
        return segmentsAirports;
    }

    public List<List<Long>> getSegmentsTime() {
        return segmentsTime;
    }

    public String getSign() {
        return sign;
    }

    public LinkedHashMap<String, LinkedHashMap<String, Terms>> getTerms() {
        return proposalTerms;
    }

    public int getTotalDuration() {
        return totalDuration;
    }

    public long getTotalPriceWithFilters() {
        return bestPriceWithFilters;
    }

    public String getValidatingCarrier() {
        return validatingCarrier;
    }

    public float getWeight() {
        return weight;
    }

    public boolean isCharter() {
        return isCharter;
    }

    /**
     * Walks only as many segments as this proposal has airport pairs: currentSegments must have at
     * least that many, extra ones are ignored, and an empty airport list gives true.
     */
    public boolean isContainsIatas(List<Segment> currentSegments) {
        List<List<String>> airports = getSegmentsAirports();
        for (int i = 0; i < airports.size(); i++) {
            Segment segment = currentSegments.get(i);
            boolean indicator = routeAirportsEquals(airports.get(i), segment);
            if (!indicator) {
                return false;
            }
        }
        return true;
    }

    public boolean isCorrect() {
        return segments != null && segments.size() != 0 && proposalTerms != null && proposalTerms.size() != 0;
    }

    public boolean isDirect() {
        return isDirect;
    }

    public boolean isInFavorites() {
        return inFavorites;
    }

    public boolean isTrusted() {
        return isTrusted;
    }

    public void pinBadge(@NotNull Badge badge, @Nullable Terms terms) {
        badgePack.pin(badge, terms);
    }

    public void recalculateMinPrice() {
        // Takes each gate's first entry as its price and keeps the smallest; with no gates the
        // result stays Long.MAX_VALUE. Example: gates priced 5000 and 4200 give 4200.
        Long minPrice = Long.MAX_VALUE;
        for (String gate : getFilteredNativePrices().keySet()) {
            minPrice = Math.min(minPrice, getBestTermsForGate(gate).getUnifiedPrice());
        }
        bestPriceWithFilters = minPrice;
    }

    public void setAvailableSeatsCount(String gate, Integer count) {
        availableSeatsMap.put(gate, count);
    }

    public void setBadgesHidden(boolean badgesHidden) {
        badgePack.setBadgesHidden(badgesHidden);
    }

    public void setBestPrice(long bestPrice) {
        this.bestPrice = bestPrice;
    }

    /**
     * Copies both map levels but shares the Terms objects, so adding or removing entries in the
     * copy leaves the source maps intact; a null argument leaves any earlier filtered copy in
     * place.
     */
    public void setFilteredNativePrices(LinkedHashMap<String, LinkedHashMap<String, Terms>> nativePrices) {
        if (nativePrices == null) {
            return;
        }
        filteredTerms = new LinkedHashMap<>();
        //noinspection Convert2streamapi
        for (String gate : nativePrices.keySet()) {
            LinkedHashMap<String, Terms> innerMap = new LinkedHashMap<>(nativePrices.get(gate));
            filteredTerms.put(gate, innerMap);
        }
    }

    public void setInFavorites(boolean inFavorites) {
        this.inFavorites = inFavorites;
        // Keeps the Favorite badge in step with the flag, pinned with no terms.
        if (inFavorites) {
            pinBadge(Badge.Favorite.INSTANCE, null);
        } else {
            unpinBadge(Badge.Favorite.INSTANCE);
        }
    }

    public void setIsDirect(boolean isDirect) {
        this.isDirect = isDirect;
    }

    public void setMaxStopDuration(int maxStopDuration) {
        this.maxStopDuration = maxStopDuration;
    }

    public void setMaxStops(int maxStops) {
        this.maxStops = maxStops;
    }

    public void setPopularity(double popularity) {
        this.popularity = popularity;
    }

    public void setSegmentDurations(List<Integer> segmentDurations) {
        this.segmentDurations = segmentDurations;
    }

    public void setSegments(List<ProposalSegment> segments) {
        this.segments = segments;
    }

    public void setSegmentsAirports(List<List<String>> segmentsAirports) {
        this.segmentsAirports = segmentsAirports;
    }

    public void setSegmentsTime(List<List<Long>> segmentsTime) {
        this.segmentsTime = segmentsTime;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTerms(LinkedHashMap<String, LinkedHashMap<String, Terms>> proposalTerms) {
        this.proposalTerms = proposalTerms;
    }

    public void setTotalDuration(int totalDuration) {
        this.totalDuration = totalDuration;
    }

    public void setTotalPriceWithFilters(long totalPrice) {
        this.bestPriceWithFilters = totalPrice;
    }

    public void setTrusted(boolean trusted) {
        isTrusted = trusted;
    }

    /**
     * Overwrites route, durations, carrier, weight and sign from the other proposal and shares its
     * lists and flights map; prices, terms, favorites, badges, rating, popularity and the charter
     * flag stay as they were. Copying sign also changes what this object equals.
     */
    public void setTrustedProposalData(Proposal trustedProposal) {
        this.isDirect = trustedProposal.isDirect;
        this.maxStopDuration = trustedProposal.maxStopDuration;
        this.minStopDuration = trustedProposal.minStopDuration;
        this.maxStops = trustedProposal.maxStops;
        this.segments = trustedProposal.segments;
        this.segmentDurations = trustedProposal.segmentDurations;
        this.segmentsAirports = trustedProposal.segmentsAirports;
        this.segmentsTime = trustedProposal.segmentsTime;
        this.totalDuration = trustedProposal.totalDuration;
        this.validatingCarrier = trustedProposal.validatingCarrier;
        this.sign = trustedProposal.sign;
        this.flightsMap = trustedProposal.flightsMap;
        this.weight = trustedProposal.weight;
    }

    public void setValidatingCarrier(String validatingCarrier) {
        this.validatingCarrier = validatingCarrier;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public void unpinBadge(@NotNull Badge badge) {
        badgePack.unpin(badge);
    }

    /**
     * Takes every field except proposalHash and possibleFlightNumberInfo. Only proposalTerms gets
     * its own outer map, and its inner maps are still shared; filteredTerms, flightsMap,
     * availableSeatsMap, the badge pack and the segment lists are shared with the source, so a
     * change in one shows in the other. With proposalHash null, generateId computes the id afresh.
     */
    public Proposal(Proposal proposal) {
        this.inFavorites = proposal.inFavorites;
        this.isTrusted = proposal.isTrusted;
        this.isCharter = proposal.isCharter;
        this.popularity = proposal.popularity;
        this.isDirect = proposal.isDirect;
        this.maxStopDuration = proposal.maxStopDuration;
        this.minStopDuration = proposal.minStopDuration;
        this.maxStops = proposal.maxStops;
        this.segments = proposal.segments;
        this.segmentDurations = proposal.segmentDurations;
        this.segmentsAirports = proposal.segmentsAirports;
        this.segmentsTime = proposal.segmentsTime;
        if (proposal.proposalTerms != null) {
            this.proposalTerms = new LinkedHashMap<>(proposal.proposalTerms);
        }
        this.totalDuration = proposal.totalDuration;
        this.validatingCarrier = proposal.validatingCarrier;
        this.sign = proposal.sign;
        this.bestPrice = proposal.bestPrice;
        this.flightsMap = proposal.flightsMap;
        this.bestPriceWithFilters = proposal.bestPriceWithFilters;
        this.filteredTerms = proposal.filteredTerms;
        this.weight = proposal.weight;
        this.rating = proposal.rating;
        this.proposalHashFromMail = proposal.proposalHashFromMail;
        this.availableSeatsMap = proposal.availableSeatsMap;
        this.badgePack = proposal.badgePack;
    }

}
