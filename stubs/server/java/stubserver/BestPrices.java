// Stand-in for the app's best prices server (BestPricesService, the home-screen widget), for tests
// and the start command. Its endpoint sits under PREFIX; the app reaches it with
// NetworkModule.BEST_PRICES_BASE_URL = server.url("best-prices/"). For each city that
// min_prices.txt pairs with the origin it answers the cheapest week-long round trip departing in
// the 60 days from beginning_of_period, priced by MinPrices, with the cities' distance from
// places.txt; cheapest first, at most limit of them.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class BestPrices {

    public static final String PREFIX = "/best-prices/";

    private static final int DAYS_SEARCHED = 60;
    private static final int TRIP_DAYS = 7;

    private final MinPrices minPrices;
    private final Places places;
    private final List<String[]> pairs = new ArrayList<>();

    BestPrices(Router router, MinPrices minPrices, Places places) {
        this.minPrices = minPrices;
        this.places = places;
        for (String line : StandInServer.dataLines("min_prices.txt")) {
            pairs.add(line.split("\\s+"));
        }
        router.add("GET", PREFIX + "best_prices", this::bestPrices);
    }

    /**
     * The cities that min_prices.txt pairs with the origin.
     */
    List<String> destinations(String origin) {
        List<String> destinations = new ArrayList<>();
        for (String[] pair : pairs) {
            if (pair[0].equalsIgnoreCase(origin)) {
                destinations.add(pair[1]);
            } else if (pair[1].equalsIgnoreCase(origin)) {
                destinations.add(pair[0]);
            }
        }
        return destinations;
    }

    private Reply bestPrices(Request request) {
        String origin = request.query("origin");
        LocalDate beginning;
        int limit;
        try {
            beginning = LocalDate.parse(String.valueOf(request.query("beginning_of_period")));
            limit = Integer.parseInt(String.valueOf(request.query("limit")));
        } catch (DateTimeParseException | NumberFormatException e) {
            return Reply.error(400, "beginning_of_period is yyyy-MM-dd, limit a number");
        }
        if (origin == null) {
            return Reply.error(400, "origin is required");
        }
        JsonArray answer = new JsonArray();
        cheapestTrips(origin, beginning).stream().limit(limit).forEach(answer::add);
        return Reply.json(200, answer);
    }

    /** For each city paired with the origin, its cheapest trip (as cheapestTrip); cheapest first. */
    List<JsonObject> cheapestTrips(String origin, LocalDate beginning) {
        List<JsonObject> items = new ArrayList<>();
        for (String destination : destinations(origin)) {
            JsonObject item = cheapestTrip(origin, destination, beginning, DAYS_SEARCHED);
            if (item != null) {
                items.add(item);
            }
        }
        items.sort(Comparator.comparingInt(item -> item.get("value").getAsInt()));
        return items;
    }

    /**
     * The cheapest week-long round trip departing in the days from beginning, or null.
     */
    JsonObject cheapestTrip(String origin, String destination, LocalDate beginning, int days) {
        JsonObject best = null;
        for (int d = 0; d < days; d++) {
            LocalDate depart = beginning.plusDays(d);
            LocalDate back = depart.plusDays(TRIP_DAYS);
            Integer there = minPrices.oneWayPrice(origin, destination, depart);
            Integer backPrice = minPrices.oneWayPrice(destination, origin, back);
            if (there == null || backPrice == null) {
                continue;
            }
            if (best == null || there + backPrice < best.get("value").getAsInt()) {
                best = new JsonObject();
                best.addProperty("destination", destination);
                best.addProperty("depart_date", depart.toString());
                best.addProperty("return_date", back.toString());
                best.addProperty("value", there + backPrice);
            }
        }
        Integer distance = places.distanceKm(origin, destination);
        if (best != null && distance != null) {
            best.addProperty("distance", distance);
        }
        return best;
    }
}
