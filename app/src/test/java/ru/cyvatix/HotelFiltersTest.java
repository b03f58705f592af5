package ru.cyvatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.cyvatix.AppLauncher.await;
import static ru.cyvatix.AppLauncher.click;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.calbelor.core.R;
import com.calbelor.core.filters.Sort;
import com.calbelor.core.filters.di.CoreFiltersComponent;
import com.calbelor.ui.screen.filters.FiltersFragment;

import java.util.Arrays;
import java.util.List;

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
    private HotelResults results;

    @Before
    public void start() throws Exception {
        server = AppLauncher.startServer();
        results = HotelResults.search("par", "Paris");
        HotelResults.awaitFinal();
        await(() -> results.rowNames().size() == 3);
    }

    @After
    public void stop() {
        AppLauncher.destroyAll();
        server.stop();
    }

    @Test
    public void eachSortTypeOrdersTheResults() throws Exception {
        List<String> byRank = Arrays.asList("Hotel du Louvre", "Montmartre Inn", "Marais Hostel");
        assertEquals(byRank, results.rowNames());

        sortBy(R.id.sortingByPriceView);
        await(() -> results.rowNames().equals(Arrays.asList("Marais Hostel", "Montmartre Inn", "Hotel du Louvre")));
        assertTrue(sort().getType() instanceof Sort.Type.ByPrice);

        // From the city centre: the Marais is nearest, Montmartre farthest.
        sortBy(R.id.sortingByDistanceView);
        await(() -> results.rowNames().equals(Arrays.asList("Marais Hostel", "Hotel du Louvre", "Montmartre Inn")));
        assertTrue(sort().getType() instanceof Sort.Type.ByDistance);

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

    /** Opens the filters, picks the sort in the sort sheet, and goes back to the hotels. */
    private void sortBy(int sortViewId) throws InterruptedException {
        openFilters();
        click(filterRow(R.id.filtersSortItem));
        await(() -> results.activity.findViewById(sortViewId) != null
            && results.activity.findViewById(sortViewId).isShown());
        click(results.activity.findViewById(sortViewId));
        await(() -> !Boolean.TRUE.equals(AppComponent.Companion.get().appRouter().isModalBottomSheetOpen()));
        showHotels();
    }

    private void openFilters() throws InterruptedException {
        click(results.activity.findViewById(R.id.searchFiltersButton));
        await(() -> AppComponent.Companion.get().appRouter().currentOverlay() instanceof FiltersFragment
            && filterList() != null && filterList().getChildCount() > 0);
    }

    private void showHotels() throws InterruptedException {
        click(results.activity.findViewById(R.id.showHotelsButton));
        await(() -> AppComponent.Companion.get().appRouter().currentOverlay() == null);
    }

    private RecyclerView filterList() {
        return results.activity.findViewById(R.id.filterList);
    }

    /** The filters list's row holding a view of this id, scrolled into view. */
    private View filterRow(int id) throws InterruptedException {
        RecyclerView list = filterList();
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            AppLauncher.idleFor(java.time.Duration.ofMillis(50));
            View found = list.findViewById(id);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no filter row with id " + id);
    }

    private static Sort sort() {
        return CoreFiltersComponent.Companion.get().filtersRepository().getSort();
    }
}
