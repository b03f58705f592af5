/*
 * Exercises the hotel screen reached through HotelResults.openHotel from a Sochi search. The
 * screen's segments are found by their view class among the RecyclerView's attached children, so a
 * test first waits until each segment it needs is bound. The favourite test drives the sign-in
 * overlay, then checks both the local favourites storage and the server's request log. The error
 * test counts hotel info requests before and after a retry to prove that a new request was made.
 */
package ru.cyvatix;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.cyvatix.AppLauncher.await;
import static ru.cyvatix.AppLauncher.click;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calbelor.core.R;
import com.calbelor.core.db.di.CoreDatabaseComponent;
import com.calbelor.feature.auth.AuthFragment;
import com.calbelor.ui.screen.hotel.main.segment.amenities.AmenitiesView;
import com.calbelor.ui.screen.hotel.main.segment.error.ErrorView;
import com.calbelor.ui.screen.hotel.main.segment.hotelinfo.HotelInfoView;
import com.calbelor.ui.screen.hotel.main.segment.location.HotelLocationView;
import com.calbelor.ui.screen.hotel.main.segment.suggestions.SuggestionsView;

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
 * The hotel screen, opened from the results of a Sochi search (two hotels): its segments, the
 * favourite toggle behind sign-in, and the error state of a hotel whose info fails to load.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class HotelScreenTest {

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
    public void aHotelOpensFromTheResultsWithItsInfoAmenitiesLocationAndSuggestions() throws Exception {
        View screen = openHotel("Black Sea Resort");
        // The name is awaited rather than asserted, because the card fills in after the screen's
        // view exists.
        await(() -> "Black Sea Resort".equals(text(screen.findViewById(R.id.hotelCardName))));
        RecyclerView segments = screen.findViewById(R.id.hotelRecyclerView);
        // These three segments are awaited together since they bind independently. The location
        // segment is not in the wait, so it must already be attached by the time the others are.
        await(() -> segment(segments, HotelInfoView.class) != null
            && segment(segments, AmenitiesView.class) != null
            && segment(segments, SuggestionsView.class) != null);
        View location = segment(segments, HotelLocationView.class);
        assertTrue(location.findViewById(R.id.poisWithScoresView).isShown());
        // Only the prefix of a point-of-interest label is checked.
        assertTrue(HotelResults.texts(location).stream().anyMatch(text -> text.startsWith("Sightseeing")));
        // The suggestions segment can be attached before its hotels are listed, so the other
        // hotel's name is awaited inside it.
        await(() -> HotelResults.texts(segment(segments, SuggestionsView.class)).contains("Riviera Motel"));
    }

    @Test
    public void theFavouriteToggleAsksForSignInFirstAndTogglesWhenSignedIn() throws Exception {
        View screen = openHotel("Black Sea Resort");
        TextView favorite = screen.findViewById(R.id.hotelFavoriteButton);
        // Waiting on the label makes sure the button's state is bound before it is clicked.
        await(() -> "Add to favourites".equals(text(favorite)));
        click(favorite);
        // Signed out, the click opens the sign-in overlay instead of toggling, so the button stays
        // unselected.
        await(() -> overlay() instanceof AuthFragment);
        assertFalse(favorite.isSelected());
        click(HotelResults.withText(overlay().requireView(), "Sign in with google"));
        // Signing in closes the overlay and completes the toggle. One wait covers the overlay
        // gone, the button selected and its new label.
        await(() -> overlay() == null && favorite.isSelected() && "In favourites".equals(text(favorite)));
        // The toggle is stored locally under the hotel's id and also sent to the server as a
        // create request.
        assertTrue(CoreDatabaseComponent.Companion.get().favoritesStorage().isFavorite(1201));
        assertTrue(server.requests().stream().anyMatch(r -> r.path().equals("/favorites/hotels/create")));

        click(favorite);
        // Now signed in, the second click removes the favourite without asking to sign in again.
        await(() -> !favorite.isSelected() && "Add to favourites".equals(text(favorite)));
        assertFalse(CoreDatabaseComponent.Companion.get().favoritesStorage().isFavorite(1201));
        // The delete path is matched by prefix, so anything after it is allowed.
        assertTrue(server.requests().stream().anyMatch(r -> r.path().startsWith("/favorites/hotels/delete")));
    }

    @Test
    public void aHotelWhoseInfoFailsShowsTheErrorStateAndRetries() throws Exception {
        // This hotel's info fails to load, so the error segment shows in place of the info
        // segment.
        View screen = openHotel("Riviera Motel");
        RecyclerView segments = screen.findViewById(R.id.hotelRecyclerView);
        await(() -> segment(segments, ErrorView.class) != null);
        assertTrue(segment(segments, HotelInfoView.class) == null);
        // The count is taken before the retry, so the wait below can tell a new request from the
        // first one.
        long infoRequests = infoRequests();
        click(segment(segments, ErrorView.class).findViewById(R.id.retryButton));
        await(() -> infoRequests() > infoRequests);
        // The retry fails again, so the error segment is expected back.
        await(() -> segment(segments, ErrorView.class) != null);
    }

    private View openHotel(String name) throws InterruptedException {
        return HotelResults.openHotel("soc", "Sochi", name).requireView();
    }


    private long infoRequests() {
        return server.requests().stream().filter(r -> r.path().startsWith("/hotel/info")).count();
    }

    /**
     * Returns the first attached child of the given class, or null when none is bound yet. That is
     * why callers wait before reading a segment.
     */
    private static <T extends View> T segment(RecyclerView segments, Class<T> type) {
        for (int i = 0; i < segments.getChildCount(); i++) {
            if (type.isInstance(segments.getChildAt(i))) {
                return type.cast(segments.getChildAt(i));
            }
        }
        return null;
    }

    private static String text(View view) {
        // Returns null for a missing view, so it can be used inside await; a view that is not a
        // TextView would fail the cast.
        return view == null ? null : ((TextView) view).getText().toString();
    }

    private static Fragment screen() {
        return AppComponent.Companion.get().appRouter().currentScreen();
    }

    private static Fragment overlay() {
        return AppComponent.Companion.get().appRouter().currentOverlay();
    }
}
