package ru.cyvatix;

import android.os.Looper;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import ru.cyvatix.core.search.params.Passengers;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.core.search.params.Segment;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.NetworkModule;
import ru.cyvatix.repositories.statistics.StatsPrefsRepository;
import ru.cyvatix.screen.filters.ui.FiltersFragment;
import ru.cyvatix.screen.filters.ui.airports.picker.AirportFiltersPickerFragment;
import ru.cyvatix.screen.filters.ui.sorting.picker.SortingPickerFragmentOld;
import ru.cyvatix.ui.activity.MainActivity;
import ru.cyvatix.ui.dialogs.apprate.RateDialog;
import ru.cyvatix.ui.views.EmptyView;
import ru.cyvatix.utils.DateUtils;
import stubserver.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.cyvatix.AppLauncher.await;
import static ru.cyvatix.AppLauncher.click;

/**
 * A flight search from the form against the stand-in search server: the results, their orders,
 * their filters, a search that finds nothing, and the rating dialog after enough searches. The
 * server knows five itineraries from Moscow to Saint Petersburg: three direct (07:30, 12:15 and
 * 19:45), one through Kazan (06:10) and one through Yekaterinburg (08:00); three from Moscow to
 * Sochi (direct at 09:05 and 15:40, through Kazan at 05:50); and nothing from Saint Petersburg to
 * Kazan.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class SearchResultsTest {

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
    public void searchFromTheFormShowsTheResults() throws Exception {
        // Waits for all five MOW–LED itineraries.
        searchFor("MOW", "LED");

        assertEquals("Moscow – Saint Petersburg", text(R.id.resultsTitle));
        assertEquals(5, rows().size());
        assertEquals("Tickets found: 5", text(R.id.ticketsFiltered));
        assertTrue(server.requests().stream().anyMatch(request -> request.path().startsWith("/search/")));
        // Prices compare as numbers, so "by price" means numeric order, not text order.
        List<Long> prices = prices();
        List<Long> sorted = new ArrayList<>(prices);
        sorted.sort(null);
        assertEquals("by price at first", sorted, prices);
    }

    @Test
    public void resultsAreSortedByTheChosenOrder() throws Exception {
        searchFor("MOW", "LED");

        sortBy("DURATION");
        List<String> departures = departures();
        // Only rows 2 to 4 of the duration order are pinned, by their departure times.
        assertEquals(Arrays.asList("12:15", "06:10", "08:00"), departures.subList(2, 5));
        sortBy("DEPARTURE");
        // Ascending departure time across all five itineraries.
        assertEquals(Arrays.asList("06:10", "07:30", "08:00", "12:15", "19:45"), departures());
        sortBy("ARRIVAL");
        // Ordered by arrival, so the departures listed are not in ascending order.
        assertEquals(Arrays.asList("07:30", "06:10", "12:15", "08:00", "19:45"), departures());
        sortBy("PRICE");
        List<Long> sorted = new ArrayList<>(prices());
        sorted.sort(null);
        assertEquals(sorted, prices());
        // The button's label names the order in effect.
        assertEquals("Sort: Price", text(R.id.sortButton));
    }

    /**
     * A taller screen than the class's, so the filter sheet and all five result rows are laid out
     * at once.
     */
    @Test
    @Config(qualifiers = "w360dp-h4000dp")
    public void resultsAreFilteredByStopsTimeBaggageAndAirportsAndTheFiltersReset() throws Exception {
        searchFor("MOW", "LED");
        click(activity.findViewById(R.id.filterButton));
        await(() -> overlay() instanceof FiltersFragment && inOverlay("stops_0") != null);

        // Direct only leaves 07:30, 12:15 and 19:45; they are sorted before comparing because the
        // list's order isn't what is checked here.
        click(inOverlay("stops_0"));
        awaitResults(3);
        assertEquals(Arrays.asList("07:30", "12:15", "19:45"), sorted(departures()));
        // Filters combine: direct and daytime leave only 12:15.
        click(inOverlay("day"));
        awaitResults(1);
        assertEquals("12:15", departures().get(0));
        assertEquals("Tickets found: 1", text(R.id.ticketsFiltered));
        click(overlay().requireView().findViewById(R.id.btnReset));
        awaitResults(5);

        // Only one agency includes baggage, and it doesn't sell Ural Airlines' tickets.
        click(findText(overlay().requireView(), "Baggage included"));
        awaitResults(4);
        assertFalse(departures().contains("08:00"));
        click(overlay().requireView().findViewById(R.id.btnReset));
        awaitResults(5);

        click(overlay().requireView().findViewById(R.id.airportsFilterRow));
        await(() -> overlay() instanceof AirportFiltersPickerFragment && findText(overlay().requireView(), "VKO") != null);
        // The label itself may not take taps, so its clickable ancestor is tapped.
        click(clickable(findText(overlay().requireView(), "VKO")));
        // The airport filter alone leaves 06:10 and 12:15.
        awaitResults(2);
        assertEquals(Arrays.asList("06:10", "12:15"), sorted(departures()));
        // Apply in the airports picker goes back to the filters, and Apply there closes the
        // overlay with the airport filter still on.
        click(overlay().requireView().findViewById(R.id.btnApply));
        await(() -> overlay() instanceof FiltersFragment);
        click(overlay().requireView().findViewById(R.id.btnApply));
        await(() -> overlay() == null);

        // The side menu resets them too.
        assertTrue(activity.findViewById(R.id.resetFilters).isEnabled());
        click(activity.findViewById(R.id.resetFilters));
        awaitResults(5);
        // With every filter cleared, the side menu's reset is turned off.
        assertFalse(activity.findViewById(R.id.resetFilters).isEnabled());
    }

    @Test
    public void eveningDeparturesAreTheEveningsEvenWhenNoFlightLeavesThen() throws Exception {
        startSearch("MOW", "AER");
        // Three Sochi results, so the five-row searchFor can't be used.
        awaitResults(3);
        click(activity.findViewById(R.id.filterButton));
        await(() -> overlay() instanceof FiltersFragment && inOverlay("stops_0") != null);

        click(inOverlay("stops_0"));
        awaitResults(2);
        // The direct Sochi flights leave at 09:05 and 15:40, so the evening filter must leave none
        // while still being selectable.
        click(inOverlay("evening"));
        await(() -> text(R.id.ticketsFiltered).equals("Tickets found: 0"));
        assertTrue(rows().isEmpty());
    }

    @Test
    public void backFromATicketKeepsTheSearchAndItsFilters() throws Exception {
        searchFor("MOW", "LED");
        click(activity.findViewById(R.id.filterButton));
        await(() -> overlay() instanceof FiltersFragment && inOverlay("stops_0") != null);
        click(inOverlay("stops_0"));
        // Back closes the filters without Apply, yet the direct-only filter still holds three
        // rows.
        back();
        await(() -> overlay() == null && rows().size() == 3);

        click(rows().get(0));
        // A tapped row opens the ticket, which replaces the results list.
        await(() -> activity.findViewById(R.id.resultsList) == null);
        back();
        awaitResults(3);
        AppLauncher.idleFor(Duration.ofMillis(300));
        assertEquals(3, rows().size());
        // Coming back from the ticket didn't count as a second search.
        assertEquals(1, AppComponent.Companion.get().statsPrefsRepository().getSearchesCount());
    }

    @Test
    public void appliedFiltersComeBackForTheNextSearchOfTheDirection() throws Exception {
        searchFor("MOW", "LED");
        click(activity.findViewById(R.id.filterButton));
        await(() -> overlay() instanceof FiltersFragment && inOverlay("stops_0") != null);
        click(inOverlay("stops_0"));
        click(overlay().requireView().findViewById(R.id.btnApply));
        await(() -> overlay() == null && rows().size() == 3);

        // Same idle as back(), then back without the trailing idle, to leave the results for the
        // form.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        activity.onBackPressed();
        await(() -> activity.findViewById(R.id.resultsList) == null);
        // A new search in the same direction, with the form unchanged.
        click(activity.findViewById(R.id.searchButton));
        // The filters table gives the direct-only filter back when the results come.
        awaitResults(3);
        assertTrue(activity.findViewById(R.id.resetFilters).isEnabled());
    }

    @Test
    public void failedSearchSaysSo() throws Exception {
        // Static, and set before the launch so the app's search client is built with it; this test
        // expects the search to fail.
        NetworkModule.SEARCH_BASE_URL = server.url("no-search/");
        startSearch("MOW", "LED");

        await(() -> "The search failed. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(rows().isEmpty());
    }

    @Test
    public void searchThatFindsNothingShowsTheEmptyViewWhoseButtonSearchesAgain() throws Exception {
        startSearch("LED", "KZN");

        await(() -> activity.findViewById(R.id.resultsEmptyView) != null
                && activity.findViewById(R.id.resultsEmptyView).getVisibility() == View.VISIBLE);
        EmptyView empty = activity.findViewById(R.id.resultsEmptyView);
        assertEquals("No tickets found", empty.tvTitle.getText().toString());
        assertEquals("Saint Petersburg – Kazan", text(R.id.resultsTitle));
        assertTrue(rows().isEmpty());
        // One start request so far, from the form.
        assertEquals(1, searchStarts());

        click(empty.button);
        // The empty view's button sends a second start, and with nothing found the empty view
        // shows again.
        await(() -> searchStarts() == 2 && empty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void ratingDialogAppearsAtTheSecondStartAfterFiveSearchesAndATicketLookedAt() throws Exception {
        StatsPrefsRepository prefs = AppComponent.Companion.get().statsPrefsRepository();
        // The app was started once before and left.
        AppLauncher.launch().get().onBackPressed();
        // The first search, and one ticket opened from it.
        searchFor("MOW", "LED");
        click(rows().get(0));
        await(() -> activity.findViewById(R.id.resultsList) == null);
        back();
        awaitResults(5);
        // Searches two to five: before each, the dialog must still be absent; it is expected once
        // the fifth has run.
        for (int search = 2; search <= 5; search++) {
            assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("rate_dialog"));
            back();
            await(() -> activity.findViewById(R.id.resultsList) == null);
            click(activity.findViewById(R.id.searchButton));
            awaitResults(5);
        }
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("rate_dialog") instanceof RateDialog);
        assertEquals(5, prefs.getSearchesCount());
        // A show time above zero means the dialog's showing was recorded.
        assertTrue("the next time is a week on", prefs.getLastRateDialogShowTime() > 0);
    }

    private void searchFor(String origin, String destination) throws InterruptedException {
        startSearch(origin, destination);
        awaitResults(5);
    }

    private void startSearch(String origin, String destination) throws InterruptedException {
        Segment segment = new Segment();
        segment.setOrigin(origin);
        segment.setDestination(destination);
        // A date seven days past the coming Monday; the same string is expected in the form's date
        // field.
        segment.setDate(DateUtils.getNextWeekdaysPlusDays(Calendar.MONDAY, 7));
        AppComponent.Companion.get().searchParamsStorage().saveSearchParams(new SearchParams.Builder()
                .addSegment(segment).passengers(new Passengers(1, 0, 0)).tripClass("Y").build());
        activity = AppLauncher.launch().get();
        // The date matching means the stored params are loaded, so the search uses them.
        await(() -> activity.findViewById(R.id.searchButton) != null && text(R.id.departDate).equals(segment.getDate()));
        click(activity.findViewById(R.id.searchButton));
    }

    private void back() throws InterruptedException {
        // Runs main-thread work scheduled within 600 ms before back, then a short idle after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        activity.onBackPressed();
        AppLauncher.idleFor(Duration.ofMillis(50));
    }

    private long searchStarts() {
        // Counts every start request by path prefix, whatever its status.
        return server.requests().stream().filter(request -> request.path().startsWith("/search/start")).count();
    }

    private void awaitResults(int count) throws InterruptedException {
        // An exact count: the wait runs until the list exists with exactly that many rows.
        await(() -> activity.findViewById(R.id.resultsList) != null && rows().size() == count);
    }

    private void sortBy(String type) throws InterruptedException {
        click(activity.findViewById(R.id.sortButton));
        await(() -> modal() instanceof SortingPickerFragmentOld && modal().getView() != null);
        click(modal().requireView().findViewWithTag(type));
        await(() -> !AppComponent.Companion.get().appRouter().isModalBottomSheetOpen());
        AppLauncher.idleFor(Duration.ofMillis(300));
    }

    private List<View> rows() {
        RecyclerView list = activity.findViewById(R.id.resultsList);
        List<View> rows = new ArrayList<>();
        // An absent list gives an empty list, so callers can wait on sizes without null checks.
        if (list == null) return rows;
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private List<Long> prices() {
        List<Long> prices = new ArrayList<>();
        for (View row : rows()) {
            // Strips every non-digit, so "1 234 €" becomes 1234.
            prices.add(Long.parseLong(((TextView) row.findViewById(R.id.ticketPrice)).getText().toString().replaceAll("\\D", "")));
        }
        return prices;
    }

    /**
     * The departure time of each row, from its segment line "07:30 SVO – 08:55 LED, direct".
     */
    private List<String> departures() {
        List<String> departures = new ArrayList<>();
        for (View row : rows()) {
            // From "07:30 SVO – 08:55 LED, direct" the first five characters give "07:30".
            departures.add(((TextView) row.findViewById(R.id.ticketSegments)).getText().toString().substring(0, 5));
        }
        return departures;
    }

    private Fragment overlay() {
        return AppComponent.Companion.get().appRouter().currentOverlay();
    }

    private View inOverlay(String tag) {
        Fragment overlay = overlay();
        // Null while no overlay is open or its view isn't created yet, so it can be polled from
        // the start.
        return overlay == null || overlay.getView() == null ? null : overlay.requireView().findViewWithTag(tag);
    }

    /**
     * The view itself, or the row around it that takes the taps.
     */
    private static View clickable(View view) {
        // Climbs parents until it reaches a view with a click listener, starting with the view
        // itself.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static List<String> sorted(List<String> values) {
        List<String> sorted = new ArrayList<>(values);
        // Natural string order; zero-padded "HH:mm" times sort chronologically, so "06:10" comes
        // before "12:15".
        sorted.sort(null);
        return sorted;
    }

    private static View findText(View view, String prefix) {
        // Depth-first, in child order; the first TextView whose text starts with the prefix wins,
        // otherwise null.
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(prefix)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), prefix);
                if (found != null) return found;
            }
        }
        return null;
    }

    private Fragment modal() {
        // The sort picker is shown here as a modal sheet, not as an overlay.
        return activity.getSupportFragmentManager().findFragmentById(com.ixdelia.navigation.R.id.bottomSheetContent);
    }

    private String text(int id) {
        TextView view = activity.findViewById(id);
        // An absent view reads as the empty string.
        return view == null ? "" : view.getText().toString();
    }
}
