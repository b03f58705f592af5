/*
 * Runs the whole app in Robolectric and walks one ticket end to end. The test saves search params,
 * launches MainActivity and taps search. It then picks the result that departs at 06:10, opens its
 * details, checks the flight rows and agency gates, and opens the second flight's info sheet.
 * Last, it rebuilds the activity and checks that the sheet comes back. The helpers read the shared
 * activity field, so that field must be reassigned whenever the controller is replaced.
 */
package ru.cyvatix;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import ru.cyvatix.core.search.params.Passengers;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.core.search.params.Segment;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.screen.flightinfo.FlightInfoFragment;
import ru.cyvatix.screen.ticketdetails.TicketDetailsFragment;
import ru.cyvatix.ui.activity.MainActivity;
import ru.cyvatix.utils.DateUtils;
import stubserver.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static ru.cyvatix.AppLauncher.await;
import static ru.cyvatix.AppLauncher.click;

/**
 * A ticket of the results against the stand-in search server: the UTair itinerary from Moscow to
 * Saint Petersburg through Kazan (two flights, the cheapest, at the day's min price), sold by
 * Cyvatix Tickets (all carriers, at that price) and Sky Agent (6% more); Aeroflot sells only
 * Aeroflot's. A flight's info comes back when the system rebuilds the screen from its saved state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class TicketDetailsTest {

    /**
     * Started in start() and stopped in stop(), so each test gets its own server.
     */
    private StandInServer server;
    /**
     * Replaced on launch and on rebuild, and activity must be updated with it, because modal()
     * reads activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        // The server starts before any launch, so the search started in searchFor reaches it.
        server = AppLauncher.startServer();
        // Prices in rubles: the hotel part makes an unset currency dollars.
        AppComponent.Companion.get().appPreferences().getCurrency().set("rub");
    }

    @After
    public void stop() {
        // Runs after a failing test too, so the activities are destroyed before the server goes
        // down.
        AppLauncher.destroyAll();
        server.stop();
    }

    @Test
    public void resultOpensItsTicketWithFlightsAndAgenciesAndAFlightsInfo() throws Exception {
        searchFor("MOW", "LED");
        View row = null;
        // Keeps the last row whose segments begin at 06:10; if none matches, row stays null and
        // the next assertion fails.
        for (View candidate : children(activity.findViewById(R.id.resultsList))) {
            if (text(candidate, R.id.ticketSegments).startsWith("06:10")) row = candidate;
        }
        assertNotNull(row);
        // The price is read before the click, so the buy buttons can later be compared with the
        // result's own price.
        String price = text(row, R.id.ticketPrice);
        click(row);

        // Three children means two flight rows plus the agency block; the tall screen set in
        // @Config lets the RecyclerView attach every row, so the count is reached.
        await(() -> screen() instanceof TicketDetailsFragment && details() != null && details().getChildCount() == 3);
        List<View> rows = children(details());
        assertEquals("UTair UT 361", text(rows.get(0), R.id.tvFlightAirline));
        assertEquals("06:10 VKO Moscow – 07:45 KZN Kazan", text(rows.get(0), R.id.tvFlightRoute));
        assertEquals("UTair UT 472", text(rows.get(1), R.id.tvFlightAirline));
        assertEquals("Buy for " + price, ((TextView) activity.findViewById(R.id.btnBuy)).getText().toString());

        // The agencies: the baggage switch, then the gates cheapest first, each with its price.
        List<View> agencies = children(rows.get(2));
        // Index 0 is the baggage switch, so the gates start at index 1.
        assertEquals(3, agencies.size());
        assertEquals(Arrays.asList("Cyvatix Tickets", "Sky Agent"),
                Arrays.asList(text(agencies.get(1), R.id.tvTitle), text(agencies.get(2), R.id.tvTitle)));
        assertEquals("Buy for " + price, buyText(agencies.get(1)));
        assertEquals("No baggage", texts(agencies.get(1).findViewById(R.id.termsInfo)).get(0));
        // Both sides keep only their digits: for example, a price whose digits are 10000 gives
        // Math.round(10000 × 1.06) = 10600, which must equal the second gate's digits.
        assertEquals(String.valueOf(Math.round(Long.parseLong(price.replaceAll("\\D", "")) * 1.06)),
                buyText(agencies.get(2)).replaceAll("\\D", ""));
        assertEquals("Baggage 1 × 23 kg", texts(agencies.get(2).findViewById(R.id.termsInfo)).get(0));

        click(rows.get(1));
        // The wait includes the visibility check because texts() returns nothing for a hidden
        // view.
        await(() -> modal() instanceof FlightInfoFragment && modal().getView() != null
                && modal().requireView().findViewById(R.id.flightInfo).getVisibility() == View.VISIBLE);
        List<String> info = texts(modal().requireView().findViewById(R.id.flightInfo));
        assertEquals(Arrays.asList(
                "UTair",
                "Flight: UT 472",
                "Aircraft: Airbus A320"), info.subList(0, 3));
        // Only the start and end of the text are fixed, the part between them is not checked, and
        // the first argument shows the actual text if the check fails.
        assertTrue(info.get(3), info.get(3).startsWith("Departure: 10:40, ") && info.get(3).endsWith("(KZN), Kazan"));
        assertTrue(info.get(4), info.get(4).startsWith("Arrival: 12:50, ") && info.get(4).endsWith("(LED), Saint Petersburg"));
        assertEquals(Arrays.asList("Duration: 2 h 10 min", "Class: Economy"), info.subList(5, 7));

        // The system ends the app in the background, then rebuilds the screen from its saved state.
        controller = AppLauncher.rebuild(controller);
        activity = controller.get();
        await(() -> modal() instanceof FlightInfoFragment && modal().getView() != null
                && texts(modal().requireView().findViewById(R.id.flightInfo)).contains("Flight: UT 472"));
    }

    private void searchFor(String origin, String destination) throws InterruptedException {
        // The params are saved before launch, so the launched screen already holds them.
        Segment segment = new Segment();
        segment.setOrigin(origin);
        segment.setDestination(destination);
        segment.setDate(DateUtils.getNextWeekdaysPlusDays(Calendar.MONDAY, 7));
        AppComponent.Companion.get().searchParamsStorage().saveSearchParams(new SearchParams.Builder()
                .addSegment(segment).passengers(new Passengers(1, 0, 0)).tripClass("Y").build());
        controller = AppLauncher.launch();
        activity = controller.get();
        await(() -> activity.findViewById(R.id.searchButton) != null);
        click(activity.findViewById(R.id.searchButton));
        // The wait ends only once exactly five results are laid out.
        await(() -> activity.findViewById(R.id.resultsList) != null
                && ((ViewGroup) activity.findViewById(R.id.resultsList)).getChildCount() == 5);
    }

    private Fragment screen() {
        return AppComponent.Companion.get().appRouter().currentScreen();
    }

    private RecyclerView details() {
        View view = screen().getView();
        // Returns null until the fragment's view exists, so the await at the click can poll
        // without a NullPointerException.
        return view == null ? null : view.findViewById(R.id.rvTicketDetails);
    }

    private Fragment modal() {
        // The bottom sheet's container id comes from the navigation library's resources, not the
        // app's.
        return activity.getSupportFragmentManager().findFragmentById(com.ixdelia.navigation.R.id.bottomSheetContent);
    }

    private static String buyText(View gate) {
        List<String> texts = texts(gate.findViewById(R.id.termsInfo));
        // The buy text is the last visible text in the gate's terms.
        return texts.get(texts.size() - 1);
    }

    private static List<View> children(View view) {
        List<View> children = new ArrayList<>();
        // Only direct children are listed; a view that is not a ViewGroup fails on this cast.
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            children.add(group.getChildAt(i));
        }
        return children;
    }

    /**
     * The texts of the shown text views inside the view, in their order.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden view (INVISIBLE or GONE) contributes nothing, and neither does its whole
        // subtree, so the result matches what is on screen, depth first.
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (View child : children(view)) {
                texts.addAll(texts(child));
            }
        }
        return texts;
    }

    private static String text(View view, int id) {
        // A missing id gives null here, and the getText call then throws a NullPointerException.
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
