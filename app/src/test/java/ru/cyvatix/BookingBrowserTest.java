/*
 * Drives a hotel offer through to the booking browser and checks what the browser does with the
 * gate's pages. Each test starts a local server through AppLauncher and, when done, destroys every
 * launched activity and then stops that server. The helper book opens the hotel's offers, clicks
 * the book button of the row just below the gate's header, confirms, and returns the
 * BrowserFragment that opens next. The first test counts the "Hotel Prediction" events that
 * FlurryAgent logged, to see when a page is taken for a finished booking. The second expects the
 * browser's error view for a gate that has no booking page.
 */
package ru.cyvatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.cyvatix.AppLauncher.await;
import static ru.cyvatix.AppLauncher.click;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calbelor.core.R;
import com.calbelor.ui.screen.hotel.browser.BrowserFragment;
import com.calbelor.ui.screen.hotel.browser.help.BrowserHelpFragment;
import com.calbelor.ui.screen.hotel.browser.help.external.ExternalBrowserDialog;
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmFragment;
import com.calbelor.ui.screen.hotel.main.HotelFragment;
import com.flurry.android.FlurryAgent;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StandInServer;

/**
 * Booking and confirming a Paris hotel's offer opens the booking browser on the gate's booking
 * page at the stand-in; reaching the gate's confirmation page is detected as a booking; the help
 * sheet and the external-browser prompt open from it. A gate without a booking page shows the
 * error instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class BookingBrowserTest {

    /**
     * Set anew before each test; stop relies on start having run.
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
    public void theGatesPageLoadsItsConfirmationIsDetectedAndHelpOpensTheExternalBrowser() throws Exception {
        BrowserFragment browser = book(HotelResults.openHotel("par", "Paris", "Hotel du Louvre"), "TravelMart");
        WebView page = browser.requireView().findViewById(R.id.webView);
        // The fragment loads its page after it opens, so this waits for the first load; reading
        // the URL any earlier could give null.
        await(() -> shadowOf(page).getLastLoadedUrl() != null);
        String url = shadowOf(page).getLastLoadedUrl();
        // Only the prefix is checked, because the price value after "price=" is not fixed by the
        // test.
        assertTrue(url, url.startsWith(server.url("hotel-gates/33/book?hotel_id=1501&room_id=15011&price=")));
        assertEquals("TravelMart", ((TextView) browser.requireView().findViewById(R.id.title)).getText().toString());
        // The placeholder covers the web view until a page finishes, as the await after
        // onPageFinished checks below.
        assertTrue(browser.requireView().findViewById(R.id.placeholder).isShown());

        // Robolectric's WebView draws no page: the test loads it, follows its form, and tells the
        // web view's client each page's end as the WebView would.
        String html = get(url);
        assertTrue(html, html.contains("Hotel du Louvre, room 15011"));
        // Cuts out the text between action=" and the next quote; 8 is the length of action=". If
        // the page had no such attribute, indexOf gives -1 and the substring call throws, failing
        // the test.
        String action = html.substring(html.indexOf("action=\"") + 8, html.indexOf("\"", html.indexOf("action=\"") + 8));
        // server.url turns the form's relative action into an absolute URL, and the hotel and room
        // ids are added as the form would send them.
        String confirmation = server.url(action) + "?hotel_id=1501&room_id=15011";
        assertTrue(get(confirmation).contains("Booking confirmed"));
        WebViewClient client = shadowOf(page).getWebViewClient();
        // The logged-event list keeps growing across the run, so this baseline makes the later
        // checks count only what this test causes.
        int predictions = Collections.frequency(FlurryAgent.getLoggedEvents(), "Hotel Prediction");
        client.onPageStarted(page, url, null);
        client.onPageFinished(page, url);
        await(() -> !browser.requireView().findViewById(R.id.placeholder).isShown() && page.isShown());
        // Finishing the booking page itself must log no prediction event.
        assertEquals(predictions, Collections.frequency(FlurryAgent.getLoggedEvents(), "Hotel Prediction"));
        client.onPageStarted(page, confirmation, null);
        client.onPageFinished(page, confirmation);
        // Finishing the confirmation page is what counts as a booking, which logs exactly one more
        // event.
        await(() -> Collections.frequency(FlurryAgent.getLoggedEvents(), "Hotel Prediction") == predictions + 1);

        // Help: "the page does not load" offers the external browser, which opens the gate's link.
        click(browser.requireView().findViewById(R.id.helpButton));
        // One-element arrays let the await lambdas keep what they found, because a lambda cannot
        // assign to a local variable.
        Fragment[] help = new Fragment[1];
        // The help sheet sits in the activity's bottom-sheet container, not among the browser's
        // child fragments; the view check waits until the sheet has been created.
        await(() -> (help[0] = browser.requireActivity().getSupportFragmentManager()
                .findFragmentById(com.ixdelia.navigation.R.id.bottomSheetContent)) instanceof BrowserHelpFragment
                && help[0].getView() != null);
        click(help[0].requireView().findViewById(R.id.loadingError));
        DialogFragment[] prompt = new DialogFragment[1];
        // The external-browser prompt, by contrast, is a child dialog of the browser, looked up by
        // its tag.
        await(() -> (prompt[0] = (DialogFragment) browser.getChildFragmentManager()
                .findFragmentByTag(ExternalBrowserDialog.Companion.getTAG())) != null && prompt[0].getView() != null);
        click(prompt[0].requireView().findViewById(R.id.confirmButton));
        Intent[] opened = new Intent[1];
        await(() -> (opened[0] = shadowOf(browser.requireActivity()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
        // The external browser gets exactly the booking URL the web view loaded, through
        // ACTION_VIEW.
        assertEquals(url, opened[0].getDataString());
    }

    @Test
    public void aGateWithoutABookingPageShowsTheOfferIsGone() throws Exception {
        BrowserFragment browser = book(HotelResults.openHotel("par", "Paris", "Hotel du Louvre"), "StayWise");
        // With no booking page to load, the browser shows its error view instead of the web page.
        await(() -> browser.requireView().findViewById(R.id.errorView).isShown());
        assertEquals("The offer is no longer available",
                ((TextView) browser.requireView().findViewById(R.id.errorView)).getText().toString());
        assertFalse(browser.requireView().findViewById(R.id.placeholder).isShown());
        // The click is still reported: the server's log must hold a /search/click request whose
        // gate_id is 34.
        assertTrue(server.requests().stream().anyMatch(r -> r.path().startsWith("/search/click")
                && "34".equals(r.query("gate_id"))));
    }

    /**
     * Books the gate's first room from the hotel's offers and confirms it.
     */
    private static BrowserFragment book(HotelFragment hotel, String gate) throws InterruptedException {
        // The offers list mixes gate header rows with offer rows, and a gate's first offer is the
        // row directly after its header.
        RecyclerView list = HotelResults.openOffers(hotel);
        // Waits until the gate's header row has been bound, so the loop below can find it.
        await(() -> HotelResults.withText(list, gate) != null);
        for (int i = 0; i < list.getChildCount(); i++) {
            View header = list.getChildAt(i).findViewById(R.id.offersHeaderTitle);
            if (header != null && ((TextView) header).getText().toString().equals(gate)) {
                // Relies on the row after the header already being laid out as a child; the tall
                // test screen set in @Config gives the list room for that.
                click(list.getChildAt(i + 1).findViewById(R.id.offerBookButton));
                break;
            }
        }
        // screen() is read again on every poll because the current screen changes while the
        // confirmation opens; the checks wait for its view, its button and the gate's name.
        await(() -> HotelResults.screen() instanceof BookingConfirmFragment && HotelResults.screen().getView() != null
                && HotelResults.screen().requireView().findViewById(R.id.confirmButton) != null
                && HotelResults.withText(HotelResults.screen().requireView(), gate) != null);
        List<String> confirmation = HotelResults.texts(HotelResults.screen().requireView());
        // Putting the collected texts in the message shows everything on the screen if the check
        // fails.
        assertTrue(confirmation.toString(), confirmation.contains("Hotel du Louvre") && confirmation.contains(gate));
        click(HotelResults.screen().requireView().findViewById(R.id.confirmButton));
        // Confirming replaces the confirmation screen with the browser, which is returned once its
        // view exists.
        await(() -> HotelResults.screen() instanceof BrowserFragment && HotelResults.screen().getView() != null);
        return (BrowserFragment) HotelResults.screen();
    }

    private static String get(String url) throws Exception {
        try (Scanner in = new Scanner(new URL(url).openStream(), StandardCharsets.UTF_8.name())) {
            // The "\A" delimiter matches only at the start of input, so next() returns the whole
            // body as one token; an empty body would throw NoSuchElementException.
            return in.useDelimiter("\\A").next();
        }
    }
}
