// Stand-in for the app's price map server (PriceMapService, the explore tab), for tests and the
// start command. Its endpoints sit under PREFIX; the app reaches them with
// NetworkModule.PRICE_MAP_BASE_URL = server.url("price-map/"). directions answers, for each city
// that min_prices.txt pairs with the origin, the cheapest week-long round trip of the next 60 days;
// direction_prices answers the cheapest such trip of each of the next eight weeks to one city. The
// trips are priced by MinPrices, through BestPrices.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;

public final class PriceMap {

    public static final String PREFIX = "/price-map/";

    private static final int WEEKS = 8;

    private final BestPrices bestPrices;

    PriceMap(Router router, BestPrices bestPrices) {
        this.bestPrices = bestPrices;
        router.add("GET", PREFIX + "directions", this::directions);
        router.add("GET", PREFIX + "direction_prices", this::directionPrices);
    }

    private Reply directions(Request request) {
        String origin = request.query("origin_iata");
        if (origin == null) {
            return Reply.error(400, "origin_iata is required");
        }
        JsonArray answer = new JsonArray();
        bestPrices.cheapestTrips(origin, LocalDate.now().plusDays(1)).forEach(answer::add);
        return Reply.json(200, answer);
    }

    private Reply directionPrices(Request request) {
        String origin = request.query("origin_iata");
        String destination = request.query("destination_iata");
        if (origin == null || destination == null) {
            return Reply.error(400, "origin_iata and destination_iata are required");
        }
        JsonArray answer = new JsonArray();
        for (int week = 0; week < WEEKS; week++) {
            JsonObject item = bestPrices.cheapestTrip(origin, destination, LocalDate.now().plusDays(1 + 7 * week), 7);
            if (item != null) {
                answer.add(item);
            }
        }
        return Reply.json(200, answer);
    }
}
