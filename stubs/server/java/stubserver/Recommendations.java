// Stand-in for the app's mobile intelligence server (MobileIntelligenceApi), for tests and the
// start command. Its endpoint sits under PREFIX; the app reaches it with
// NetworkModule.MOBILE_INTELLIGENCE_BASE_URL = server.url("mobile-intelligence/"). The search
// recommendation for a client is the cheapest week-long round trip from the city of the request's
// address (default_city.txt) departing within 60 days from tomorrow, as BestPrices finds it.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.List;

public final class Recommendations {

    public static final String PREFIX = "/mobile-intelligence/";

    private final BestPrices bestPrices;

    Recommendations(Router router, BestPrices bestPrices) {
        this.bestPrices = bestPrices;
        router.add("POST", PREFIX + "search_recommendations", this::searchRecommendations);
    }

    /** An empty object when no trip from the city has prices. */
    private Reply searchRecommendations(Request request) {
        JsonObject body = request.json();
        if (body == null || !body.has("client_info")) {
            return Reply.error(400, "client_info is required");
        }
        String origin = Places.defaultCity();
        List<JsonObject> trips = bestPrices.cheapestTrips(origin, LocalDate.now().plusDays(1));
        JsonObject answer = new JsonObject();
        if (trips.isEmpty()) {
            return Reply.json(200, answer);
        }
        JsonObject trip = trips.get(0);
        String destination = trip.get("destination").getAsString();
        JsonArray segments = new JsonArray();
        segments.add(segment(origin, destination, trip.get("depart_date").getAsString()));
        segments.add(segment(destination, origin, trip.get("return_date").getAsString()));
        JsonObject recommendation = new JsonObject();
        recommendation.add("segments", segments);
        recommendation.addProperty("price", trip.get("value").getAsInt());
        answer.add("search_options_recommendation", recommendation);
        return Reply.json(200, answer);
    }

    private static JsonObject segment(String origin, String destination, String date) {
        JsonObject segment = new JsonObject();
        segment.addProperty("origin", origin);
        segment.addProperty("destination", destination);
        segment.addProperty("date", date);
        return segment;
    }
}
