// Stand-in for the flight API's buy clicks and for the agencies' booking pages, for tests and the
// start command. GET /searches/{search_id}/clicks/{url_id}.json answers, for an offer that Search
// made, the booking page of its gate on this server as a URL template, with <SIGNATURE>,
// <SEARCH_INFO> and <SEARCH_DATE> for the app to fill in; the click is kept with the JWT that came
// with it. The page, GET /gates/{gate}/book, is a passenger form. Posting the form (what a
// browser does on its submit) books the clicked offer for the passengers named: the booking is kept
// with its click, and a confirmation page answers.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class Buy {

    private final Search search;
    private final AtomicInteger clickIds = new AtomicInteger(1000);
    private final Map<String, JsonObject> clicks = new LinkedHashMap<>();
    private final List<JsonObject> bookings = new CopyOnWriteArrayList<>();

    Buy(Router router, Search search) {
        this.search = search;
        router.add("GET", "/searches/{search_id}/clicks/{url_id}", this::click);
        router.add("GET", "/gates/{gate}/book", this::page);
        router.add("POST", "/gates/{gate}/book", this::book);
    }

    /** The bookings made on the gates' pages, in order: the click (offer, JWT) and the passengers. */
    public List<JsonObject> bookings() {
        return new ArrayList<>(bookings);
    }

    private Reply click(Request request) {
        String urlId = request.param("url_id").replaceFirst("\\.json$", "");
        JsonObject offer = search.offer(request.param("search_id"), urlId);
        if (offer == null) {
            return Reply.error(404, "no such offer");
        }
        String clickId = String.valueOf(clickIds.incrementAndGet());
        JsonObject click = new JsonObject();
        click.addProperty("click_id", clickId);
        click.add("offer", offer);
        String authorization = request.header("Authorization");
        if (authorization != null) click.addProperty("jwt", authorization.replaceFirst("^Bearer ", ""));
        synchronized (clicks) {
            clicks.put(clickId, click);
        }
        String gate = offer.get("gate_id").getAsString();
        JsonObject answer = new JsonObject();
        answer.addProperty("url", "http://" + request.header("Host") + "/gates/" + gate + "/book?click_id=" + clickId
                + "&signature=<SIGNATURE>&search=<SEARCH_INFO>&date=<SEARCH_DATE>");
        answer.addProperty("gate_id", gate);
        answer.addProperty("click_id", clickId);
        return Reply.json(200, answer);
    }

    private Reply page(Request request) {
        JsonObject click = click(request.query("click_id"));
        if (click == null) {
            return Reply.html(404, "<html><body><h1>Offer not found</h1></body></html>");
        }
        JsonObject offer = click.getAsJsonObject("offer");
        return Reply.html(200, "<html><body><h1>" + offer.get("gate_label").getAsString() + "</h1>"
                + "<p>" + offer.get("price").getAsLong() + " RUB</p>"
                + "<form method=\"post\" action=\"/gates/" + request.param("gate") + "/book\">"
                + "<input type=\"hidden\" name=\"click_id\" value=\"" + request.query("click_id") + "\">"
                + "<input name=\"last_name\"><input name=\"first_name\"><input name=\"document_number\">"
                + "<button type=\"submit\">Book</button></form></body></html>");
    }

    private Reply book(Request request) {
        Map<String, List<String>> form = form(request.body());
        JsonObject click = click(first(form, "click_id"));
        if (click == null || first(form, "last_name").isEmpty()) {
            return Reply.html(400, "<html><body><h1>Please fill in the passenger</h1></body></html>");
        }
        JsonObject booking = new JsonObject();
        booking.add("click", click);
        booking.addProperty("booked_at", Instant.now().toString());
        JsonArray passengers = new JsonArray();
        List<String> lastNames = form.get("last_name");
        for (int i = 0; i < lastNames.size(); i++) {
            JsonObject passenger = new JsonObject();
            passenger.addProperty("last_name", lastNames.get(i));
            passenger.addProperty("first_name", at(form.get("first_name"), i));
            passengers.add(passenger);
        }
        booking.add("passengers", passengers);
        bookings.add(booking);
        return Reply.html(200, "<html><body><h1>Booking confirmed</h1><p>Order "
                + click.get("click_id").getAsString() + "</p></body></html>");
    }

    private JsonObject click(String clickId) {
        synchronized (clicks) {
            return clickId == null ? null : clicks.get(clickId);
        }
    }

    private static Map<String, List<String>> form(String body) {
        Map<String, List<String>> form = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            form.computeIfAbsent(key, k -> new ArrayList<>()).add(eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return form;
    }

    private static String first(Map<String, List<String>> form, String name) {
        return at(form.get(name), 0);
    }

    private static String at(List<String> values, int index) {
        return values == null || index >= values.size() ? "" : values.get(index);
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8.name());
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
