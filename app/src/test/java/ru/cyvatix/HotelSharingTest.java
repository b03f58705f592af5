/*
 * Drives the hotel screen's share button under Robolectric and checks each hand-off in turn.
 * First, the request the app sends to the server's shortening path carries a full link whose query
 * names the hotel and the current search's dates and adults. Next, the copy action puts the
 * server's short address on the clipboard and closes the sheet, and the other-apps action starts a
 * chooser that wraps a send intent ending in that short address. Last, the full link resolves to
 * MainActivity and, once delivered, opens a fresh hotel screen. The checks share the server's
 * request log, the application's clipboard and Robolectric's queue of started activities.
 */
package ru.cyvatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.cyvatix.AppLauncher.await;
import static ru.cyvatix.AppLauncher.click;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.calbelor.api.di.NetworkComponent;
import com.calbelor.core.R;
import com.calbelor.sdk.model.SearchParams;
import com.calbelor.ui.screen.hotel.main.HotelFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.ui.activity.MainActivity;
import stubserver.Request;
import stubserver.StandInServer;

/**
 * Sharing a hotel from its screen: the link names the hotel and the search, the stand-in shortener
 * shortens it (and redirects the short link to it), the sheet copies the short link and hands it
 * to the system's share chooser; the link opens the hotel in this app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class HotelSharingTest {

    /**
     * Made fresh for each test, so its request log holds only this test's traffic.
     */
    private StandInServer server;
    @Before
    public void start() throws Exception {
        server = AppLauncher.startServer();
    }

    @After
    public void stop() {
        // Activities are torn down before the server stops, the reverse of the setup order.
        AppLauncher.destroyAll();
        server.stop();
    }

    @Test
    public void aSharedHotelsLinkIsShortenedCopiedAndHandedToTheChooser() throws Exception {
        // The returned fragment is kept, so later checks can use its view and activity and can
        // tell it apart from the screen the link opens.
        HotelFragment hotel = HotelResults.openHotel("par", "Paris", "Hotel du Louvre");
        View share = hotel.requireView().findViewById(R.id.hotelShareButton);
        click(share);
        // Both conditions are needed: the router may report the sheet open before its content is
        // in the activity, and the click below would get a null view.
        await(() -> Boolean.TRUE.equals(AppComponent.Companion.get().appRouter().isModalBottomSheetOpen())
            && hotel.requireActivity().findViewById(R.id.copyShareUrl) != null);

        // orElse(null) makes a missing request fail on the assertNotNull below rather than throw
        // from findFirst.
        Request shorten = server.requests().stream().filter(r -> r.path().equals("/yourls-api.php"))
            .findFirst().orElse(null);
        assertNotNull(shorten);
        // The full link is taken from what the app sent to be shortened, not from any text on
        // screen.
        Uri link = Uri.parse(shorten.query("url"));
        // Expected values come from the running search rather than literals, so the checks hold
        // whatever dates and guests that search used.
        SearchParams search = HotelResults.current().getInitialData().getSearchParams();
        assertEquals("1501", link.getQueryParameter("hotelId"));
        assertEquals(search.getCalendarData().getCheckIn().toString(), link.getQueryParameter("checkIn"));
        assertEquals(search.getCalendarData().getCheckOut().toString(), link.getQueryParameter("checkOut"));
        assertEquals(String.valueOf(search.getGuestsData().getAdults()), link.getQueryParameter("adults"));

        click(hotel.requireActivity().findViewById(R.id.copyShareUrl));
        Application app = RuntimeEnvironment.getApplication();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        await(() -> clipboard.hasPrimaryClip());
        String shortLink = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The clipboard must hold the server's short address exactly, not the full link.
        assertEquals(server.url("s/1"), shortLink);
        // The short link redirects to the full one.
        assertEquals(link.toString(), NetworkComponent.Companion.get().urlShortener().unshorten(shortLink).blockingGet());
        // Copying also closes the sheet, so the next share tap opens a new one.
        await(() -> !Boolean.TRUE.equals(AppComponent.Companion.get().appRouter().isModalBottomSheetOpen()));

        // Each call pops one recorded start, so the loop empties the queue and the wait below can
        // only see the chooser.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drops what the start launched
        }
        click(share);
        await(() -> Boolean.TRUE.equals(AppComponent.Companion.get().appRouter().isModalBottomSheetOpen())
            && hotel.requireActivity().findViewById(R.id.moreApps) != null);
        click(hotel.requireActivity().findViewById(R.id.moreApps));
        // A one-element array lets the lambda store the intent it found, because captured locals
        // must be effectively final.
        Intent[] chooser = new Intent[1];
        await(() -> (chooser[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        // The chooser carries the real intent in EXTRA_INTENT, so the send action and text are
        // read from there.
        Intent text = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, text.getAction());
        // endsWith allows text before the link, and the message shows the actual text if the check
        // fails.
        assertTrue(text.getStringExtra(Intent.EXTRA_TEXT), text.getStringExtra(Intent.EXTRA_TEXT).endsWith(shortLink));

        // The link opens in this app, on the hotel's screen.
        Intent open = new Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE);
        // MATCH_DEFAULT_ONLY with the browsable category asks the question a link click would ask,
        // so a handler that lacks the default category does not count.
        ResolveInfo handler = app.getPackageManager().resolveActivity(open, PackageManager.MATCH_DEFAULT_ONLY);
        assertNotNull("this app opens " + link, handler);
        assertEquals(MainActivity.class.getName(), handler.activityInfo.name);
        AppLauncher.deliver(open);
        // The new screen must be a different HotelFragment instance with a view and the same hotel
        // name, which shows that the link built a fresh screen rather than the old one staying
        // current.
        await(() -> HotelResults.screen() instanceof HotelFragment && HotelResults.screen() != hotel
            && HotelResults.screen().getView() != null
            && "Hotel du Louvre".equals(((TextView) HotelResults.screen().requireView().findViewById(R.id.hotelCardName)).getText().toString()));
    }
}
