/*
 * Checks the explore tab and the direction screen from a launch with a saved origin. The tests
 * save search params before launch through launchWithOrigin, so the app starts with that origin.
 * The first test lists the cheapest trips from the origin, opens the top one, checks its offers
 * and its month-by-month price calendar, and matches an offer's price to the cheapest ticket in
 * that search's results. The second reaches the same list from the destination picker's anywhere
 * row. The helper rows renders each row of a list as "title value".
 */
package ru.cyvatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.cyvatix.AppLauncher.await;
import static ru.cyvatix.AppLauncher.click;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.cyvatix.base.R;
import ru.cyvatix.core.search.params.Passengers;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.core.search.params.Segment;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.DirectionFragment;
import ru.cyvatix.screen.results.ResultsFragment;
import ru.cyvatix.ui.activity.MainActivity;
import stubserver.StandInServer;

/**
 * The explore tab from the app's start: the cheapest trips from the price map's city, a city's
 * direction with its offers of the coming weeks (priced in the chosen currency, as the results
 * price the same trip) and its calendar of prices, month by month; an
 * offer starts its search.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ExploreTest {

    private StandInServer server;
    /**
     * Set by launchWithOrigin and read by the helpers rows and text.
     */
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
    public void exploreShowsDirectionsAndADirectionsOffersAndCalendar() throws Exception {
        launchWithOrigin("MOW");
        // The currency is chosen before explore opens, so every price below is in euros.
        AppLauncher.pickCurrency(activity, "EUR");
        click(activity.findViewById(R.id.tabExplore));
        // The directions are loaded once all four of the server's trips are listed.
        await(() -> rows(R.id.rvExploreDirections).size() == 4);
        assertEquals("Cheapest trips from Moscow", text(R.id.tvExploreTitle));
        // The server's trips, cheapest first.
        List<String> directions = rows(R.id.rvExploreDirections);
        assertTrue(directions.get(0).startsWith("Kazan ") && directions.get(1).startsWith("Saint Petersburg ")
                && directions.get(2).startsWith("Sochi ") && directions.get(3).startsWith("Istanbul "));

        click(((RecyclerView) activity.findViewById(R.id.rvExploreDirections)).getChildAt(0));
        await(() -> AppComponent.Companion.get().appRouter().currentScreen() instanceof DirectionFragment
                && rows(R.id.rvDirectionOffers).size() > 0 && rows(R.id.rvCalendarPrices).size() > 0);
        assertEquals("Moscow – Kazan", text(R.id.tvDirectionTitle));
        assertEquals(8, rows(R.id.rvDirectionOffers).size());
        // Exactly one day in the calendar is marked as the cheapest.
        assertEquals(1, rows(R.id.rvCalendarPrices).stream().filter(row -> row.endsWith(", cheapest")).count());
        // The month title is kept, so the wait below can tell when the next month has loaded.
        String month = text(R.id.tvCalendarMonth);
        click(activity.findViewById(R.id.btnNextMonth));
        await(() -> !text(R.id.tvCalendarMonth).equals(month) && rows(R.id.rvCalendarPrices).size() > 0);
        String monthName = text(R.id.tvCalendarMonth).split(" ")[0];
        // Every calendar row's second word must be the month name, that is, the first word of the
        // new month title.
        assertTrue(rows(R.id.rvCalendarPrices).stream().allMatch(row -> row.split(" ")[1].equals(monthName)));

        // A trip costs in the results what it costs here, in the chosen currency.
        String trip = rows(R.id.rvDirectionOffers).get(0);
        assertTrue(trip, trip.endsWith(" €"));
        click(((RecyclerView) activity.findViewById(R.id.rvDirectionOffers)).getChildAt(0));
        await(() -> AppComponent.Companion.get().appRouter().currentScreen() instanceof ResultsFragment
                && activity.findViewById(R.id.resultsList) != null
                && ((RecyclerView) activity.findViewById(R.id.resultsList)).getChildCount() == 2);
        // cheapestTicket reads the results' cheapest price, so the offer row must end with a space
        // and that same price text.
        assertTrue(trip + " in the results: " + AppLauncher.cheapestTicket(activity), trip.endsWith(" " + AppLauncher.cheapestTicket(activity)));
    }

    @Test
    public void destinationPickersAnywhereExploresTheTripsFromTheFormsOrigin() throws Exception {
        launchWithOrigin("LED");
        click(activity.findViewById(R.id.arrivalPlace));
        await(() -> activity.findViewById(R.id.tvAnywhereOrigin) != null);
        View row = activity.findViewById(R.id.tvAnywhereOrigin);
        // The view with this id sits inside the anywhere row; the loop climbs to the list's direct
        // child, the row itself, which is what takes the click.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        click(row);
        // Three trips from the form's origin, not the four of the first test's origin.
        await(() -> rows(R.id.rvExploreDirections).size() == 3);
        assertEquals("Cheapest trips from Saint Petersburg", text(R.id.tvExploreTitle));
    }

    private void launchWithOrigin(String origin) throws InterruptedException {
        Segment segment = new Segment();
        segment.setOrigin(origin);
        // A destination is set only to make the params complete; the tests depend on the origin
        // alone.
        segment.setDestination("IST");
        AppComponent.Companion.get().searchParamsStorage().saveSearchParams(new SearchParams.Builder()
                .addSegment(segment).passengers(new Passengers(1, 0, 0)).tripClass("Y").build());
        activity = AppLauncher.launch().get();
    }

    private List<String> rows(int listId) {
        RecyclerView list = activity.findViewById(listId);
        List<String> rows = new ArrayList<>();
        // An absent list gives an empty list, so size checks in awaits keep polling.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // All three lists use the same title and value ids, so this helper serves directions,
            // offers and calendar rows alike.
            rows.add(((TextView) row.findViewById(R.id.tvExplorePriceTitle)).getText() + " " + ((TextView) row.findViewById(R.id.tvExplorePriceValue)).getText());
        }
        return rows;
    }

    private String text(int id) {
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }
}
