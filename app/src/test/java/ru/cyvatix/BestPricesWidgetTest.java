package ru.cyvatix;

import android.app.Application;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.screen.airportselector.autocomplete_airport.view.SelectAirportFragment;
import ru.cyvatix.ui.activity.MainActivity;
import ru.cyvatix.ui.appwidget.BestPricesViewsService;
import ru.cyvatix.ui.appwidget.BestPricesWidgetProvider;
import stubserver.Request;
import stubserver.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.cyvatix.AppLauncher.await;
import static ru.cyvatix.AppLauncher.click;

/**
 * The best-prices home-screen widget: added through the app-widget host, it lists the best prices
 * from the origin that settings give, in the chosen currency (euros, then rubles), refreshes after
 * its update interval, and its chosen item opens the search form with that trip, which the search
 * prices the same; its header's buttons open the settings and the origin picker.
 */
@RunWith(RobolectricTestRunner.class)
// The widget's classes read the clock through System.currentTimeMillis, which follows the looper's
// clock only in instrumented code.
@Config(qualifiers = "w360dp-h2000dp", instrumentedPackages = "ru.cyvatix.ui.appwidget")
public class BestPricesWidgetTest {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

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
    public void widgetListsBestPricesRefreshesAndOpensTheChosenTrip() throws Exception {
        AppLauncher.pickCurrency(AppLauncher.launch().get(), "EUR");
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        ShadowAppWidgetManager host = shadowOf(widgets);
        // The host binds a new widget of the app's provider, which draws it in onUpdate.
        int widgetId = host.createWidget(BestPricesWidgetProvider.class, R.layout.best_prices_widget_layout);
        assertEquals("Moscow", this.<TextView>widgetView(host, widgetId, R.id.tv_origin).getText().toString());

        // The host's list asks the views service for its rows; the first load fetches the prices.
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.setupService(BestPricesViewsService.class)
            .onGetViewFactory(new Intent(app, BestPricesViewsService.class));
        rows.onCreate();
        rows.onDataSetChanged();
        await(() -> bestPricesRequests() == 1
            && widgetView(host, widgetId, R.id.lv_best_prices).getVisibility() == View.VISIBLE);
        Request request = lastBestPricesRequest();
        assertEquals("MOW", request.query("origin"));
        rows.onDataSetChanged();

        Map<String, JsonObject> answer = answer(request);
        assertEquals(3, rows.getCount());
        JsonObject chosen = null;
        String chosenPrice = null;
        for (int i = 0; i < rows.getCount(); i++) {
            View row = rows.getViewAt(i).apply(app, new FrameLayout(app));
            String destination = ((TextView) row.findViewById(R.id.tv_destination)).getText().toString();
            String code = destination.substring(destination.indexOf('(') + 1, destination.length() - 1);
            assertTrue(destination + " is in the server's answer", answer.containsKey(code));
            if (i == 0) {
                chosen = answer.get(code);
                chosenPrice = ((TextView) row.findViewById(R.id.price)).getText().toString();
            }
        }

        // After the update interval the host updates the widget, which loads the prices anew (the
        // count so far holds the test's own request for the answer).
        long fetched = bestPricesRequests();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(updatePeriodMillis() + 1000));
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            .setComponent(new ComponentName(app, BestPricesWidgetProvider.class))
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {widgetId}));
        shadowOf(Looper.getMainLooper()).idle();
        rows.onDataSetChanged();
        await(() -> bestPricesRequests() == fetched + 1
            && widgetView(host, widgetId, R.id.lv_best_prices).getVisibility() == View.VISIBLE);
        rows.onDataSetChanged();
        assertEquals(3, rows.getCount());

        // Tapping the first row sends the list's template intent filled in with that row's item.
        Intent fillIn = fillInIntent(rows.getViewAt(0));
        assertNotNull(fillIn);
        PendingIntent template = (PendingIntent) widgetView(host, widgetId, R.id.lv_best_prices).getTag();
        template.send(app, 0, fillIn);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());

        MainActivity activity = AppLauncher.start(opened).get();
        JsonObject trip = chosen;
        String code = trip.get("destination").getAsString();
        await(() -> text(activity, R.id.departurePlace).equals("Moscow (MOW)")
            && text(activity, R.id.arrivalPlace).endsWith("(" + code + ")")
            && text(activity, R.id.departDate).equals(trip.get("depart_date").getAsString())
            && text(activity, R.id.returnDate).equals(trip.get("return_date").getAsString()));

        // The trip costs in the results what the widget says, in the chosen currency.
        assertTrue(chosenPrice, chosenPrice.endsWith(" €"));
        click(activity.findViewById(R.id.searchButton));
        await(() -> activity.findViewById(R.id.resultsList) != null
            && ((RecyclerView) activity.findViewById(R.id.resultsList)).getChildCount() > 0);
        assertEquals(chosenPrice, AppLauncher.cheapestTicket(activity));

        // In rubles, the servers' own currency, as well.
        AppLauncher.pickCurrency(activity, "RUB");
        String rubles = ((TextView) rows.getViewAt(0).apply(app, new FrameLayout(app)).findViewById(R.id.price)).getText().toString();
        MainActivity again = AppLauncher.start(opened).get();
        await(() -> text(again, R.id.departDate).equals(trip.get("depart_date").getAsString()));
        click(again.findViewById(R.id.searchButton));
        await(() -> again.findViewById(R.id.resultsList) != null
            && ((RecyclerView) again.findViewById(R.id.resultsList)).getChildCount() > 0);
        assertEquals(rubles, AppLauncher.cheapestTicket(again));
    }

    @Test
    public void theHeadersButtonsOpenTheSettingsAndTheOriginPicker() throws Exception {
        ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(app));
        int widgetId = host.createWidget(BestPricesWidgetProvider.class, R.layout.best_prices_widget_layout);

        MainActivity settings = open(widgetView(host, widgetId, R.id.settings));
        await(() -> settings.findViewById(R.id.settingsWidgetOriginValue) != null);

        MainActivity origin = open(widgetView(host, widgetId, R.id.tv_origin));
        await(() -> AppComponent.Companion.get().appRouter().currentOverlay() instanceof SelectAirportFragment
            && origin.findViewById(R.id.settingsWidgetOriginValue) != null);
    }

    /**
     * Taps the widget's button (shown and enabled on the home screen, whose views have no window
     * here) and starts the activity that its intent names.
     */
    private MainActivity open(View button) throws InterruptedException {
        for (View shown = button; shown != null; shown = shown.getParent() instanceof View ? (View) shown.getParent() : null) {
            assertEquals(View.VISIBLE, shown.getVisibility());
        }
        assertTrue(button.isEnabled());
        assertTrue(button.performClick());
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        return AppLauncher.start(opened).get();
    }

    private <T extends View> T widgetView(ShadowAppWidgetManager host, int widgetId, int id) {
        return host.getViewFor(widgetId).findViewById(id);
    }

    private long bestPricesRequests() {
        return server.requests().stream().filter(r -> r.path().endsWith("/best_prices")).count();
    }

    private Request lastBestPricesRequest() {
        return server.requests().stream().filter(r -> r.path().endsWith("/best_prices"))
            .reduce((first, second) -> second).orElse(null);
    }

    /** The server's answer to the request, by destination. */
    private Map<String, JsonObject> answer(Request request) throws Exception {
        URL url = new URL(server.url(request.path() + "?origin=" + request.query("origin")
            + "&beginning_of_period=" + request.query("beginning_of_period") + "&limit=" + request.query("limit")));
        JsonArray items;
        try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            items = new Gson().fromJson(reader, JsonArray.class);
        }
        Map<String, JsonObject> byDestination = new HashMap<>();
        for (JsonElement item : items) {
            byDestination.put(item.getAsJsonObject().get("destination").getAsString(), item.getAsJsonObject());
        }
        return byDestination;
    }

    private long updatePeriodMillis() throws Exception {
        XmlResourceParser info = app.getResources().getXml(R.xml.best_prices_widget_info);
        while (info.next() != XmlPullParser.START_TAG) {
        }
        long period = info.getAttributeIntValue(ANDROID_NS, "updatePeriodMillis", 0);
        assertTrue(period > 0);
        return period;
    }

    /** The intent that the row's click fills the list's template with (the host reads it so). */
    private static Intent fillInIntent(RemoteViews row) throws ReflectiveOperationException {
        Field actions = RemoteViews.class.getDeclaredField("mActions");
        actions.setAccessible(true);
        for (Object action : (List<?>) actions.get(row)) {
            for (Class<?> type = action.getClass(); type != null; type = type.getSuperclass()) {
                try {
                    Field response = type.getDeclaredField("mResponse");
                    response.setAccessible(true);
                    Field fill = response.getType().getDeclaredField("mFillIntent");
                    fill.setAccessible(true);
                    return (Intent) fill.get(response.get(action));
                } catch (NoSuchFieldException e) {
                    // not a click action
                }
            }
        }
        return null;
    }

    private static String text(MainActivity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }
}
