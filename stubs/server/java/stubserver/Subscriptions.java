// Stand-in for the app's price subscriptions server (SubscriptionsService), for tests and the
// start command. Its endpoints sit under PREFIX; the app reaches them with
// NetworkModule.SUBSCRIPTIONS_BASE_URL = server.url("subscriptions/"). It keeps, for each push id,
// the directions and tickets followed, and each install's settings: a direction's price is the
// round trip's price that MinPrices gives for its dates (none when a day has no flight); a ticket
// keeps the price it was followed at. A request without a push id is refused.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class Subscriptions {

    public static final String PREFIX = "/subscriptions/";

    private final MinPrices minPrices;
    private final Map<String, JsonObject> directions = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> tickets = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> settings = new ConcurrentHashMap<>();

    Subscriptions(Router router, MinPrices minPrices) {
        this.minPrices = minPrices;
        router.add("POST", PREFIX + "directions", this::subscribeDirection);
        router.add("DELETE", PREFIX + "directions/{id}", request -> remove(directions, request));
        router.add("POST", PREFIX + "tickets", this::subscribeTicket);
        router.add("DELETE", PREFIX + "tickets/{id}", request -> remove(tickets, request));
        router.add("PUT", PREFIX + "settings", this::updateSettings);
    }

    /**
     * The directions followed now, by their ids.
     */
    public Map<String, JsonObject> directions() {
        return directions;
    }

    /**
     * The tickets followed now, by their ids.
     */
    public Map<String, JsonObject> tickets() {
        return tickets;
    }

    private Reply subscribeDirection(Request request) {
        JsonObject params = request.json();
        if (missing(params, "push_id") || missing(params, "origin") || missing(params, "destination") || missing(params, "depart_date")) {
            return Reply.error(400, "push_id, origin, destination and depart_date are required");
        }
        String origin = params.get("origin").getAsString();
        String destination = params.get("destination").getAsString();
        Integer price;
        try {
            price = minPrices.oneWayPrice(origin, destination, LocalDate.parse(params.get("depart_date").getAsString()));
            if (price != null && !missing(params, "return_date")) {
                Integer back = minPrices.oneWayPrice(destination, origin, LocalDate.parse(params.get("return_date").getAsString()));
                price = back == null ? null : price + back;
            }
        } catch (DateTimeParseException e) {
            return Reply.error(400, "dates are yyyy-MM-dd");
        }
        String id = UUID.randomUUID().toString();
        directions.put(id, params);
        JsonObject answer = new JsonObject();
        answer.addProperty("id", id);
        answer.addProperty("price", price);
        return Reply.json(200, answer);
    }

    private Reply subscribeTicket(Request request) {
        JsonObject params = request.json();
        if (missing(params, "push_id") || missing(params, "sign") || missing(params, "price")) {
            return Reply.error(400, "push_id, sign and price are required");
        }
        String id = UUID.randomUUID().toString();
        tickets.put(id, params);
        JsonObject answer = new JsonObject();
        answer.addProperty("id", id);
        return Reply.json(200, answer);
    }

    private Reply remove(Map<String, JsonObject> subscriptions, Request request) {
        return subscriptions.remove(request.param("id")) == null
            ? Reply.error(404, "no such subscription") : Reply.empty(204);
    }

    private Reply updateSettings(Request request) {
        JsonObject params = request.json();
        if (missing(params, "push_id")) {
            return Reply.error(400, "push_id is required");
        }
        settings.put(params.get("push_id").getAsString(), params);
        return Reply.empty(204);
    }

    private static boolean missing(JsonObject params, String name) {
        JsonElement value = params == null ? null : params.get(name);
        return value == null || value.isJsonNull() || value.getAsString().isEmpty();
    }
}
