// Stand-in for the app's flight search server (SearchService), for tests and the start command.
// Its endpoints sit under PREFIX; the app reaches them with
// NetworkModule.SEARCH_BASE_URL = server.url("search/"). POST start takes the search params as
// JSON and answers a search id; GET results?uuid= answers the next batch of result packages.
// The proposals come from search_flights.txt (itineraries of a route, reversed for the way back),
// search_gates.txt (who sells them, at what price factor, with or without baggage) and
// search_airlines.txt; airport names from places.txt, where a name ending in "railway station"
// marks a railway station (the Sapsan trains' stations). A round trip pairs the n-th itinerary out
// with the n-th back. The first poll answers the package of the gates of package 1; the second the
// package of the gates of package 2 (status ready_to_display) and the final package with only the
// search id. A route without itineraries answers the final package at the first poll. Base prices
// are in rubles; on a day that the min prices server (MinPrices) prices, a route's cheapest
// itinerary costs that day's min price and the others as much more as their base prices are. Each
// offer's unified price is in the searched currency, at the rates of currency_rates.txt.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeParseException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class Search {

    public static final String PREFIX = "/search/";

    private static final class Leg {
        final String carrier;
        final int number;
        final String from;
        final String to;
        final int departureMinutes;
        final int duration;

        Leg(String carrier, int number, String from, String to, int departureMinutes, int duration) {
            this.carrier = carrier;
            this.number = number;
            this.from = from;
            this.to = to;
            this.departureMinutes = departureMinutes;
            this.duration = duration;
        }
    }

    private static final class Itinerary {
        final List<Leg> legs;
        final int price;

        Itinerary(List<Leg> legs, int price) {
            this.legs = legs;
            this.price = price;
        }

        Itinerary reversed() {
            List<Leg> back = new ArrayList<>();
            for (int i = legs.size() - 1; i >= 0; i--) {
                Leg leg = legs.get(legs.size() - 1 - i);
                Leg mirror = legs.get(i);
                back.add(new Leg(mirror.carrier, mirror.number + 1, mirror.to, mirror.from, leg.departureMinutes, mirror.duration));
            }
            return new Itinerary(back, price);
        }
    }

    private static final class Gate {
        final String id;
        final String label;
        final double factor;
        final int baggageKg;
        final List<String> carriers;
        final int packageNumber;

        Gate(String[] f) {
            id = f[0];
            label = f[1];
            factor = Double.parseDouble(f[2]);
            baggageKg = Integer.parseInt(f[3]);
            carriers = Arrays.asList(f[4].split("\\s+"));
            packageNumber = Integer.parseInt(f[5]);
        }

        boolean sells(List<Leg> legs) {
            for (Leg leg : legs) {
                if (!carriers.contains("*") && !carriers.contains(leg.carrier)) {
                    return false;
                }
            }
            return true;
        }
    }

    private final Map<String, List<Itinerary>> routes = new HashMap<>();
    private final List<Gate> gates = new ArrayList<>();
    private final Map<String, JsonObject> airlines = new HashMap<>();
    private final Map<String, JsonObject> airports = new HashMap<>();
    private final Map<String, String> cityOfAirport = new HashMap<>();
    private final Map<String, String[]> cities = new HashMap<>();
    private final Map<String, Deque<JsonArray>> searches = new ConcurrentHashMap<>();
    private final Map<String, Double> rubles = new HashMap<>();
    /** Every offer made, by its search id and terms url: its gate, price, proposal, segments and the search's params. */
    private final Map<String, JsonObject> offers = new ConcurrentHashMap<>();

    private final MinPrices minPrices;

    Search(Router router, MinPrices minPrices) {
        this.minPrices = minPrices;
        for (String line : StandInServer.dataLines("search_flights.txt")) {
            if (line.startsWith("#")) continue;
            String[] f = line.split("\\|");
            List<Leg> legs = new ArrayList<>();
            for (String text : f[2].split(",")) {
                String[] l = text.trim().split("\\s+");
                String[] airportPair = l[2].split("-");
                String[] time = l[3].split(":");
                legs.add(new Leg(l[0], Integer.parseInt(l[1]), airportPair[0], airportPair[1],
                        Integer.parseInt(time[0]) * 60 + Integer.parseInt(time[1]), Integer.parseInt(l[4])));
            }
            Itinerary itinerary = new Itinerary(legs, Integer.parseInt(f[3]));
            routes.computeIfAbsent(key(f[0], f[1]), k -> new ArrayList<>()).add(itinerary);
            routes.computeIfAbsent(key(f[1], f[0]), k -> new ArrayList<>()).add(itinerary.reversed());
        }
        for (String line : StandInServer.dataLines("search_gates.txt")) {
            if (!line.startsWith("#")) gates.add(new Gate(line.split("\\|")));
        }
        for (String line : StandInServer.dataLines("search_airlines.txt")) {
            if (line.startsWith("#")) continue;
            String[] f = line.split("\\|");
            JsonObject airline = new JsonObject();
            airline.addProperty("name", f[1]);
            if (!f[2].equals("-")) airline.addProperty("alliance_name", f[2]);
            airline.addProperty("lowcost", f[3].equals("1"));
            airlines.put(f[0], airline);
        }
        for (String line : StandInServer.dataLines("places.txt")) {
            if (line.startsWith("#")) continue;
            String[] f = line.split("\\|", -1);
            if (f[0].equals("city")) {
                cities.put(f[1], f);
            } else if (f[0].equals("airport")) {
                cityOfAirport.put(f[1], f[4]);
                JsonObject airport = new JsonObject();
                airport.addProperty("name", f[2]);
                airport.addProperty("city", f[4]);
                airport.addProperty("country_code", f[5]);
                airport.addProperty("country", f[5]);
                if (f[2].endsWith("railway station")) airport.addProperty("railway_station", true);
                airports.put(f[1], airport);
            }
        }
        for (JsonObject airport : airports.values()) {
            String[] city = cities.get(airport.get("city").getAsString());
            if (city != null) airport.addProperty("city", city[2]);
        }
        for (String line : StandInServer.dataLines("currency_rates.txt")) {
            if (line.startsWith("#")) continue;
            String[] f = line.split("\\|");
            rubles.put(f[0], Double.parseDouble(f[1]));
        }
        router.add("POST", PREFIX + "start", this::start);
        router.add("GET", PREFIX + "results", this::results);
    }

    /** The itinerary's price on the day: the route's cheapest costs the day's min price, if any. */
    private int dayPrice(String[] cities, LocalDate day, List<Itinerary> options, Itinerary itinerary) {
        Integer minPrice = minPrices.oneWayPrice(cities[0], cities[1], day);
        if (minPrice == null) return itinerary.price;
        int cheapest = options.stream().mapToInt(option -> option.price).min().getAsInt();
        return (int) Math.round(itinerary.price * (double) minPrice / cheapest);
    }

    private Reply start(Request request) {
        JsonObject params = request.json();
        if (params == null || !params.has("segments") || params.getAsJsonArray("segments").size() == 0) {
            return Reply.error(400, "search params with segments are required");
        }
        JsonArray segments = params.getAsJsonArray("segments");
        JsonObject passengers = params.has("passengers") ? params.getAsJsonObject("passengers") : new JsonObject();
        int payingPassengers = count(passengers, "adults", 1) + count(passengers, "children", 0);
        int infants = count(passengers, "infants", 0);
        double classFactor = "C".equals(string(params, "tripClass")) ? 3.0 : 1.0;
        String currency = params.has("currency") ? string(params, "currency").toUpperCase(Locale.ENGLISH) : "RUB";
        double rate = rubles.getOrDefault(currency, 1.0);

        List<List<Itinerary>> legsOptions = new ArrayList<>();
        List<String[]> legsCities = new ArrayList<>();
        List<LocalDate> dates = new ArrayList<>();
        JsonArray resultsSegments = new JsonArray();
        for (JsonElement element : segments) {
            JsonObject segment = element.getAsJsonObject();
            String origin = city(string(segment, "origin"));
            String destination = city(string(segment, "destination"));
            try {
                dates.add(LocalDate.parse(string(segment, "date")));
            } catch (DateTimeParseException | NullPointerException e) {
                return Reply.error(400, "segment dates are yyyy-MM-dd");
            }
            legsOptions.add(routes.getOrDefault(key(origin, destination), new ArrayList<>()));
            legsCities.add(new String[] {origin, destination});
            JsonObject resultsSegment = new JsonObject();
            resultsSegment.addProperty("origin", string(segment, "origin"));
            resultsSegment.addProperty("destination", string(segment, "destination"));
            resultsSegment.addProperty("date", string(segment, "date"));
            resultsSegments.add(resultsSegment);
        }
        int count = Integer.MAX_VALUE;
        for (List<Itinerary> options : legsOptions) count = Math.min(count, options.size());

        String searchId = UUID.randomUUID().toString();
        Map<Integer, JsonObject> packages = new LinkedHashMap<>();
        for (int i = 0; i < count; i++) {
            List<List<Leg>> proposalSegments = new ArrayList<>();
            int price = 0;
            for (int leg = 0; leg < legsOptions.size(); leg++) {
                List<Itinerary> options = legsOptions.get(leg);
                proposalSegments.add(options.get(i).legs);
                price += dayPrice(legsCities.get(leg), dates.get(leg), options, options.get(i));
            }
            for (Gate gate : gates) {
                boolean sells = true;
                for (List<Leg> legs : proposalSegments) sells &= gate.sells(legs);
                if (!sells) continue;
                JsonObject data = packages.computeIfAbsent(gate.packageNumber, n -> newPackage(searchId, resultsSegments));
                long rublesPrice = Math.round(price * gate.factor * classFactor * (payingPassengers + infants * 0.1));
                addOffer(data, gate, proposalSegments, dates, rublesPrice, Math.round(rublesPrice / rate), params);
            }
        }
        Deque<JsonArray> batches = new ArrayDeque<>();
        JsonObject last = new JsonObject();
        last.addProperty("search_id", searchId);
        List<JsonObject> withProposals = new ArrayList<>(packages.values());
        if (withProposals.isEmpty()) {
            JsonArray only = new JsonArray();
            only.add(last);
            batches.add(only);
        } else {
            withProposals.get(withProposals.size() - 1).addProperty("status", "ready_to_display");
            for (int i = 0; i < withProposals.size(); i++) {
                JsonArray batch = new JsonArray();
                batch.add(withProposals.get(i));
                if (i == withProposals.size() - 1) batch.add(last);
                batches.add(batch);
            }
        }
        searches.put(searchId, batches);
        JsonObject answer = new JsonObject();
        answer.addProperty("search_id", searchId);
        return Reply.json(200, answer);
    }

    /** The offer of a search by its terms url, or null. */
    JsonObject offer(String searchId, String url) {
        return offers.get(searchId + "/" + url);
    }

    private Reply results(Request request) {
        Deque<JsonArray> batches = searches.get(String.valueOf(request.query("uuid")));
        if (batches == null) {
            return Reply.error(404, "no such search");
        }
        JsonArray batch = batches.poll();
        if (batch == null) {
            return Reply.json(200, new JsonArray());
        }
        return Reply.json(200, batch);
    }

    private JsonObject newPackage(String searchId, JsonArray resultsSegments) {
        JsonObject data = new JsonObject();
        data.addProperty("search_id", searchId);
        data.add("proposals", new JsonArray());
        data.add("airlines", new JsonObject());
        data.add("airports", new JsonObject());
        data.add("gates_info", new JsonObject());
        data.add("segments", resultsSegments);
        JsonObject meta = new JsonObject();
        meta.add("gates", new JsonArray());
        data.add("meta", meta);
        return data;
    }

    /**
     * Adds the gate's offer of the proposal to the package, the proposal itself when it is new there:
     * its own price in rubles, its unified price in the searched currency.
     */
    private void addOffer(JsonObject data, Gate gate, List<List<Leg>> proposalSegments, List<LocalDate> dates, long rublesPrice, long unifiedPrice, JsonObject params) {
        String sign = sign(proposalSegments, dates);
        JsonObject proposal = null;
        for (JsonElement element : data.getAsJsonArray("proposals")) {
            if (element.getAsJsonObject().get("sign").getAsString().equals(sign)) {
                proposal = element.getAsJsonObject();
            }
        }
        if (proposal == null) {
            proposal = proposal(sign, proposalSegments, dates);
            data.getAsJsonArray("proposals").add(proposal);
            for (List<Leg> legs : proposalSegments) {
                for (Leg leg : legs) {
                    if (airlines.containsKey(leg.carrier)) data.getAsJsonObject("airlines").add(leg.carrier, airlines.get(leg.carrier));
                    for (String code : new String[]{leg.from, leg.to}) {
                        if (airports.containsKey(code)) data.getAsJsonObject("airports").add(code, airports.get(code));
                    }
                }
            }
        }
        JsonObject gateTerms = new JsonObject();
        JsonObject terms = new JsonObject();
        terms.addProperty("price", rublesPrice);
        terms.addProperty("currency", "rub");
        terms.addProperty("unified_price", unifiedPrice);
        int url = Math.abs((gate.id + sign).hashCode()) % 100000;
        terms.addProperty("url", url);
        JsonObject offer = new JsonObject();
        offer.addProperty("gate_id", gate.id);
        offer.addProperty("gate_label", gate.label);
        offer.addProperty("price", rublesPrice);
        offer.add("proposal", proposal);
        offer.add("segments", data.getAsJsonArray("segments"));
        offer.add("search_params", params);
        offers.put(data.get("search_id").getAsString() + "/" + url, offer);
        terms.add("baggage_info", baggage(gate, proposalSegments));
        gateTerms.add(gate.id + "_0", terms);
        proposal.getAsJsonObject("xterms").add(gate.id, gateTerms);

        JsonObject gatesInfo = data.getAsJsonObject("gates_info");
        if (!gatesInfo.has(gate.id)) {
            JsonObject info = new JsonObject();
            info.addProperty("label", gate.label);
            info.addProperty("currency_code", "rub");
            info.addProperty("is_airline", gate.carriers.size() == 1 && !gate.carriers.contains("*"));
            gatesInfo.add(gate.id, info);
            JsonObject debug = new JsonObject();
            debug.addProperty("id", gate.id);
            debug.addProperty("count", 0);
            debug.addProperty("good_count", 0);
            data.getAsJsonObject("meta").getAsJsonArray("gates").add(debug);
        }
        for (JsonElement element : data.getAsJsonObject("meta").getAsJsonArray("gates")) {
            JsonObject debug = element.getAsJsonObject();
            if (debug.get("id").getAsString().equals(gate.id)) {
                debug.addProperty("count", debug.get("count").getAsInt() + 1);
                debug.addProperty("good_count", debug.get("good_count").getAsInt() + 1);
            }
        }
    }

    private JsonObject proposal(String sign, List<List<Leg>> proposalSegments, List<LocalDate> dates) {
        JsonObject proposal = new JsonObject();
        proposal.addProperty("sign", sign);
        JsonArray segments = new JsonArray();
        JsonArray durations = new JsonArray();
        JsonArray segmentsAirports = new JsonArray();
        JsonArray segmentsTime = new JsonArray();
        int totalDuration = 0;
        int maxStops = 0;
        int maxStop = 0;
        int minStop = Integer.MAX_VALUE;
        boolean direct = true;
        for (int s = 0; s < proposalSegments.size(); s++) {
            List<Leg> legs = proposalSegments.get(s);
            JsonArray flights = new JsonArray();
            LocalDateTime departure = dates.get(s).atStartOfDay().plusMinutes(legs.get(0).departureMinutes);
            LocalDateTime segmentStart = departure;
            LocalDateTime arrival = departure;
            for (int i = 0; i < legs.size(); i++) {
                Leg leg = legs.get(i);
                if (i > 0) {
                    departure = arrival.toLocalDate().atStartOfDay().plusMinutes(leg.departureMinutes);
                    if (departure.isBefore(arrival)) departure = departure.plusDays(1);
                    int stop = (int) java.time.Duration.between(arrival, departure).toMinutes();
                    maxStop = Math.max(maxStop, stop);
                    minStop = Math.min(minStop, stop);
                }
                arrival = departure.plusMinutes(leg.duration);
                flights.add(flight(leg, departure, arrival));
            }
            JsonObject segment = new JsonObject();
            segment.add("flight", flights);
            segments.add(segment);
            int duration = (int) java.time.Duration.between(segmentStart, arrival).toMinutes();
            durations.add(duration);
            totalDuration += duration;
            JsonArray pair = new JsonArray();
            pair.add(legs.get(0).from);
            pair.add(legs.get(legs.size() - 1).to);
            segmentsAirports.add(pair);
            JsonArray times = new JsonArray();
            times.add(segmentStart.toEpochSecond(ZoneOffset.UTC));
            times.add(arrival.toEpochSecond(ZoneOffset.UTC));
            segmentsTime.add(times);
            maxStops = Math.max(maxStops, legs.size() - 1);
            direct &= legs.size() == 1;
        }
        proposal.add("segment", segments);
        proposal.add("segment_durations", durations);
        proposal.add("segments_airports", segmentsAirports);
        proposal.add("segments_time", segmentsTime);
        proposal.addProperty("total_duration", totalDuration);
        proposal.addProperty("is_direct", direct);
        proposal.addProperty("max_stops", maxStops);
        proposal.addProperty("max_stop_duration", maxStop);
        proposal.addProperty("min_stop_duration", minStop == Integer.MAX_VALUE ? 0 : minStop);
        proposal.addProperty("validating_carrier", proposalSegments.get(0).get(0).carrier);
        proposal.add("xterms", new JsonObject());
        return proposal;
    }

    private static JsonObject flight(Leg leg, LocalDateTime departure, LocalDateTime arrival) {
        JsonObject flight = new JsonObject();
        flight.addProperty("number", String.valueOf(leg.number));
        flight.addProperty("operating_carrier", leg.carrier);
        flight.addProperty("marketing_carrier", leg.carrier);
        flight.addProperty("departure", leg.from);
        flight.addProperty("arrival", leg.to);
        flight.addProperty("departure_date", departure.toLocalDate().toString());
        flight.addProperty("departure_time", String.format(Locale.ROOT, "%02d:%02d", departure.getHour(), departure.getMinute()));
        flight.addProperty("arrival_date", arrival.toLocalDate().toString());
        flight.addProperty("arrival_time", String.format(Locale.ROOT, "%02d:%02d", arrival.getHour(), arrival.getMinute()));
        flight.addProperty("local_departure_timestamp", departure.toEpochSecond(ZoneOffset.UTC));
        flight.addProperty("local_arrival_timestamp", arrival.toEpochSecond(ZoneOffset.UTC));
        flight.addProperty("duration", leg.duration);
        flight.addProperty("aircraft", "Airbus A320");
        flight.addProperty("equipment", "320");
        return flight;
    }

    /** The gate's baggage, the same for the whole proposal, each segment and each flight. */
    private static JsonObject baggage(Gate gate, List<List<Leg>> proposalSegments) {
        JsonObject info = new JsonObject();
        info.addProperty("maxBags", gate.baggageKg > 0 ? 1 : 0);
        info.addProperty("maxBagsKg", gate.baggageKg);
        info.addProperty("bagsType", gate.baggageKg > 0 ? "2" : "1");
        info.addProperty("maxHandbags", 1);
        info.addProperty("maxHandbagsKg", 10);
        info.addProperty("handbagsType", "2");
        JsonArray perSegment = new JsonArray();
        for (List<Leg> legs : proposalSegments) {
            JsonArray perFlight = new JsonArray();
            for (int i = 0; i < legs.size(); i++) perFlight.add(info);
            JsonObject segment = new JsonObject();
            segment.add("baggageInfo", info);
            segment.add("flightsBaggageInfo", perFlight);
            perSegment.add(segment);
        }
        JsonObject proposal = new JsonObject();
        proposal.add("baggageInfo", info);
        proposal.add("proposalSegmentBaggageInfoList", perSegment);
        return proposal;
    }

    private static String sign(List<List<Leg>> proposalSegments, List<LocalDate> dates) {
        StringBuilder text = new StringBuilder();
        for (int s = 0; s < proposalSegments.size(); s++) {
            text.append(dates.get(s));
            for (Leg leg : proposalSegments.get(s)) text.append(leg.carrier).append(leg.number);
        }
        return Integer.toHexString(text.toString().hashCode());
    }

    /** A city code as is, an airport code as its city. */
    private String city(String code) {
        if (code == null) return "";
        String upper = code.toUpperCase(Locale.ROOT);
        return cityOfAirport.containsKey(upper) && !cities.containsKey(upper) ? cityOfAirport.get(upper) : upper;
    }

    private static String key(String origin, String destination) {
        return origin.toUpperCase(Locale.ROOT) + "-" + destination.toUpperCase(Locale.ROOT);
    }

    private static String string(JsonObject object, String name) {
        return object.has(name) && !object.get(name).isJsonNull() ? object.get(name).getAsString() : null;
    }

    private static int count(JsonObject object, String name, int fallback) {
        return object.has(name) ? object.get(name).getAsInt() : fallback;
    }
}
