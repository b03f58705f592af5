/*
 * Runs a Paris search that returns three hotels and drives the filters overlay against it, reading
 * the result from the count on the show-hotels button and from the row names once the list is
 * shown. searchParis must run first, because every helper reaches views through the results field
 * it sets. filterRow and filterRowWithText scroll the filters RecyclerView one position at a time,
 * since rows that are not laid out have no views to find. drag and tap synthesize touch sequences
 * on the seek and range bars. sort reads the sort held by the filters repository, which reset and
 * the sort sheet both change. stop restores the default locale, which one test changes.
 */
package ru.cyvatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ru.cyvatix.AppLauncher.await;
import static ru.cyvatix.AppLauncher.click;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.calbelor.core.R;
import com.calbelor.core.filters.Sort;
import com.calbelor.core.filters.di.CoreFiltersComponent;
import com.calbelor.sdk.model.Search;
import com.calbelor.ui.screen.filters.FiltersFragment;
import com.calbelor.ui.screen.filters.agencies.choice.AgenciesPickerFragment;
import com.calbelor.ui.screen.filters.chain.choice.ChainsPickerFragment;
import com.calbelor.ui.screen.filters.distance.locationpicker.LocationPickerFragment;
import com.calbelor.ui.screen.filters.distance.locationpicker.LocationPickerView;
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerFragment;
import com.calbelor.ui.screen.filters.districts.choice.DistrictsPickerFragment;
import com.calbelor.ui.screen.filters.name.picker.HotelNamePickerFragment;
import com.ixdelia.maps.model.LatLng;
import com.jakewharton.rxrelay2.Relay;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.cyvatix.di.AppComponent;
import stubserver.StandInServer;

