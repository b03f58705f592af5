// Stand-in for the flight API's bookings (BookingsService), for tests and the start command; at the
// root of the flight API. The user is the one whose JWT comes in "Authorization: Bearer". The
// probable bookings of a user are the bookings made on the gates' pages (Buy) whose click came with
// the user's JWT and that the user has neither approved nor rejected; each has its click's id.
// Approving one makes it a booking of the user; bookings can also be created (POST /bookings with
// a booking) and deleted. A booking: id, booked_at, trip_class, adults, children, infants, the
// searched segments and the ticket (gate_id, gate_label, price, currency).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class Bookings {

    private final Buy buy;
    private final AtomicInteger ids = new AtomicInteger(5000);
    /** By JWT: the ids of the probable bookings approved or rejected. */
    private final Map<String, Set<String>> decided = new HashMap<>();
    /** By JWT: the user's bookings. */
    private final Map<String, List<JsonObject>> bookings = new HashMap<>();

    Bookings(Router router, Buy buy) {
        this.buy = buy;
        router.add("GET", "/bookings", this::list);
        router.add("POST", "/bookings", this::create);
        router.add("DELETE", "/bookings/{id}", this::delete);
        router.add("GET", "/bookings/probable", this::probable);
        router.add("POST", "/bookings/probable/{id}/approve", request -> decide(request, true));
        router.add("POST", "/bookings/probable/{id}/reject", request -> decide(request, false));
    }

    private synchronized Reply list(Request request) {
        String jwt = jwt(request);
        if (jwt == null) return Reply.error(401, "not signed in");
        return Reply.json(200, array(bookingsOf(jwt)));
    }

    private synchronized Reply create(Request request) {
        String jwt = jwt(request);
        if (jwt == null) return Reply.error(401, "not signed in");
        JsonObject booking = request.json();
        if (booking == null) return Reply.error(400, "a booking is required");
        if (!booking.has("id") || booking.get("id").getAsString().isEmpty()) {
            booking.addProperty("id", String.valueOf(ids.incrementAndGet()));
        }
        bookingsOf(jwt).add(booking);
        return Reply.json(200, booking);
    }

    private synchronized Reply delete(Request request) {
        String jwt = jwt(request);
        if (jwt == null) return Reply.error(401, "not signed in");
        String id = request.param("id");
        if (!bookingsOf(jwt).removeIf(booking -> booking.get("id").getAsString().equals(id))) {
            return Reply.error(404, "no such booking");
        }
        return Reply.empty(200);
    }

    private synchronized Reply probable(Request request) {
        String jwt = jwt(request);
        if (jwt == null) return Reply.error(401, "not signed in");
        return Reply.json(200, array(probableOf(jwt)));
    }

    private synchronized Reply decide(Request request, boolean approve) {
        String jwt = jwt(request);
        if (jwt == null) return Reply.error(401, "not signed in");
        String id = request.param("id");
        for (JsonObject booking : probableOf(jwt)) {
            if (booking.get("id").getAsString().equals(id)) {
                decided.computeIfAbsent(jwt, k -> new HashSet<>()).add(id);
                if (approve) bookingsOf(jwt).add(booking);
                return Reply.empty(200);
            }
        }
        return Reply.error(404, "no such probable booking");
    }

    private List<JsonObject> bookingsOf(String jwt) {
        return bookings.computeIfAbsent(jwt, k -> new ArrayList<>());
    }

    /** The bookings made after the user's clicks, not yet approved or rejected. */
    private List<JsonObject> probableOf(String jwt) {
        Set<String> done = decided.getOrDefault(jwt, new HashSet<>());
        List<JsonObject> probable = new ArrayList<>();
        for (JsonObject made : buy.bookings()) {
            JsonObject click = made.getAsJsonObject("click");
            if (click.has("jwt") && click.get("jwt").getAsString().equals(jwt)
                    && !done.contains(click.get("click_id").getAsString())) {
                probable.add(booking(made));
            }
        }
        return probable;
    }

    /** A booking made on a gate's page, as the API sends it. */
    private static JsonObject booking(JsonObject made) {
        JsonObject click = made.getAsJsonObject("click");
        JsonObject offer = click.getAsJsonObject("offer");
        JsonObject params = offer.getAsJsonObject("search_params");
        JsonObject passengers = params.has("passengers") ? params.getAsJsonObject("passengers") : new JsonObject();
        JsonObject booking = new JsonObject();
        booking.addProperty("id", click.get("click_id").getAsString());
        booking.addProperty("booked_at",
                Instant.parse(made.get("booked_at").getAsString()).truncatedTo(ChronoUnit.SECONDS).toString());
        booking.addProperty("trip_class", params.has("tripClass") ? params.get("tripClass").getAsString() : "Y");
        booking.addProperty("adults", passengers.has("adults") ? passengers.get("adults").getAsInt() : 1);
        booking.addProperty("children", passengers.has("children") ? passengers.get("children").getAsInt() : 0);
        booking.addProperty("infants", passengers.has("infants") ? passengers.get("infants").getAsInt() : 0);
        booking.add("segments", offer.get("segments"));
        JsonObject ticket = new JsonObject();
        ticket.addProperty("gate_id", offer.get("gate_id").getAsString());
        ticket.addProperty("gate_label", offer.get("gate_label").getAsString());
        ticket.addProperty("price", offer.get("price").getAsLong());
        ticket.addProperty("currency", "rub");
        booking.add("ticket", ticket);
        return booking;
    }

    private static JsonArray array(List<JsonObject> bookings) {
        JsonArray array = new JsonArray();
        bookings.forEach(array::add);
        return array;
    }

    private static String jwt(Request request) {
        String header = request.header("Authorization");
        return header == null ? null : header.replaceFirst("^Bearer ", "");
    }
}
