/*
 * Runs a whole flight booking from app start. The test first waits for the partners the server
 * sent at start, signs in from the profile tab, then searches a saved route and clicks the first
 * result's buy button. Robolectric does not start activities itself, so the test builds
 * BrowserActivity from the intent that was sent and posts the agency's form over HTTP, as a user's
 * browser would. Back in My bookings, it checks the probable booking's route and agency contact,
 * approves it and sees it move to the bookings list. The helpers read from the activity field and
 * return -1 or an empty string while a view is absent, so awaits keep polling.
 */
package ru.cyvatix;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ru.cyvatix.core.search.params.Passengers;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.core.search.params.Segment;
import ru.cyvatix.db.objects.PartnerDbModel;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.repositories.partners.PartnersInfoRepository;
import ru.cyvatix.screen.auth.LoginFragment;
import ru.cyvatix.screen.browser.BrowserActivity;
import ru.cyvatix.screen.ticketdetails.TicketDetailsFragment;
import ru.cyvatix.ui.activity.MainActivity;
import ru.cyvatix.ui.dialogs.loginstub.LoginStubDialog;
import ru.cyvatix.utils.DateUtils;
import stubserver.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.cyvatix.AppLauncher.await;
import static ru.cyvatix.AppLauncher.click;

/**
 * Bookings from the app's start: a signed-in user clicks an offer, books it on the agency's page,
 * and finds it in My bookings as a probable booking, with the agency's support phone from the
 * partners' info that the start loaded from the mobile info server; approved, it becomes a booking.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class BookingsTest {

    private StandInServer server;
    /**
     * Set at the start of the test and read by the helpers rows and text.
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
    public void bookingMadeAfterAClickIsApprovedInMyBookings() throws Exception {
        ActivityController<MainActivity> main = AppLauncher.launch();
        activity = main.get();
        PartnersInfoRepository partners = AppComponent.Companion.get().partnersInfoRepository();
        // The start replaces the bundled partners with the server's three.
        await(() -> partner(partners, "103") != null);
        assertEquals("+7 800 555-01-01", partner(partners, "101").getPhoneNumbers());
        assertEquals("+7 800 555-02-02;+7 495 555-02-02", partner(partners, "102").getPhoneNumbers());

        await(() -> activity.findViewById(R.id.tabProfile) != null);
        click(activity.findViewById(R.id.tabProfile));
        await(() -> activity.findViewById(R.id.profileHeader) != null);
        // A guest's bookings ask to sign in first.
        click(activity.findViewById(R.id.rowBookings));
        DialogFragment[] stub = new DialogFragment[1];
        // The sign-in stub is a dialog that is found by its tag; the view check waits until the
        // dialog is laid out.
        await(() -> (stub[0] = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(LoginStubDialog.TAG)) != null
                && stub[0].getView() != null);
        click(stub[0].requireView().findViewById(R.id.loginStubSignIn));
        await(() -> overlay() instanceof LoginFragment && overlay().getView() != null
                && overlay().requireView().findViewWithTag("google") != null);
        click(overlay().requireView().findViewWithTag("google"));
        // Signing in is done once the profile header shows the signed-in user's name.
        await(() -> text(R.id.tvName).equals("Anna Petrova"));

        Segment segment = new Segment();
        segment.setOrigin("MOW");
        segment.setDestination("LED");
        segment.setDate(DateUtils.getNextWeekdaysPlusDays(Calendar.MONDAY, 7));
        SearchParams searchParams = new SearchParams.Builder()
                .addSegment(segment).passengers(new Passengers(1, 0, 0)).tripClass("Y").build();
        // The params are saved before the search tab opens, and the await below checks that the
        // form shows the saved depart date.
        AppComponent.Companion.get().searchParamsStorage().saveSearchParams(searchParams);
        click(activity.findViewById(R.id.tabSearch));
        await(() -> activity.findViewById(R.id.searchButton) != null && text(R.id.departDate).equals(segment.getDate()));
        click(activity.findViewById(R.id.searchButton));
        // The search is finished once the results list holds all five tickets.
        await(() -> activity.findViewById(R.id.resultsList) != null
                && ((RecyclerView) activity.findViewById(R.id.resultsList)).getChildCount() == 5);

        // Buy the first ticket at its cheapest agency: the purchase browser opens the agency's page.
        click(((RecyclerView) activity.findViewById(R.id.resultsList)).getChildAt(0));
        await(() -> AppComponent.Companion.get().appRouter().currentScreen() instanceof TicketDetailsFragment
                && activity.findViewById(R.id.btnBuy) != null);
        click(activity.findViewById(R.id.btnBuy));
        // Read right after the buy click, to find that ticket's agency in the partners later.
        String gate = AppComponent.Companion.get().proposalTicketStorage().getGateKey();
        // Main is paused as if the browser had come to the front; the browser is built from the
        // intent main sent, and setup runs it through to resumed.
        main.pause();
        ActivityController<BrowserActivity> browser =
                Robolectric.buildActivity(BrowserActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        WebView[] page = new WebView[1];
        await(() -> (page[0] = browser.get().findViewById(R.id.purchaseWebView)) != null
                && shadowOf(page[0]).getLastLoadedUrl() != null);
        String url = shadowOf(page[0]).getLastLoadedUrl();
        book(url, "PETROVA", "ANNA");
        // The browser is wound down through its lifecycle before main resumes, as when the user
        // returns from it.
        browser.pause().stop().destroy();
        main.resume();

        click(activity.findViewById(R.id.tabProfile));
        await(() -> activity.findViewById(R.id.rowBookings) != null
                && activity.findViewById(R.id.rowBookings).getVisibility() == View.VISIBLE);
        click(activity.findViewById(R.id.rowBookings));
        // rows gives -1 while the list is missing, so this waits both for the screen and for the
        // one probable booking.
        await(() -> rows(R.id.probableBookingsList) == 1);
        View probable = ((ViewGroup) activity.findViewById(R.id.probableBookingsList)).getChildAt(0);
        assertEquals("MOW – LED " + segment.getDate(), rowText(probable, R.id.tvBookingRoute));
        PartnerDbModel agency = partner(partners, gate);
        assertTrue(rowText(probable, R.id.tvBookingTicket).startsWith(agency.getLabel() + ", "));
        // The contact line uses only the first phone and the first email; both fields hold
        // ';'-separated lists.
        assertEquals("Agency support: " + agency.getPhoneNumbers().split(";")[0] + ", " + agency.getEmails().split(";")[0],
                rowText(probable, R.id.tvBookingAgencyContact));
        assertEquals(0, rows(R.id.bookingsList));

        click(probable.findViewById(R.id.btnApproveBooking));
        // Approval moves the row: the probable list drops to zero and the bookings list gets one.
        await(() -> rows(R.id.probableBookingsList) == 0 && rows(R.id.bookingsList) == 1);
        View booking = ((ViewGroup) activity.findViewById(R.id.bookingsList)).getChildAt(0);
        assertEquals("MOW – LED " + segment.getDate(), rowText(booking, R.id.tvBookingRoute));
        assertTrue(rowText(booking, R.id.tvBookingAgencyContact).contains(agency.getPhoneNumbers().split(";")[0]));
        // An approved booking no longer shows the approve buttons.
        assertEquals(View.GONE, booking.findViewById(R.id.bookingButtons).getVisibility());
    }

    /**
     * What the user's browser does on the agency's page: opens it and submits its form with the
     * passenger's name.
     */
    private static void book(String url, String lastName, String firstName) throws Exception {
        String page = read((HttpURLConnection) new URL(url).openConnection());
        Matcher action = Pattern.compile("action=\"([^\"]+)\"").matcher(page);
        Matcher clickId = Pattern.compile("name=\"click_id\" value=\"([^\"]+)\"").matcher(page);
        assertTrue(page, action.find() && clickId.find());
        // The form's action is resolved against the page's URL, so both relative and absolute
        // actions work.
        HttpURLConnection post = (HttpURLConnection) new URL(new URL(url), action.group(1)).openConnection();
        post.setRequestMethod("POST");
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // click_id goes out as it was found in the page, while the names are URL-encoded; the
        // document number is fixed.
        String form = "click_id=" + clickId.group(1) + "&last_name=" + URLEncoder.encode(lastName, "UTF-8")
                + "&first_name=" + URLEncoder.encode(firstName, "UTF-8") + "&document_number=1234567890";
        try (OutputStream out = post.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertTrue(read(post).contains("Booking confirmed"));
    }

    private static String read(HttpURLConnection connection) throws Exception {
        // Any status other than 200 fails the test before the body is read.
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at end of stream, which ends the loop; with a non-empty buffer it
            // never returns 0.
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private static PartnerDbModel partner(PartnersInfoRepository partners, String gateId) {
        try {
            // Checked exceptions are rethrown as AssertionError, so the helper can be called
            // inside await's lambda and still fail the test.
            return partners.getPartnerInfoSync(gateId);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private int rows(int listId) {
        ViewGroup list = activity.findViewById(listId);
        // -1 rather than 0 while the list is absent, so a check for an empty list cannot pass
        // before the screen is shown.
        return list == null ? -1 : list.getChildCount();
    }

    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private Fragment overlay() {
        return AppComponent.Companion.get().appRouter().currentOverlay();
    }

    private String text(int id) {
        TextView view = activity.findViewById(id);
        // An empty string while the view is absent keeps equality checks in awaits false instead
        // of throwing.
        return view == null ? "" : view.getText().toString();
    }
}