/**
 * The hotel filters screen, opened from the results of a Paris search: each filter kind narrows
 * the count and the list, the reset, each sort type, the previous search's filters offered back,
 * and the message of filters that leave no hotel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class HotelFiltersTest {

    private StandInServer server;
    /**
     * Set by searchParis and used by every helper for its activity, so it stays null until a
     * search has run.
     */
    private HotelResults results;

    @Before
    public void start() throws Exception {
        server = AppLauncher.startServer();
    }

    @After
    public void stop() {
        // The locale is reset to US rather than to the earlier value. The toggle test changes the
        // JVM-wide default, and that change would otherwise outlive the test.
        Locale.setDefault(Locale.US);
        AppLauncher.destroyAll();
        server.stop();
    }

    @Test
    public void thePriceRatingAndReviewsCountRowsNarrowTheHotels() throws Exception {
        searchParis();
        openFilters();
        // Half the rating bar asks for 7.9 and more: the Marais hostel (7.6) goes.
        tap(filterRow(R.id.ratingSeekBar), 0.5f);
        awaitCount("Show 2 hotels");
        // Clicking a row's label clears that row, bringing the count back to 3 before the next row
        // is tried.
        click(filterRow(R.id.ratingLabel));
        awaitCount("Show 3 hotels");

        // The upper handle moves from the far end down to 30% of the bar's width, which leaves one
        // hotel out.
        drag(filterRow(R.id.priceRangeBar), 0.99f, 0.3f);
        awaitCount("Show 2 hotels");
        click(filterRow(R.id.priceLabel));
        awaitCount("Show 3 hotels");

        // Up to about 1,300 reviews: the Louvre (2,310) goes.
        drag(filterRow(R.id.reviewsCountRangeBar), 0.99f, 0.5f);
        awaitCount("Show 2 hotels");
        showHotels();
        await(() -> results.rowNames().equals(Arrays.asList("Montmartre Inn", "Marais Hostel")));
    }

    @Test
    public void theToggleRowsNarrowTheHotels() throws Exception {
        // The guests' language row shows where few reviews are in the device's language.
        Locale.setDefault(new Locale("ru"));
        searchParis();
        openFilters();
        View stars = filterRow(R.id.starRatingToggles);
        // The fifth toggle keeps one hotel, and clicking the same toggle again clears it.
        click(((android.view.ViewGroup) stars).getChildAt(4));
        awaitCount("Show 1 hotel");
        click(((android.view.ViewGroup) stars).getChildAt(4));
        awaitCount("Show 3 hotels");

        // Each pair holds a row's visible text and the count expected while that row is on. Each
        // row is switched on and off again, so every check starts from 3.
        String[][] toggles = {
            {"Nightlife", "Show 1 hotel"}, {"Breakfast", "Show 2 hotels"}, {"Hostels", "Show 1 hotel"},
            {"Parking", "Show 1 hotel"}, {"TV", "Show 2 hotels"}, {"Fewer", "Show 1 hotel"}};
        for (String[] toggle : toggles) {
            click(filterRowWithText(toggle[0]));
            awaitCount(toggle[1]);
            click(filterRowWithText(toggle[0]));
            awaitCount("Show 3 hotels");
        }
        // Only the hostels toggle is left on, so the shown list must hold just the hostel.
        click(filterRowWithText("Hostels"));
        showHotels();
        await(() -> results.rowNames().equals(Arrays.asList("Marais Hostel")));
    }

    @Test
    public void theChainsDistrictsAgenciesAndNamePickersNarrowTheHotels() throws Exception {
        searchParis();
        openFilters();
        // clickable climbs from the value text to the view that takes the click.
        click(clickable(filterRow(R.id.chainsFilterValue)));
        pick(ChainsPickerFragment.class, "Urban Nest");
        awaitCount("Show 1 hotel");
        // After picking, the row shows the chosen chain's name in place of its default value.
        assertEquals("Urban Nest", text(filterRow(R.id.chainsFilterValue)));
        click(clickable(filterRow(R.id.chainsFilterValue)));
        // Picking the same chain again deselects it.
        pick(ChainsPickerFragment.class, "Urban Nest");
        awaitCount("Show 3 hotels");

        click(clickable(filterRow(R.id.districtsFilterValue)));
        pick(DistrictsPickerFragment.class, "Le Marais");
        awaitCount("Show 1 hotel");
        click(clickable(filterRow(R.id.districtsFilterValue)));
        pick(DistrictsPickerFragment.class, "Le Marais");
        awaitCount("Show 3 hotels");

        // HotelPartner does not sell the Louvre.
        click(clickable(filterRow(R.id.agenciesFilterValue)));
        pick(AgenciesPickerFragment.class, "HotelPartner");
        awaitCount("Show 2 hotels");
        click(clickable(filterRow(R.id.agenciesFilterValue)));
        pick(AgenciesPickerFragment.class, "HotelPartner");
        awaitCount("Show 3 hotels");

        click(clickable(filterRow(R.id.hotelNameFilterValue)));
        await(() -> overlay() instanceof HotelNamePickerFragment);
        ((EditText) results.activity.findViewById(R.id.hotelNameInput)).setText("mont");
        RecyclerView names = results.activity.findViewById(R.id.hotelNameList);
        await(() -> HotelResults.withText(names, "Montmartre Inn") != null
            && HotelResults.withText(names, "Marais Hostel") == null);
        click(clickable(HotelResults.withText(names, "Montmartre Inn")));
        await(() -> overlay() instanceof FiltersFragment);
        awaitCount("Show 1 hotel");
        showHotels();
        await(() -> results.rowNames().equals(Arrays.asList("Montmartre Inn")));
    }

    @Test
    public void theDistanceRowWithItsTargetAndLocationPickers() throws Exception {
        searchParis();
        openFilters();
        // A circle of 500 m around the Marais hostel, as the map hands it on when applied.
        click(filterRow(R.id.selectOnMapButton));
        await(() -> overlay() instanceof LocationPickerFragment);
        // The apply action is pushed straight into the picker's relay, as the map would hand it
        // on, so no map interaction is needed.
        Relay<LocationPickerView.ViewAction> actions =
            (Relay<LocationPickerView.ViewAction>) ((LocationPickerFragment) overlay()).getViewActions();
        actions.accept(new LocationPickerView.ViewAction.OnApplyClick(new LatLng(48.8590, 2.3620), 500.0));
        await(() -> overlay() instanceof FiltersFragment);
        awaitCount("Show 1 hotel");

        click(filterRow(R.id.distanceTarget));
        await(() -> overlay() instanceof DistanceTargetPickerFragment);
        await(() -> HotelResults.withText(overlay().requireView(), "City centre") != null);
        click(clickable(HotelResults.withText(overlay().requireView(), "City centre")));
        await(() -> overlay() instanceof FiltersFragment);
        View target = filterRow(R.id.distanceTarget);
        await(() -> "City centre".equals(text(target)));

        // The far end of the bar keeps every hotel; its near end only the nearest.
        drag(filterRow(R.id.distanceSeekBar), 0.5f, 1f);
        awaitCount("Show 3 hotels");
        drag(filterRow(R.id.distanceSeekBar), 1f, 0.15f);
        awaitCount("Show 1 hotel");
        showHotels();
        await(() -> results.rowNames().equals(Arrays.asList("Marais Hostel")));
    }

    @Test
    public void resetClearsTheFiltersAndTheSort() throws Exception {
        searchParis();
        // The sort is changed before the filters are set, so the test can show that reset clears
        // the sort as well.
        sortBy(R.id.sortingByPriceView);
        openFilters();
        click(filterRowWithText("Hostels"));
        awaitCount("Show 1 hotel");
        // Reset is enabled only while something differs from the defaults.
        assertTrue(results.activity.findViewById(R.id.resetFiltersButton).isEnabled());
        click(results.activity.findViewById(R.id.resetFiltersButton));
        awaitCount("Show 3 hotels");
        await(() -> !results.activity.findViewById(R.id.resetFiltersButton).isEnabled());
        // Reset sets the sort back to rank.
        assertTrue(sort().getType() instanceof Sort.Type.ByRank);
        showHotels();
        await(() -> results.rowNames().equals(Arrays.asList("Hotel du Louvre", "Montmartre Inn", "Marais Hostel")));
    }

    @Test
    public void aNewSearchOffersThePreviousSearchsFilters() throws Exception {
        searchParis();
        openFilters();
        // No restore row is offered on the first search, because there are no earlier filters yet.
        assertNull(filterRowOrNull(R.id.restoreFiltersView));
        click(filterRowWithText("Hostels"));
        awaitCount("Show 1 hotel");
        showHotels();

        // The same city twice more, the first time without filters: the hostel filter is kept
        // and offered back.
        for (int search = 0; search < 2; search++) {
            // Goes back from the results to search the same city again.
            AppComponent.Companion.get().appRouter().back();
            results.searchAgain("par", "Paris");
            // The wait needs the final results, not an intermediate state, before the rows are
            // counted.
            await(() -> HotelResults.current() != null && HotelResults.current() instanceof Search.Results
                && ((Search.Results) HotelResults.current()).isFinal());
            await(() -> results.rowNames().size() == 3);
        }
        openFilters();
        // The restore row brings back the hostels filter from the earlier search.
        click(filterRow(R.id.restoreFiltersView));
        awaitCount("Show 1 hotel");
        showHotels();
        await(() -> results.rowNames().equals(Arrays.asList("Marais Hostel")));
    }

    @Test
    public void filtersLeavingNoHotelSayNoHotels() throws Exception {
        searchParis();
        openFilters();
        click(filterRowWithText("Hostels"));
        click(filterRowWithText("Parking"));
        // Together, the two toggles leave no hotel, and the show button turns off.
        awaitCount("No hotels");
        assertFalse(results.activity.findViewById(R.id.showHotelsButton).isEnabled());
        AppComponent.Companion.get().appRouter().back();
        await(() -> overlay() == null);
        // After the overlay closes, the results list shows the empty-filters message and no hotel
        // rows.
        await(() -> HotelResults.texts(results.list()).contains("No hotels match your filters. Try changing them."));
        assertTrue(results.rowNames().isEmpty());
    }

    @Test
    public void eachSortTypeOrdersTheResults() throws Exception {
        searchParis();
        List<String> byRank = Arrays.asList("Hotel du Louvre", "Montmartre Inn", "Marais Hostel");
        // Without any sort chosen, the order is by rank.
        assertEquals(byRank, results.rowNames());

        sortBy(R.id.sortingByPriceView);
        await(() -> results.rowNames().equals(Arrays.asList("Marais Hostel", "Montmartre Inn", "Hotel du Louvre")));
        assertTrue(sort().getType() instanceof Sort.Type.ByPrice);

        // From the city centre: the Marais is nearest, Montmartre farthest.
        sortBy(R.id.sortingByDistanceView);
        await(() -> results.rowNames().equals(Arrays.asList("Marais Hostel", "Hotel du Louvre", "Montmartre Inn")));
        assertTrue(sort().getType() instanceof Sort.Type.ByDistance);

        // The sort views and the expected types are paired index by index. Only the type is
        // checked for these, and the last one is rank, so the final order must equal the first.
        int[] others = {R.id.sortingByRatingView, R.id.sortingByPopularityView, R.id.sortingByDiscountView,
            R.id.sortingByTrendingSpeedView, R.id.sortingByRank};
        Class<?>[] types = {Sort.Type.ByRating.class, Sort.Type.ByReviewsCount.class, Sort.Type.ByDiscount.class,
            Sort.Type.ByTrendingSpeed.class, Sort.Type.ByRank.class};
        for (int i = 0; i < others.length; i++) {
            sortBy(others[i]);
            assertEquals(types[i], sort().getType().getClass());
        }
        await(() -> results.rowNames().equals(byRank));
    }

    private void searchParis() throws InterruptedException {
        results = HotelResults.search("par", "Paris");
        HotelResults.awaitFinal();
        await(() -> results.rowNames().size() == 3);
    }

    /** Opens the filters, picks the sort in the sort sheet, and goes back to the hotels. */
    private void sortBy(int sortViewId) throws InterruptedException {
        openFilters();
        click(filterRow(R.id.filtersSortItem));
        await(() -> results.activity.findViewById(sortViewId) != null
            && results.activity.findViewById(sortViewId).isShown());
        click(results.activity.findViewById(sortViewId));
        // The wait checks against Boolean.TRUE, so a null state from the router also counts as
        // closed.
        await(() -> !Boolean.TRUE.equals(AppComponent.Companion.get().appRouter().isModalBottomSheetOpen()));
        showHotels();
    }

    /** Taps the item of this text in the picker, then goes back to the filters. */
    private void pick(Class<?> picker, String item) throws InterruptedException {
        // The picker must already have been opened by the caller's click.
        await(() -> picker.isInstance(overlay()));
        await(() -> HotelResults.withText(overlay().requireView(), item) != null);
        click(clickable(HotelResults.withText(overlay().requireView(), item)));
        // The router's back closes the picker and returns to the filters.
        AppComponent.Companion.get().appRouter().back();
        await(() -> overlay() instanceof FiltersFragment);
    }

    private static Fragment overlay() {
        return AppComponent.Companion.get().appRouter().currentOverlay();
    }

    private void awaitCount(String text) throws InterruptedException {
        View button = results.activity.findViewById(R.id.showHotelsButton);
        // The wait's failure is rethrown with the button's current text, so a wrong count shows
        // what was displayed instead.
        try {
            await(() -> text.equals(text(button)));
        } catch (AssertionError e) {
            throw new AssertionError("expected " + text + ", shows " + text(button));
        }
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Walks up the parents until it finds a view with a click listener; for example, a label
     * inside a row whose container handles clicks yields the container. If no ancestor has a
     * listener, it returns the view it was given.
     */
    private static View clickable(View view) {
        View clickable = view;
        while (!clickable.hasOnClickListeners() && clickable.getParent() instanceof View) {
            clickable = (View) clickable.getParent();
        }
        return clickable.hasOnClickListeners() ? clickable : view;
    }

    /** A tap at this fraction of the view's width. */
    private static void tap(View view, float at) throws InterruptedException {
        // A tap is a drag that goes down, moves and goes up at the same fraction of the width.
        drag(view, at, at);
    }

    /** A touch that goes down at one fraction of the view's width and up at another. */
    private static void drag(View view, float from, float to) throws InterruptedException {
        // Touches at mid-height. Four events, 50 ms apart, go down at the start fraction, move to
        // the midpoint, move to the end fraction and go up there.
        float y = view.getHeight() / 2f;
        long time = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, view.getWidth() * from, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, view.getWidth() * (from + to) / 2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, view.getWidth() * to, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 150, MotionEvent.ACTION_UP, view.getWidth() * to, y, 0));
        // Lets 100 ms pass through AppLauncher.idleFor, so the bar's change has time to reach the
        // count before the caller checks it.
        AppLauncher.idleFor(java.time.Duration.ofMillis(100));
    }

    private void openFilters() throws InterruptedException {
        click(results.activity.findViewById(R.id.searchFiltersButton));
        // Waits until the filters list has at least one child, because the row lookups need
        // laid-out rows.
        await(() -> AppComponent.Companion.get().appRouter().currentOverlay() instanceof FiltersFragment
            && filterList() != null && filterList().getChildCount() > 0);
    }

    private void showHotels() throws InterruptedException {
        click(results.activity.findViewById(R.id.showHotelsButton));
        // With no overlay left, the filters have closed and the results list is in front.
        await(() -> AppComponent.Companion.get().appRouter().currentOverlay() == null);
    }

    private RecyclerView filterList() {
        return results.activity.findViewById(R.id.filterList);
    }

    /** The view of this id in the filters list, scrolled into view. */
    private View filterRow(int id) throws InterruptedException {
        // Fails with the id's resource name, for example ratingSeekBar, rather than a raw number.
        View found = filterRowOrNull(id);
        if (found == null) {
            throw new AssertionError("no filter row with id " + results.activity.getResources().getResourceEntryName(id));
        }
        return found;
    }

    private View filterRowOrNull(int id) throws InterruptedException {
        RecyclerView list = filterList();
        // Scrolls to each position in turn and lets 50 ms pass, so that row gets bound. It returns
        // the first matching view that is shown, which skips recycled views that are no longer
        // visible, and returns null once every position has been tried.
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            AppLauncher.idleFor(java.time.Duration.ofMillis(50));
            View found = list.findViewById(id);
            if (found != null && found.isShown()) {
                return found;
            }
        }
        return null;
    }

    /** The clickable view showing this text in the filters list, scrolled into view. */
    private View filterRowWithText(String text) throws InterruptedException {
        RecyclerView list = filterList();
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            AppLauncher.idleFor(java.time.Duration.ofMillis(50));
            // Matches by text anywhere in the list, and the caller then clicks the enclosing view
            // that takes the click.
            View found = HotelResults.withText(list, text);
            if (found != null && found.isShown()) {
                return clickable(found);
            }
        }
        throw new AssertionError("no filter row shows " + text);
    }

    private static Sort sort() {
        // Returns the sort held by the app's filters repository, which is the value that both the
        // sort sheet and reset change.
        return CoreFiltersComponent.Companion.get().filtersRepository().getSort();
    }
}
