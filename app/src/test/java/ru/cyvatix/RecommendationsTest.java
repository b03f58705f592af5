/*
 * Checks that a first launch, with no search stored, fills the search form from the server's
 * search recommendation. The test waits until the server has recorded a successful request to a
 * path ending in /search_recommendations. It then learns the server's reply by sending the same
 * body again through answer, which relies on the server answering the same body the same way. The
 * form's places and dates, and the price that the app keeps in shared preferences, are compared
 * with that reply.
 */
package ru.cyvatix;

import android.app.Application;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import ru.cyvatix.repositories.iatasfetcher.IatasFetcherRepository;
import ru.cyvatix.ui.activity.MainActivity;
import stubserver.Request;
import stubserver.StandInServer;

import static org.junit.Assert.assertEquals;
import static ru.cyvatix.AppLauncher.await;

/**
 * The search recommendations: the first start, whose search form has nothing saved, asks the
 * server for a trip and the form shows it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class RecommendationsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        server = AppLauncher.startServer();
    }

    @After
    public void stop() {
        AppLauncher.destroyAll();
        server.stop();
    }

    @Test
    public void firstLaunchShowsTheRecommendedTrip() throws Exception {
        activity = AppLauncher.launch().get();
        // A status of 200 means the server answered the app's request; only then is its reply
        // worth comparing.
        await(() -> recommendationRequest() != null && recommendationRequest().status() == 200);
        // The trip sits under search_options_recommendation, with the outbound segment first and
        // the return second.
        JsonObject recommendation = answer(recommendationRequest()).getAsJsonObject("search_options_recommendation");
        JsonArray segments = recommendation.getAsJsonArray("segments");
        JsonObject there = segments.get(0).getAsJsonObject();
        JsonObject back = segments.get(1).getAsJsonObject();

        // Places end with the segment's code in parentheses, so only that suffix is compared; the
        // dates must match as text.
        await(() -> text(R.id.departurePlace).endsWith("(" + there.get("origin").getAsString() + ")")
            && text(R.id.arrivalPlace).endsWith("(" + there.get("destination").getAsString() + ")")
            && text(R.id.departDate).equals(there.get("date").getAsString())
            && text(R.id.returnDate).equals(back.get("date").getAsString()));
        // The recommended price must also be kept under the repository's preference key; the
        // default 0 stands for nothing stored.
        assertEquals(recommendation.get("price").getAsLong(), PreferenceManager.getDefaultSharedPreferences(app)
            .getLong(IatasFetcherRepository.SHARED_PREF_RECOMMENDATION_PRICE, 0));
    }

    /**
     * The first recorded request to the recommendations path, or null before the app has made one,
     * so await can poll it.
     */
    private Request recommendationRequest() {
        return server.requests().stream().filter(r -> r.path().endsWith("/search_recommendations"))
            .findFirst().orElse(null);
    }

    /** The server's answer to the same request. */
    private JsonObject answer(Request request) throws Exception {
        // Posts the recorded body as JSON to the same path on the server and parses the reply with
        // Gson; the method is fixed to POST.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url(request.path())).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(request.body().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, JsonObject.class);
        }
    }

    private String text(int id) {
        TextView view = activity.findViewById(id);
        // Returns an empty string for a missing view, so await can poll it before the form is
        // shown.
        return view == null ? "" : view.getText().toString();
    }
}
