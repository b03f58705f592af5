/*
 * Runs two sign-in flows, each started from a favourite control while signed out. The first taps
 * the hotel screen's favourite button and signs in through the auth overlay. It then checks the
 * stored auth state and JWT and the server's log of login, account-info and favourite-create
 * requests. After that it backs out to the search form, goes through the profile to account info
 * and signs out. The second starts from a results row's like button, then taps it again and checks
 * that a create request and then a delete request were sent. The helpers ask the router for its
 * current screen and overlay on every call, so each wait sees the latest state.
 */
package ru.cyvatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.cyvatix.AppLauncher.await;
import static ru.cyvatix.AppLauncher.click;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calbelor.api.model.AccountInfo;
import com.calbelor.api.model.AuthState;
import com.calbelor.core.R;
import com.calbelor.core.profile.di.CoreProfileComponent;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.feature.auth.AuthFragment;
import com.calbelor.feature.profile.account.AccountInfoFragment;
import com.calbelor.feature.profile.main.ProfileFragment;
import com.calbelor.ui.screen.searchform.nested.SearchFormFragment;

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
 * Sign-in from a hotel's favourite toggle (signed out): the sign-in screen opens, signing in with
 * a network gives the account the stand-in's JWT, and the favourite is set; signing out from the
 * profile's account info ends it. A results row's favourite toggle signs in first too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class HotelSignInTest {

    /**
     * Started per test, so every anyMatch below sees only requests made during that test.
     */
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
    public void signingInFromTheFavouriteToggleSetsTheFavouriteAndSigningOutEndsTheAccount() throws Exception {
        // Kept as a TextView because both its label and its selected state are read later.
        TextView favorite = HotelResults.openHotel("soc", "Sochi", "Black Sea Resort").requireView()
            .findViewById(R.id.hotelFavoriteButton);
        // The tap waits for the not-yet-favourite label, so the later selected state is caused by
        // the sign-in flow.
        await(() -> "Add to favourites".equals(favorite.getText().toString()));
        click(favorite);
        // A signed-out tap must open the sign-in screen as an overlay rather than set the
        // favourite.
        await(() -> overlay() instanceof AuthFragment);

        click(HotelResults.withText(overlay().requireView(), "Sign in with google"));
        // The overlay being gone means sign-in finished, and the selected state means the
        // favourite was applied with no second tap.
        await(() -> overlay() == null && favorite.isSelected());
        ProfilePreferences preferences = CoreProfileComponent.Companion.get().profilePreferences();
        assertEquals(new AuthState.Authorized(new AccountInfo("anna.petrova@example.com", "Anna Petrova", ""), "google"),
            preferences.getAuthState().get());
        // Read after sign-in so the Authorization header can be matched exactly against "Bearer "
        // plus the stored token.
        String jwt = preferences.getAuthJwt().get();
        assertTrue(server.requests().stream().anyMatch(r -> r.path().equals("/hotel-auth/login")));
        assertTrue(server.requests().stream().anyMatch(r -> r.path().equals("/account/info")
            && ("Bearer " + jwt).equals(r.header("Authorization"))));
        // anyMatch proves only that a create request happened, not how many or in what order.
        assertTrue(server.requests().stream().anyMatch(r -> r.path().equals("/favorites/hotels/create")));

        // The activity is captured while a hotel screen is current, because the profile button is
        // looked up on the activity after the router has changed screens.
        Activity activity = screen().requireActivity();
        while (!(screen() instanceof SearchFormFragment)) {
            AppComponent.Companion.get().appRouter().back();
            // The short idle lets each back transition settle before the loop reads the current
            // screen again.
            AppLauncher.idleFor(Duration.ofMillis(100));
        }
        click(activity.findViewById(R.id.searchFormProfile));
        await(() -> screen() instanceof ProfileFragment && screen().getView() != null);
        click(screen().requireView().findViewById(R.id.settingsButton));
        // Waiting for the sign-out text as well covers the gap between the fragment becoming
        // current and its content being laid out.
        await(() -> screen() instanceof AccountInfoFragment && screen().getView() != null
            && HotelResults.withText(screen().requireView(), "Sign out") != null);
        click(HotelResults.withText(screen().requireView(), "Sign out"));
        await(() -> preferences.getAuthState().get() instanceof AuthState.Unauthorized);
        // Sign-out clears the JWT preference itself, not just the auth state.
        assertFalse(preferences.getAuthJwt().isSet());
    }

    @Test
    public void aResultsRowsSaveSignsInFirstThenTogglesTheFavourite() throws Exception {
        HotelResults results = HotelResults.search("soc", "Sochi");
        // Rows are looked up only after the search is final, so the row found is not replaced by a
        // later update.
        HotelResults.awaitFinal();
        await(() -> results.row("Black Sea Resort") != null);
        click(like(results, "Black Sea Resort"));
        await(() -> overlay() instanceof AuthFragment);
        click(HotelResults.withText(overlay().requireView(), "Sign in with google"));
        // The label turning to "Saved" after the overlay closes shows that the pending save ran
        // once sign-in finished.
        await(() -> overlay() == null && "Saved".equals(like(results, "Black Sea Resort").getText().toString()));
        assertTrue(server.requests().stream().anyMatch(r -> r.path().equals("/favorites/hotels/create")));

        // Now signed in, a second tap toggles straight back without an overlay and sends a delete
        // request.
        click(like(results, "Black Sea Resort"));
        await(() -> "Save".equals(like(results, "Black Sea Resort").getText().toString()));
        assertTrue(server.requests().stream().anyMatch(r -> r.path().equals("/favorites/hotels/delete")));
    }

    /**
     * Looks the row up again on each call instead of keeping a view, so it follows whatever the
     * list currently shows; it needs the row to exist, which the test waits for first.
     */
    private static TextView like(HotelResults results, String hotel) {
        return results.row(hotel).findViewById(R.id.likeButton);
    }

    /**
     * Asked fresh on every call, so waits see screen changes.
     */
    private static Fragment screen() {
        return AppComponent.Companion.get().appRouter().currentScreen();
    }

    /**
     * Null when no overlay is shown, which the waits use to detect that sign-in has closed.
     */
    private static Fragment overlay() {
        return AppComponent.Companion.get().appRouter().currentOverlay();
    }
}
