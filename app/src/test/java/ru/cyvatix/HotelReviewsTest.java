/*
 * Opens a hotel's screen through HotelResults against a fresh stub server per test, then checks
 * its reviews screen. The checks cover the summarized and detailed tabs, the per-gate list and the
 * gate selector shown as a modal bottom sheet, and a hotel with no summary. The router's overlay
 * and bottom-sheet state tell when the selector is open or closed, and the hotel screen's
 * analytics data shows whether reviews were seen.
 */
package ru.cyvatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.cyvatix.AppLauncher.await;
import static ru.cyvatix.AppLauncher.click;
import static ru.cyvatix.HotelResults.screen;
import static ru.cyvatix.HotelResults.texts;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calbelor.core.R;
import com.calbelor.ui.screen.hotel.main.HotelFragment;
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsData;
import com.calbelor.ui.screen.hotel.reviews.ReviewsFragment;
import com.google.android.material.tabs.TabLayout;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.cyvatix.di.AppComponent;
import stubserver.StandInServer;

/**
 * A hotel's reviews, opened from its screen's reviews segment: the summarized tab with what guests
 * say by category, the detailed tab with the reviews of one gate (the gate of a review without a
 * link opens nothing), and the gate selector.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class HotelReviewsTest {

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
    public void theReviewsShowSummarizedThenDetailedByTheGatePicked() throws Exception {
        View hotel = HotelResults.openHotel("soc", "Sochi", "Black Sea Resort").requireView();
        // The reviews button is awaited until it is both present and shown, because it is tapped
        // only when visible.
        await(() -> hotel.findViewById(R.id.reviewsAllButton) != null && hotel.findViewById(R.id.reviewsAllButton).isShown());
        click(hotel.findViewById(R.id.reviewsAllButton));
        await(() -> screen() instanceof ReviewsFragment && screen().getView() != null);
        View reviews = screen().requireView();

        // The summary tab shows what guests say by category and the review count; two tabs exist,
        // and the one at index 1 is the detailed list.
        await(() -> texts(reviews).contains("Guests love the beach") && texts(reviews).contains("1,570 reviews"));
        TabLayout tabs = reviews.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        click(tabs.getTabAt(1).view);

        RecyclerView detailed = reviews.findViewById(R.id.detailedReviewsList);
        await(() -> texts(detailed).contains("Anna"));
        // The detailed list shows one gate's reviews at a time: Anna's gate is shown first, and
        // Pavel's reviews come only after RoomDirect is picked.
        assertFalse(texts(detailed).contains("Pavel"));
        // The review has no link of its own, nor its gate one: its gate's name opens nothing.
        click(detailed.findViewById(R.id.gateView));
        // A fixed wait stands in for waiting on nothing: after 500 ms the screen must still be the
        // reviews, so the gate's name opened nothing.
        AppLauncher.idleFor(Duration.ofMillis(500));
        assertTrue(screen() instanceof ReviewsFragment);
        click(detailed.findViewById(R.id.gateLabel));

        // isModalBottomSheetOpen may give null, so Boolean.TRUE.equals treats null as closed.
        await(() -> Boolean.TRUE.equals(AppComponent.Companion.get().appRouter().isModalBottomSheetOpen()));
        await(() -> gateRow("RoomDirect") != null);
        assertTrue(gateRow("HotelPartner") != null);
        click(gateRow("RoomDirect"));

        // Picking RoomDirect closes the sheet and swaps the list to that gate's reviews. The label
        // then reads RoomDirect, and a /review/hotel request has reached the server.
        await(() -> !Boolean.TRUE.equals(AppComponent.Companion.get().appRouter().isModalBottomSheetOpen()));
        await(() -> texts(detailed).contains("Pavel"));
        assertFalse(texts(detailed).contains("Anna"));
        assertEquals("RoomDirect", ((TextView) detailed.findViewById(R.id.gateLabel)).getText().toString());
        assertTrue(server.requests().stream().anyMatch(r -> r.path().startsWith("/review/hotel")));
    }

    @Test
    public void reviewsWithoutASummaryShowTheDetailedTabAloneAndCountAsSmartReviewsViewed() throws Exception {
        HotelFragment hotelScreen = HotelResults.openHotel("sai", "Saint Petersburg", "Nevsky Grand");
        View hotel = hotelScreen.requireView();
        await(() -> hotel.findViewById(R.id.reviewsAllButton) != null && hotel.findViewById(R.id.reviewsAllButton).isShown());
        click(hotel.findViewById(R.id.reviewsAllButton));
        await(() -> screen() instanceof ReviewsFragment && screen().getView() != null);
        View reviews = screen().requireView();

        RecyclerView detailed = reviews.findViewById(R.id.detailedReviewsList);
        await(() -> detailed != null && texts(detailed).contains("Maria"));
        // With no summary, the tab layout is hidden and the detailed list is shown directly. The
        // hotel's analytics data must then mark smart reviews as viewed.
        assertFalse(reviews.findViewById(R.id.tabLayout).isShown());
        HotelAnalyticsData data = hotelScreen.takeSnapshot().getComponent().hotelAnalyticsData();
        await(() -> data.getSmartReviewsViewed().get());
    }

    /** The gate selector's row of this gate, once the selector shows it. */
    private static View gateRow(String gate) {
        // The gate list is looked up from the activity, not from the reviews view, because it
        // lives in the bottom sheet. The method returns null until the sheet shows the gate, so
        // await can poll it.
        RecyclerView gates = screen().requireActivity().findViewById(R.id.gatesList);
        View name = gates == null ? null : HotelResults.withText(gates, gate);
        return name == null ? null : (View) name.getParent();
    }
}
