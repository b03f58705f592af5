package ru.cyvatix;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import ru.cyvatix.core.search.params.Passengers;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.core.search.params.Segment;
import ru.cyvatix.db.objects.HistoryDbModel;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.repositories.searching.SearchParamsStorage;
import ru.cyvatix.screen.airportselector.autocomplete_airport.view.SelectAirportFragment;
import ru.cyvatix.screen.auth.LoginFragment;
import ru.cyvatix.screen.calendar.view.CalendarPickerFragment;
import ru.cyvatix.screen.searchform.passtripclass.view.PassengersAndTripClassFragment;
import ru.cyvatix.ui.activity.MainActivity;
import ru.cyvatix.utils.DateUtils;
import stubserver.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static ru.cyvatix.AppLauncher.await;

/**
 * The search form from the app's start: places from the airport selector, dates from the
 * calendar, passengers, the open-jaw form, the form's checks, the search history (a signed-in
 * user's on the server too) and a turn of the device, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class SearchFormTest {

    /**
     * Robolectric's application, used only to reach the default SharedPreferences where the form
     * writes its state.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;
    /**
     * Set by launch, by startSearch-like flows and again after a configuration change; every view
     * helper reads it, so it must point at the live activity.
     */
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        // A new server per test, so the request log and server-side history each test counts begin
        // with that test.
        server = AppLauncher.startServer();
    }

    @After
    public void stop() {
        // Activities are torn down first, then the server they talk to.
        AppLauncher.destroyAll();
        server.stop();
    }

    @Test
    public void originAndDestinationAreChosenByTypingPartOfAName() throws Exception {
        launch();
        pickPlace(R.id.departurePlace, "mos", "MOW");
        pickPlace(R.id.arrivalPlace, "lon", "LON");

        // Fields show a place as its name followed by its code in parentheses.
        await(() -> text(R.id.departurePlace).equals("Moscow (MOW)") && text(R.id.arrivalPlace).equals("London (LON)"));
        assertEquals("MOW", prefs().getString(SearchParamsStorage.SIMPLE_SEARCH_PARAM_ORIGIN_NAME, null));
        assertEquals("LON", prefs().getString(SearchParamsStorage.SIMPLE_SEARCH_PARAM_DESTINATION_NAME, null));
        // The selector keeps its picks comma-separated under "select_airport", newest first: LON
        // was picked after MOW, so the value begins "LON,MOW".
        assertTrue("the picked places are the selector's history", prefs().getString("select_airport", "").startsWith("LON,MOW"));
    }

    @Test
    public void selectorAddsTheServersPlacesToTheOfflineOnes() throws Exception {
        launch();
        click(R.id.departurePlace);
        type("mos");
        // Moscow is in the offline database; Mostar only on the server.
        await(() -> rowWithCode("MOW") != null && rowWithCode("OMO") != null);
        // Proof that the server was asked as well as the offline database.
        assertTrue(server.requests().stream().anyMatch(request -> request.path().startsWith("/places/autocomplete")));
    }

    @Test
    public void datesArePickedInTheCalendarWithMinPrices() throws Exception {
        // Stored before launch so the form opens with both places already filled.
        storage().saveIatas("MOW", "LED");
        launch();
        // Euros, so the price read from the calendar later matches the " €" suffix asserted on the
        // cheapest ticket.
        AppLauncher.pickCurrency(activity, "EUR");
        click(R.id.tabSearch);
        await(() -> activity.findViewById(R.id.departDate) != null);
        // The same string is the calendar day's view tag, the field's text and the stored
        // preference value, so all three compare directly.
        String date = DateUtils.getNextWeekdaysPlusDays(java.util.Calendar.MONDAY, 7);

        click(R.id.departDate);
        // The months' prices come one after another: the day's shows once its month's are in.
        await(() -> overlay() instanceof CalendarPickerFragment && !dayPrice(date).isEmpty());
        assertTrue(server.requests().stream().anyMatch(request -> request.path().contains("prices")));
        // Read before the tap, since choosing a day closes the calendar.
        String price = dayPrice(date);
        click(overlay().requireView().findViewWithTag(date));

        await(() -> overlay() == null && text(R.id.departDate).equals(date));
        assertEquals(date, prefs().getString(SearchParamsStorage.SIMPLE_SEARCH_PARAM_DEPART_DATE, null));
        // The day's min price, in the chosen currency, is what the day's cheapest ticket costs.
        click(R.id.searchButton);
        await(() -> activity.findViewById(R.id.resultsList) != null
                && ((RecyclerView) activity.findViewById(R.id.resultsList)).getChildCount() == 5);
        // Everything except digits, spaces and the euro sign is stripped, so the ticket's
        // formatted price compares with the calendar's number plus " €".
        assertEquals(price + " €", AppLauncher.cheapestTicket(activity).replaceAll("[^0-9 €]", ""));
    }

    @Test
    public void passengersAndTripClassAreSet() throws Exception {
        launch();
        click(R.id.passengersView);
        await(() -> modal() instanceof PassengersAndTripClassFragment);
        // From the single default adult: two adults, one infant, business class, which the label
        // reports as 3 passengers.
        clickInModal(R.id.adultsPlus);
        clickInModal(R.id.infantsPlus);
        clickInModal(R.id.tripClassBusiness);
        clickInModal(R.id.passengersDone);

        await(() -> !AppComponent.Companion.get().appRouter().isModalBottomSheetOpen()
                && text(R.id.passengersView).equals("3 passengers, Business"));
        // Passengers is built as adults, children, infants, matching the clicks here and the
        // Passengers(1, 0, 0) of a lone adult; business is stored as "C".
        assertEquals(new Passengers(2, 0, 1), storage().loadPassengers());
        assertEquals("C", storage().loadTripClass());
    }

    @Test
    public void passengerCountsStayWithinTheirLimits() throws Exception {
        launch();
        click(R.id.passengersView);
        await(() -> modal() instanceof PassengersAndTripClassFragment);
        // One adult can't be taken away, and infants can't outnumber adults.
        clickInModal(R.id.adultsMinus);
        clickInModal(R.id.infantsPlus);
        clickInModal(R.id.infantsPlus);
        for (int i = 0; i < 10; i++) {
            clickInModal(R.id.childrenPlus);
        }
        // Traced: minus on 1 adult leaves 1; the second infant press is refused with 1 adult; ten
        // children presses stop at 7.
        assertEquals("1", textInModal(R.id.adultsCount));
        assertEquals("1", textInModal(R.id.infantsCount));
        assertEquals("7", textInModal(R.id.childrenCount));
    }

    @Test
    public void openJawFormTakesTwoLegs() throws Exception {
        // Without this, a first start would fill the form with a recommended trip instead of
        // leaving the fields to be picked.
        leaveFormEmpty();
        launch();
        click(R.id.tabOpenJaw);
        String firstDate = DateUtils.getNextWeekdaysPlusDays(java.util.Calendar.MONDAY, 7);
        String secondDate = DateUtils.getNextWeekdaysPlusDays(java.util.Calendar.MONDAY, 10);

        // Open-jaw fields are found by tag inside openJawView, with the leg's index at the end of
        // the tag.
        pickPlace(tagged("openJawDeparture0"), "mos", "MOW");
        pickPlace(tagged("openJawArrival0"), "lon", "LON");
        pickDate(tagged("openJawDate0"), firstDate);
        // Only the second leg's arrival is picked; its departure is checked below to have been
        // filled from the first leg.
        pickPlace(tagged("openJawArrival1"), "par", "PAR");
        pickDate(tagged("openJawDate1"), secondDate);

        // The second leg starts where the first one ends.
        await(() -> ((TextView) tagged("openJawDeparture1")).getText().toString().equals("London (LON)")
                && ((TextView) tagged("openJawDate1")).getText().toString().equals(secondDate));
        click(R.id.openJawSearchButton);
        List<HistoryDbModel> history = awaitHistory(1);
        // A complex entry holds several segments: the first leg's origin and the second leg's
        // destination are checked.
        assertTrue(history.get(0).isComplex());
        assertEquals("MOW", history.get(0).getSegments().get(0).getOrigin());
        assertEquals("PAR", history.get(0).getSegments().get(1).getDestination());
    }

    @Test
    public void formChecksShowTheirMessages() throws Exception {
        leaveFormEmpty();
        launch();
        // Nothing picked at all gives the first message.
        click(R.id.searchButton);
        await(() -> "Choose where from and where to".equals(ShadowToast.getTextOfLatestToast()));

        pickPlace(R.id.departurePlace, "mos", "MOW");
        // Both ends set to the same code give the second message.
        pickPlace(R.id.arrivalPlace, "mos", "MOW");
        click(R.id.searchButton);
        await(() -> "Origin and destination are the same".equals(ShadowToast.getTextOfLatestToast()));

        // A stored search whose date is over, as the history page puts it into the form.
        Segment segment = new Segment();
        segment.setOrigin("MOW");
        segment.setDestination("LED");
        segment.setDate("2020-01-10");
        // Written while the activity runs; the form takes it up, which the wait on the date field
        // confirms before searching.
        storage().saveSearchParams(new SearchParams.Builder().addSegment(segment)
                .passengers(new Passengers(1, 0, 0)).tripClass("Y").build());
        await(() -> text(R.id.departDate).equals("2020-01-10"));
        click(R.id.searchButton);
        await(() -> "The departure date has passed".equals(ShadowToast.getTextOfLatestToast()));
        // None of the three refused attempts reached the history.
        assertTrue("no search is stored", AppComponent.Companion.get().historyRepository().getLocalHistory().isEmpty());
    }

    @Test
    public void searchesAreStoredInHistoryAndReadBack() throws Exception {
        storage().saveIatas("MOW", "LED");
        launch();
        // The stored places must be showing before search, or the form would still be empty.
        await(() -> text(R.id.arrivalPlace).equals("Saint Petersburg (LED)"));
        click(R.id.searchButton);
        List<HistoryDbModel> history = awaitHistory(1);
        // A one-leg search is not complex.
        assertFalse(history.get(0).isComplex());
        // The search's results are shown over the form; back leads to it again.
        await(() -> activity.findViewById(R.id.resultsList) != null);
        activity.onBackPressed();
        await(() -> activity.findViewById(R.id.resultsList) == null);

        // Changing the arrival first makes the restore from history visible as a change back to
        // LED.
        pickPlace(R.id.arrivalPlace, "lon", "LON");
        click(R.id.tabHistory);
        // History entries are matched by prefix, since their text goes on past the route.
        View entry = awaitView(() -> findText(activity.findViewById(R.id.searchHistoryView), "MOW → LED"));
        click(entry);
        await(() -> text(R.id.arrivalPlace).equals("Saint Petersburg (LED)"));
        // Restoring from history also writes the form's preferences.
        assertEquals("LED", prefs().getString(SearchParamsStorage.SIMPLE_SEARCH_PARAM_DESTINATION_NAME, null));
    }

    @Test
    public void signedInUsersSearchesAreKeptOnTheServerAndReadBack() throws Exception {
        storage().saveIatas("MOW", "LED");
        launch();
        await(() -> text(R.id.arrivalPlace).equals("Saint Petersburg (LED)"));
        // A search made as a guest, before signing in.
        click(R.id.searchButton);
        awaitHistory(1);
        await(() -> activity.findViewById(R.id.resultsList) != null);
        activity.onBackPressed();
        await(() -> activity.findViewById(R.id.resultsList) == null);

        click(R.id.tabProfile);
        await(() -> activity.findViewById(R.id.btnLogin) != null);
        click(R.id.btnLogin);
        await(() -> overlay() instanceof LoginFragment && overlay().getView() != null
                && overlay().requireView().findViewWithTag("google") != null);
        click(overlay().requireView().findViewWithTag("google"));
        // The guest's search joins the user's history on the server.
        await(() -> historyRequests("PUT") == 1 && historyRequests("GET") == 1);
        String user = "Bearer " + prefs().getString("jwt_token", null);
        assertEquals(1, server.history().items(user).size());

        click(R.id.tabSearch);
        await(() -> activity.findViewById(R.id.arrivalPlace) != null);
        pickPlace(R.id.arrivalPlace, "lon", "LON");
        click(R.id.searchButton);
        // A search made while signed in reaches both the server and the local history.
        await(() -> server.history().items(user).size() == 2);
        awaitHistory(2);
        await(() -> activity.findViewById(R.id.resultsList) != null);
        activity.onBackPressed();
        await(() -> activity.findViewById(R.id.resultsList) == null);
        // Snapshot of reads, so opening the history tab is shown to make a new request.
        long reads = historyRequests("GET");
        click(R.id.tabHistory);
        await(() -> historyRequests("GET") > reads);
        awaitView(() -> findText(activity.findViewById(R.id.searchHistoryView), "MOW → LON"));
        // The older entry came back from the server alongside the new one.
        assertNotNull(findText(activity.findViewById(R.id.searchHistoryView), "MOW → LED"));
    }

    @Test
    public void formKeepsItsPageWhenTheDeviceTurns() throws Exception {
        storage().saveIatas("MOW", "LED");
        // The controller is kept so the activity can be recreated by a configuration change.
        ActivityController<MainActivity> main = AppLauncher.launch();
        activity = main.get();
        await(() -> activity.findViewById(R.id.departurePlace) != null);
        // The open-jaw tab is the pager's page 2, which must survive the turn.
        click(R.id.tabOpenJaw);

        // "+land" adds landscape to the current qualifiers; configurationChange recreates the
        // activity, so the field is read again.
        RuntimeEnvironment.setQualifiers("+land");
        main.configurationChange().visible();
        activity = main.get();
        await(() -> activity.findViewById(R.id.searchFormPager) != null);
        // Lets the recreated pager restore its page before it is read.
        AppLauncher.idleFor(Duration.ofMillis(300));
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.searchFormPager)).getCurrentItem());
    }

    /**
     * Counts only requests to exactly /history with the given method and a status below 300, so
     * refused calls are not counted.
     */
    private long historyRequests(String method) {
        return server.requests().stream()
                .filter(request -> request.method().equals(method) && request.path().equals("/history") && request.status() < 300)
                .count();
    }

    /**
     * A form saved before with nothing in it; a first start fills the form with a recommended trip.
     */
    private void leaveFormEmpty() {
        // commit writes synchronously, so the flag is in place before the activity reads it on
        // launch.
        prefs().edit().putBoolean(SearchParamsStorage.HAS_SAVED_STATE, true).commit();
    }

    private void launch() throws InterruptedException {
        activity = AppLauncher.launch().get();
        // A field with text means the form has loaded its saved or recommended state.
        await(() -> activity.findViewById(R.id.departurePlace) != null && !text(R.id.departurePlace).isEmpty());
    }

    private void pickPlace(int fieldId, String query, String code) throws InterruptedException {
        pickPlace(activity.findViewById(fieldId), query, code);
    }

    /**
     * Opens the selector from the field, types the query, waits for the code's row, lets the
     * server's places arrive, then taps the row and waits for the selector to close.
     */
    private void pickPlace(View field, String query, String code) throws InterruptedException {
        click(field);
        type(query);
        awaitView(() -> rowWithCode(code));
        // The server's places come after the offline ones, and the list is shown anew with them.
        AppLauncher.idleFor(Duration.ofSeconds(1));
        // Looked up again rather than reusing the first view, because the list was shown anew with
        // the server's places.
        click(awaitView(() -> rowWithCode(code)));
        await(() -> overlay() == null);
    }

    private void pickDate(View field, String date) throws InterruptedException {
        click(field);
        // Calendar days are views tagged with their date string, in the same format DateUtils
        // returns.
        await(() -> overlay() instanceof CalendarPickerFragment && overlay().getView() != null);
        click(overlay().requireView().findViewWithTag(date));
        await(() -> overlay() == null);
    }

    private void type(String query) throws InterruptedException {
        await(() -> overlay() instanceof SelectAirportFragment && overlay().getView() != null);
        EditText input = overlay().requireView().findViewById(R.id.etAutocomplete);
        // Setting the text is enough for the selector to search; no key events are sent.
        input.setText(query);
    }

    /**
     * The selector's row whose code is the given one.
     */
    private View rowWithCode(String code) {
        Fragment overlay = overlay();
        // Null while no overlay is open or its view isn't created yet, so awaits can poll it from
        // the start.
        if (overlay == null || overlay.getView() == null) return null;
        RecyclerView rows = overlay.requireView().findViewById(R.id.rvSelectedAirport);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView iata = rows.getChildAt(i).findViewById(R.id.tvIata);
            // contentEquals compares against the CharSequence directly; rows without a code view
            // are skipped.
            if (iata != null && code.contentEquals(iata.getText())) return rows.getChildAt(i);
        }
        return null;
    }

    /** The price that the open calendar shows on the day; empty while it has none. */
    private String dayPrice(String date) {
        // Callers check the overlay first in the same condition; a day not yet bound also gives
        // the empty string.
        View day = overlay().getView() == null ? null : overlay().requireView().findViewWithTag(date);
        return day == null ? "" : ((TextView) day.findViewById(R.id.calendarDayPrice)).getText().toString();
    }

    /**
     * Depth-first, in child order; the first TextView whose text starts with the prefix wins,
     * otherwise null.
     */
    private static View findText(View view, String prefix) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(prefix)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), prefix);
                if (found != null) return found;
            }
        }
        return null;
    }

    private List<HistoryDbModel> awaitHistory(int size) throws InterruptedException {
        await(() -> AppComponent.Companion.get().historyRepository().getLocalHistory().size() == size);
        // Read again after the wait, so the returned list has exactly the awaited size.
        return AppComponent.Companion.get().historyRepository().getLocalHistory();
    }

    private View awaitView(java.util.function.Supplier<View> view) throws InterruptedException {
        await(() -> view.get() != null);
        // The supplier runs again, returning a freshly found view rather than the one seen during
        // the wait.
        return view.get();
    }

    private Fragment overlay() {
        return AppComponent.Companion.get().appRouter().currentOverlay();
    }

    private Fragment modal() {
        // Modal sheets put their fragment in the navigation library's bottom-sheet container, not
        // in an overlay.
        return activity.getSupportFragmentManager().findFragmentById(com.ixdelia.navigation.R.id.bottomSheetContent);
    }

    private View tagged(String tag) {
        // Tags are only searched under the open-jaw view, so the simple form's fields can't match.
        return activity.findViewById(R.id.openJawView).findViewWithTag(tag);
    }

    private void click(int id) throws InterruptedException {
        click(activity.findViewById(id));
    }

    private void clickInModal(int id) throws InterruptedException {
        // Assumes a modal is open with its view created.
        click(modal().requireView().findViewById(id));
    }

    private String textInModal(int id) {
        return ((TextView) modal().requireView().findViewById(id)).getText().toString();
    }

    private void click(View view) throws InterruptedException {
        AppLauncher.click(view);
    }

    private String text(int id) {
        TextView view = activity.findViewById(id);
        // An absent view reads as the empty string, so awaits compare without null checks.
        return view == null ? "" : view.getText().toString();
    }

    private SearchParamsStorage storage() {
        return AppComponent.Companion.get().searchParamsStorage();
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }
}
