/*
 * Drives the train screen and assisted booking under Robolectric against the StandInServer.
 * openCheapestSapsan stores a search, launches MainActivity, runs the search and opens the
 * cheapest result, whose detail list holds the train as row 0 and one row per departure after it;
 * trainRow, variants and variant read those rows through list. The buy button either stores the
 * chosen gate, terms and proposal in ProposalTicketStorage, or, when the last search is too old,
 * shows the outdated-tickets dialog whose confirmation starts a new search. The assisted-booking
 * test builds that activity from the intent its create method starts, and reports a problem both
 * by e-mail and to the server.
 */
package ru.cyvatix;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import ru.cyvatix.core.search.params.Passengers;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.core.search.params.Segment;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.repositories.ticketdetails.ProposalTicketStorage;
import ru.cyvatix.screen.assistedbooking.AssistedBookingActivity;
import ru.cyvatix.screen.sapsan_ticket.SapsanTrainFragment;
import ru.cyvatix.ui.activity.MainActivity;
import ru.cyvatix.ui.dialogs.tickets.OutdatedTicketsDialog;
import ru.cyvatix.utils.DateUtils;
import stubserver.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.cyvatix.AppLauncher.await;
import static ru.cyvatix.AppLauncher.click;

/**
 * A Sapsan train from the results, buying it, and after an assisted booking, reporting a problem. The stand-in server knows three Sapsan trains from Moscow
 * (Kursky railway station) to Nizhny Novgorod (Moskovsky railway station), at 06:45 (1900), 13:30
 * (2100) and 19:00 (1800), and one plane, all of them sold by the one agency that sells every
 * carrier.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class SapsanTicketTest {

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
    public void sapsanTrainShowsItsVariantsAndBuysTheShownOne() throws Exception {
        openCheapestSapsan();

        // Row 0 shows the opened train's name and number, and the three departures follow it.
        assertEquals("Sapsan 2S 756", text(trainRow(), R.id.tvFlightAirline));
        assertEquals(3, variants().size());
        assertTrue("the opened train is the selected variant", variant("19:00").isSelected());
        assertEquals("Sapsan train", activity.getTitle().toString());

        click(variant("06:45"));
        // Picking another departure replaces the train in row 0 and moves the selection; both are
        // waited for because the list rebinds after the click.
        await(() -> "Sapsan 2S 752".equals(text(trainRow(), R.id.tvFlightAirline)) && variant("06:45").isSelected());

        // Buy stores the choice: gate 101, its terms key and the proposal whose first flight
        // carries the picked train's number.
        click(activity.findViewById(R.id.btnBuy));
        ProposalTicketStorage storage = AppComponent.Companion.get().proposalTicketStorage();
        assertEquals("101", storage.getGateKey());
        assertEquals("101_0", storage.getTermsKey());
        assertEquals("752", storage.getProposal().getAllFlights().get(0).getNumber());
    }

    @Test
    public void buyingFromAnOutdatedSearchOffersToSearchAgain() throws Exception {
        openCheapestSapsan();
        // Marks the last search as 16 minutes old, which the buy button treats as outdated.
        AppComponent.Companion.get().searchParamsRepository()
                .setSearchTimeOfLastSearch(System.currentTimeMillis() - Duration.ofMinutes(16).toMillis());

        click(activity.findViewById(R.id.btnBuy));
        await(() -> dialog() != null);
        // While the dialog is up, nothing is stored for purchase.
        assertEquals(null, AppComponent.Companion.get().proposalTicketStorage().getGateKey());
        // Search starts are counted before accepting, so the new search shows up as exactly one
        // more request.
        long starts = searchStarts();

        // The positive button is read from the platform dialog that the fragment wraps.
        Button ok = ((AlertDialog) dialog().getDialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        click(ok);
        await(() -> searchStarts() == starts + 1);
        // The new search closes the train screen and shows the four results again.
        await(() -> activity.findViewById(R.id.sapsanScreen) == null && rows().size() == 4);
    }

    @Test
    public void problemAfterAssistedBookingReachesTheServerOrSupport() throws Exception {
        MainActivity main = AppLauncher.launch().get();
        // create asks the main activity to start the booking screen for gate 101; Robolectric only
        // records that intent, so the activity is built from it by hand.
        AssistedBookingActivity.Companion.create(main, "101");
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(AssistedBookingActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<AssistedBookingActivity> booking = Robolectric.buildActivity(AssistedBookingActivity.class, started).setup();
        // The try/finally tears the booking activity down even when a check fails.
        try {
            // This local is the booking screen and hides the main activity field inside the block.
            AssistedBookingActivity activity = booking.get();
            click(activity.findViewById(R.id.paymentReportProblem));
            await(() -> activity.findViewById(R.id.buyIssueText) != null);
            ((EditText) activity.findViewById(R.id.buyIssueText)).setText("No tickets came by e-mail");

            // The e-mail route leaves the app, so it is checked through the recorded SENDTO
            // intent, whose text begins with what was typed.
            click(activity.findViewById(R.id.buyIssueEmail));
            Intent email = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_SENDTO, email.getAction());
            assertEquals("Cyvatix Android: Problem after buying", email.getStringExtra(Intent.EXTRA_SUBJECT));
            assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).startsWith("No tickets came by e-mail"));

            click(activity.findViewById(R.id.buyIssueSend));
            // Sending posts the report to the server, whose buyReview record is polled until it
            // holds one review and the form has closed.
            await(() -> server.buyReview().reviews().size() == 1 && activity.findViewById(R.id.buyIssueText) == null);
            assertEquals("101", server.buyReview().reviews().get(0).get("gate_id").getAsString());
            assertEquals("No tickets came by e-mail", server.buyReview().reviews().get(0).get("text").getAsString());

            click(activity.findViewById(R.id.paymentDone));
            // Done closes the booking screen.
            assertTrue(activity.isFinishing());
        } finally {
            booking.pause().stop().destroy();
        }
    }

    /**
     * Searches from MOW to GOJ for one adult in class Y, launches the app and runs the search; it
     * returns once the first of the four results is open and the train screen lists the train and
     * its three departures.
     */
    private void openCheapestSapsan() throws InterruptedException {
        Segment segment = new Segment();
        segment.setOrigin("MOW");
        segment.setDestination("GOJ");
        segment.setDate(DateUtils.getNextWeekdaysPlusDays(Calendar.MONDAY, 7));
        AppComponent.Companion.get().searchParamsStorage().saveSearchParams(new SearchParams.Builder()
                .addSegment(segment).passengers(new Passengers(1, 0, 0)).tripClass("Y").build());
        activity = AppLauncher.launch().get();
        await(() -> activity.findViewById(R.id.searchButton) != null);
        click(activity.findViewById(R.id.searchButton));
        await(() -> activity.findViewById(R.id.resultsList) != null && rows().size() == 4);

        // By price, the 19:00 train comes first.
        View first = rows().get(0);
        assertEquals("Sapsan", text(first, R.id.ticketAirline));
        click(first);
        await(() -> AppComponent.Companion.get().appRouter().currentScreen() instanceof SapsanTrainFragment
                && activity.findViewById(R.id.sapsanScreen) != null && list(R.id.rvTicketDetails).size() == 4);
    }

    private long searchStarts() {
        // Counts the recorded requests whose path is exactly /search/start.
        return server.requests().stream().filter(request -> request.path().equals("/search/start")).count();
    }

    private OutdatedTicketsDialog dialog() {
        // Returns the outdated dialog found by its tag, but only once its platform dialog exists,
        // so callers can poll for null.
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(OutdatedTicketsDialog.TAG);
        return dialog instanceof OutdatedTicketsDialog && ((OutdatedTicketsDialog) dialog).getDialog() != null
                ? (OutdatedTicketsDialog) dialog : null;
    }

    private View trainRow() {
        return list(R.id.rvTicketDetails).get(0);
    }

    private List<View> variants() {
        List<View> rows = list(R.id.rvTicketDetails);
        // Skips row 0, which is the train itself; the rest are its departures.
        return rows.subList(1, rows.size());
    }

    private View variant(String departure) {
        for (View row : variants()) {
            // Matches the start of the times text, so it returns the row that departs at the given
            // time, or null.
            if (text(row, R.id.sapsanVariantTimes).startsWith(departure)) return row;
        }
        return null;
    }

    private List<View> rows() {
        return list(R.id.resultsList);
    }

    /**
     * getChildCount counts only the rows the RecyclerView has laid out, not all its adapter's
     * items; a missing list gives an empty result, so it can be polled.
     */
    private List<View> list(int id) {
        RecyclerView list = activity.findViewById(id);
        List<View> rows = new ArrayList<>();
        if (list == null) return rows;
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static String text(View row, int id) {
        TextView view = row == null ? null : row.findViewById(id);
        // Returns empty text for a missing row or view, so it can be used in await conditions.
        return view == null ? "" : view.getText().toString();
    }
}
