// Stand-in for the flight API's search history (HistoryService), for tests and the start command.
// Its endpoints sit at the root of the flight API (the developer setting force_host =
// server.baseUrl()). Each user's items are kept in memory, keyed by the Authorization header the
// request carries; a request without one is answered 401. Every stored item gets a server id.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class History {

    private final Map<String, List<JsonObject>> items = new HashMap<>();
    private long lastId;

    History(Router router) {
        router.add("GET", "/history", this::load)
            .add("POST", "/history", this::add)
            .add("PUT", "/history", this::update)
            .add("DELETE", "/history/{id}", this::delete);
    }

    /** The items stored for the user of an Authorization header, in order. */
    public synchronized List<JsonObject> items(String authorization) {
        return new ArrayList<>(itemsOf(authorization));
    }

    private synchronized Reply load(Request request) {
        String user = request.header("Authorization");
        if (user == null) {
            return Reply.error(401, "Authorization header is required");
        }
        JsonArray reply = new JsonArray();
        for (JsonObject item : itemsOf(user)) {
            reply.add(item);
        }
        return Reply.json(200, reply);
    }

    /** Body {"history_search": item}; answers the new item's id under info.history_search. */
    private synchronized Reply add(Request request) {
        String user = request.header("Authorization");
        if (user == null) {
            return Reply.error(401, "Authorization header is required");
        }
        JsonObject body = request.json();
        if (body == null || !isObject(body.get("history_search"))) {
            return Reply.error(400, "history_search is required");
        }
        JsonObject item = stored(body.getAsJsonObject("history_search"));
        itemsOf(user).add(item);

        JsonObject historySearch = new JsonObject();
        historySearch.addProperty("id", item.get("id").getAsLong());
        JsonObject info = new JsonObject();
        info.add("history_search", historySearch);
        JsonObject reply = new JsonObject();
        reply.addProperty("message", "created");
        reply.add("info", info);
        return Reply.json(201, reply);
    }

    /**
     * Body {"user": {"history_searches": [items]}}: merged into the user's items, an item with the
     * id of a stored one in its place, one without an id added with a new id.
     */
    private synchronized Reply update(Request request) {
        String user = request.header("Authorization");
        if (user == null) {
            return Reply.error(401, "Authorization header is required");
        }
        JsonObject body = request.json();
        JsonElement searches = body == null || !isObject(body.get("user"))
                ? null : body.getAsJsonObject("user").get("history_searches");
        if (searches == null || !searches.isJsonArray()) {
            return Reply.error(400, "user.history_searches is required");
        }
        List<JsonObject> merged = new ArrayList<>();
        for (JsonElement item : searches.getAsJsonArray()) {
            if (!isObject(item)) {
                return Reply.error(400, "each history search must be an object");
            }
            merged.add(stored(item.getAsJsonObject()));
        }
        for (JsonObject item : merged) {
            itemsOf(user).removeIf(known -> known.get("id").equals(item.get("id")));
            itemsOf(user).add(item);
        }
        return Reply.empty(200);
    }

    private synchronized Reply delete(Request request) {
        String user = request.header("Authorization");
        if (user == null) {
            return Reply.error(401, "Authorization header is required");
        }
        for (Iterator<JsonObject> it = itemsOf(user).iterator(); it.hasNext(); ) {
            if (it.next().get("id").getAsString().equals(request.param("id"))) {
                it.remove();
                return Reply.empty(200);
            }
        }
        return Reply.error(404, "no history search " + request.param("id"));
    }

    private List<JsonObject> itemsOf(String user) {
        return items.computeIfAbsent(user, u -> new ArrayList<>());
    }

    /** A copy of the item that keeps its id, or gets a new one when it has none. */
    private JsonObject stored(JsonObject item) {
        JsonObject copy = item.deepCopy();
        JsonElement id = copy.get("id");
        if (id == null || id.isJsonNull()) {
            copy.addProperty("id", ++lastId);
        }
        return copy;
    }

    private static boolean isObject(JsonElement element) {
        return element != null && element.isJsonObject();
    }
}
