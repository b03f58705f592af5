/*
 * Runs one purchase end to end under Robolectric against the StandInServer: it stores search
 * parameters, launches MainActivity, signs in, saves a document, searches, opens the first result
 * and presses buy. The browser activity that the buy button asks to start is built from the
 * recorded intent and kept in the browser field, so stop() can destroy it before the other
 * activities and the server. The URL the web view was given is then checked against the gate key
 * that the buy stored in ProposalTicketStorage. The saved passenger is picked in the bottom sheet,
 * and the JavaScript the page received is read back. text returns an empty string for a missing
 * view, so it can be polled.
 */
package ru.cyvatix;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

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

import java.util.Calendar;

import ru.cyvatix.core.search.object.SearchData;
import ru.cyvatix.core.search.params.Passengers;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.core.search.params.Segment;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.repositories.ticketdetails.ProposalTicketStorage;
import ru.cyvatix.screen.auth.LoginFragment;
import ru.cyvatix.screen.browser.BrowserActivity;
import ru.cyvatix.screen.documents.DocumentCreationActivity;
import ru.cyvatix.screen.purchase_browser.passengers.PassengersBottomSheetFragment;
import ru.cyvatix.screen.ticketdetails.TicketDetailsFragment;
import ru.cyvatix.ui.activity.MainActivity;
import ru.cyvatix.utils.DateUtils;
import stubserver.StandInServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.cyvatix.AppLauncher.await;
import static ru.cyvatix.AppLauncher.click;

