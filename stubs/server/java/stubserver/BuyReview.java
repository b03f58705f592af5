// Stand-in for the after-buy review server (BuyReviewApi.Service), for tests and the start command.
// Its endpoint sits under PREFIX; the app reaches it with NetworkModule.AFTER_BUY_BASE_URL =
// server.url("after-buy/"). POST buy_reviews.json takes a review (gate_id and text) and keeps it;
// a review without text is refused.
package stubserver;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BuyReview {

    public static final String PREFIX = "/after-buy/";

    private final List<JsonObject> reviews = new CopyOnWriteArrayList<>();

    BuyReview(Router router) {
        router.add("POST", PREFIX + "buy_reviews.json", this::review);
    }

    /** The reviews received, oldest first. */
    public List<JsonObject> reviews() {
        return reviews;
    }

    private Reply review(Request request) {
        JsonObject review = request.json();
        if (review == null || !review.has("text") || review.get("text").getAsString().trim().isEmpty()) {
            return Reply.error(400, "a review needs its text");
        }
        reviews.add(review);
        return Reply.empty(201);
    }
}