/**
 * Buying a found ticket from its ticket screen: the purchase browser opens the agency's booking page on
 * the stand-in server with the search filled into its URL, and fills a saved passenger into the
 * page's form.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class PurchaseBrowserTest {

    private StandInServer server;
    private MainActivity activity;
    /**
     * Null unless the test got as far as building the browser; stop() checks it before tearing
     * down.
     */
    private ActivityController<BrowserActivity> browser;

    @Before
    public void start() throws Exception {
        server = AppLauncher.startServer();
    }

    @After
    public void stop() {
        // Destroyed first, and only when it was built.
        if (browser != null) browser.pause().stop().destroy();
        AppLauncher.destroyAll();
        server.stop();
    }

    @Test
    public void agencyPageOpensWithTheSearchFilledInAndASavedPassengerIsFilledIntoIt() throws Exception {
        Segment segment = new Segment();
        segment.setOrigin("MOW");
        segment.setDestination("LED");
        segment.setDate(DateUtils.getNextWeekdaysPlusDays(Calendar.MONDAY, 7));
        // One adult, no children and one infant; the check on the URL's search parameter depends
        // on these counts.
        AppComponent.Companion.get().searchParamsStorage().saveSearchParams(new SearchParams.Builder()
                .addSegment(segment).passengers(new Passengers(1, 0, 1)).tripClass("Y").build());
        activity = AppLauncher.launch().get();

        // Sign in and save a passenger's document.
        await(() -> activity.findViewById(R.id.tabProfile) != null);
        click(activity.findViewById(R.id.tabProfile));
        await(() -> activity.findViewById(R.id.profileHeader) != null);
        click(activity.findViewById(R.id.btnLogin));
        // A one-element array lets the await lambda keep the overlay it found, since a lambda
        // cannot assign a local variable.
        Fragment[] login = new Fragment[1];
        await(() -> (login[0] = AppComponent.Companion.get().appRouter().currentOverlay()) instanceof LoginFragment
                && login[0].getView() != null && login[0].requireView().findViewWithTag("google") != null);
        click(login[0].requireView().findViewWithTag("google"));
        await(() -> text(R.id.tvName).equals("Anna Petrova"));
        click(activity.findViewById(R.id.rowDocuments));
        await(() -> activity.findViewById(R.id.btnAddDocument) != null);
        click(activity.findViewById(R.id.btnAddDocument));
        // All four fields are filled, so the save goes through and finishes the form, which is
        // then destroyed by hand.
        ActivityController<DocumentCreationActivity> form =
                Robolectric.buildActivity(DocumentCreationActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        ((EditText) form.get().findViewById(R.id.docName)).setText("IVAN");
        ((EditText) form.get().findViewById(R.id.docSurname)).setText("IVANOV");
        ((EditText) form.get().findViewById(R.id.docNumber)).setText("1234567890");
        ((EditText) form.get().findViewById(R.id.docBirthday)).setText("12.03.1985");
        click(form.get().findViewById(R.id.docSave));
        await(() -> form.get().isFinishing());
        form.pause().stop().destroy();

        // Search Moscow - Saint Petersburg.
        click(activity.findViewById(R.id.tabSearch));
        await(() -> activity.findViewById(R.id.searchButton) != null);
        click(activity.findViewById(R.id.searchButton));
        // The server is expected to answer this route with five results.
        await(() -> {
            RecyclerView list = activity.findViewById(R.id.resultsList);
            return list != null && list.getChildCount() == 5;
        });

        // Open the first ticket and buy it at its cheapest agency.
        click(((RecyclerView) activity.findViewById(R.id.resultsList)).getChildAt(0));
        await(() -> AppComponent.Companion.get().appRouter().currentScreen() instanceof TicketDetailsFragment
                && activity.findViewById(R.id.btnBuy) != null);
        click(activity.findViewById(R.id.btnBuy));
        // The buy click stores the chosen gate key; that key gives the agency label from the
        // search data, which the URL and title checks use.
        SearchData searchData = AppComponent.Companion.get().searchDataRepository().getSearchData();
        ProposalTicketStorage storage = AppComponent.Companion.get().proposalTicketStorage();
        String gateKey = storage.getGateKey();
        String agency = searchData.getGateById(gateKey).label;

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        // Robolectric only records the browser's start intent, so the activity is built from it
        // here.
        browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup();
        // Waits until the web view exists and has been told to load a URL; Robolectric's shadow
        // records the URL without loading anything.
        await(() -> browser.get().findViewById(R.id.purchaseWebView) != null
                && shadowOf((WebView) browser.get().findViewById(R.id.purchaseWebView)).getLastLoadedUrl() != null);
        WebView page = browser.get().findViewById(R.id.purchaseWebView);
        String url = shadowOf(page).getLastLoadedUrl();
        // The URL goes to the server's booking path for that gate, and its query begins with
        // click_id.
        assertTrue(url, url.startsWith(server.url("gates/" + gateKey + "/book?click_id=")));
        // signature, search and date are the last three parameters, in that order, and each is
        // non-empty.
        assertTrue(url, url.matches(".*&signature=[^&]+&search=[^&]+&date=[^&]+$"));
        // One adult, no children, one infant: the children's place keeps its zero.
        assertTrue(url, url.matches(".*&search=MOW\\d+LED101&.*"));
        assertFalse(url, url.contains("<"));
        // The browser's title is the agency's label.
        assertTrue(text(browser.get(), R.id.purchaseBrowserTitle).equals(agency));

        // Pick the saved passenger in the passengers sheet.
        click(browser.get().findViewById(R.id.btnPassengers));
        Fragment[] sheet = new Fragment[1];
        // The sheet is found by the bottomSheetContent container id from the navigation module's
        // R, and it must list exactly the one saved passenger.
        await(() -> (sheet[0] = browser.get().getSupportFragmentManager()
                .findFragmentById(com.ixdelia.navigation.R.id.bottomSheetContent)) instanceof PassengersBottomSheetFragment
                && sheet[0].getView() != null
                && ((RecyclerView) sheet[0].requireView().findViewById(R.id.passengersList)).getChildCount() == 1);
        View row = ((RecyclerView) sheet[0].requireView().findViewById(R.id.passengersList)).getChildAt(0);
        // The row shows the surname before the name.
        assertTrue(((TextView) row.findViewById(R.id.name)).getText().toString().equals("IVANOV IVAN"));
        click(row);
        // Selecting the row and confirming with done makes the browser run a script on the page.
        click(sheet[0].requireView().findViewById(R.id.btnPassengersDone));
        // The script is read from the shadow's last evaluated JavaScript; each field is filled by
        // a call to f with the field name, the passenger index 0 and the quoted value.
        await(() -> shadowOf(page).getLastEvaluatedJavascript() != null);
        String script = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(script, script.contains("f('last_name',0,\"IVANOV\")"));
        assertTrue(script, script.contains("f('first_name',0,\"IVAN\")"));
        assertTrue(script, script.contains("f('document_number',0,\"1234567890\")"));
        // After filling the form, the sheet must close.
        await(() -> !AppComponent.Companion.get().appRouter().isModalBottomSheetOpen());
    }

    private String text(int id) {
        return text(activity, id);
    }

    /**
     * Returns an empty string for a missing view, so it can be used in await conditions.
     */
    private static String text(android.app.Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }
}
