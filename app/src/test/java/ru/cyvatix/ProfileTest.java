/*
 * Drives the launched app through its profile tab under Robolectric, against the StandInServer
 * that AppLauncher.startServer starts before each test and that stop() shuts down after
 * AppLauncher.destroyAll. Each test begins with openProfile, which launches MainActivity and
 * switches to the profile tab. It then clicks views and uses AppLauncher.await to wait until the
 * views or the server's recorded requests reach the expected state. signIn, overlay and
 * currencyRow reach the login and currency screens through the app router's current overlay. text
 * and documentRows return an empty string or -1 while a screen is missing, so await can poll them,
 * and the signed-in state is read from the jwt_token entry of the default shared preferences.
 */
package ru.cyvatix;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Calendar;

import ru.cyvatix.core.search.params.Passengers;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.core.search.params.Segment;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.screen.auth.LoginFragment;
import ru.cyvatix.screen.currencies.CurrenciesFragment;
import ru.cyvatix.screen.documents.DocumentCreationActivity;
import ru.cyvatix.ui.activity.MainActivity;
import ru.cyvatix.utils.DateUtils;
import stubserver.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.cyvatix.AppLauncher.await;
import static ru.cyvatix.AppLauncher.click;

/**
 * The profile tab from the app's start: sign-in through a stand-in network and sign-out, the
 * passengers' documents by hand and by passport scan, the autofill data, the currency and the
 * settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ProfileTest {

    /**
     * Gives each test a fresh directory for the file handed back as the picked passport photo;
     * JUnit deletes it after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The Robolectric application, used only to reach the default shared preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Replaced by the result of restart() in aSignInThatTheServerRefusesEnds, so later reads of
     * the recorded requests go to the restarted server.
     */
    private StandInServer server;
    /**
     * Set by openProfile; every helper that reads views goes through it, so each test must call
     * openProfile first.
     */
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        // Runs before each test, so the server is up before openProfile launches the app.
        server = AppLauncher.startServer();
    }

    @After
    public void stop() {
        AppLauncher.destroyAll();
        server.stop();
    }

    @Test
    public void signInThroughANetworkAndSignOut() throws Exception {
        openProfile();
        // A fresh launch is signed out, so the header shows the guest name before anything is
        // clicked.
        await(() -> text(R.id.tvName).equals("Guest"));

        signIn();
        // signIn returns only after the header shows the signed-in name, so the token must already
        // be stored by then.
        assertNotNull(prefs().getString("jwt_token", null));
        // The recorded request shows that the sign-in went to the server's login path.
        assertTrue(server.requests().stream().anyMatch(request -> request.path().endsWith("auth/login")));

        // Logging out must both reset the header to the guest name and remove the stored token.
        click(activity.findViewById(R.id.btnLogout));
        await(() -> text(R.id.tvName).equals("Guest"));
        assertNull(prefs().getString("jwt_token", null));
    }

    @Test
    public void documentsAreAddedByHandAndByPassportScan() throws Exception {
        openProfile();
        click(activity.findViewById(R.id.rowDocuments));
        // The documents screen counts as shown once its add button is in the view tree.
        await(() -> activity.findViewById(R.id.btnAddDocument) != null);

        // openForm hands back a set-up controller for the form that the add button asked to start;
        // this test owns it and destroys it.
        ActivityController<DocumentCreationActivity> form = openForm();
        set(form, R.id.docName, "IVAN");
        set(form, R.id.docNumber, "1234567890");
        set(form, R.id.docBirthday, "12.03.1985");
        click(form.get().findViewById(R.id.docSave));
        // No surname: the validator says so and nothing is stored.
        assertEquals(View.VISIBLE, form.get().findViewById(R.id.docError).getVisibility());
        // A successful save finishes the form, so an activity that is not finishing is how the
        // test sees that the save was refused.
        assertFalse(form.get().isFinishing());
        set(form, R.id.docSurname, "IVANOV");
        click(form.get().findViewById(R.id.docSave));
        await(() -> form.get().isFinishing());
        // finish() alone leaves the controller's activity alive under Robolectric, so the test
        // runs the rest of its lifecycle itself.
        form.pause().stop().destroy();
        // documentRows counts only document rows, so the note at the list's end does not add to
        // the count.
        await(() -> documentRows() == 1);

        ActivityController<DocumentCreationActivity> scanned = openForm();
        // The second form is filled only through the scan button, not by typing.
        click(scanned.get().findViewById(R.id.docScan));
        // The scan must start a content picker for a result; its intent is kept so that the result
        // can be delivered back to it.
        Intent pick = shadowOf(scanned.get()).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The picked file is plain text holding two lines, from which the form is expected to take
        // the surname, name and number asserted below.
        File photo = folder.newFile("passport.txt");
        Files.write(photo.toPath(), ("P<RUSIVANOV<<PETR<<<<<<<<<<<<<<<<<<<<<<<<<<<\n"
                + "AB12345671RUS8503127M3101012<<<<<<<<<<<<<<08").getBytes(StandardCharsets.US_ASCII));
        // Delivering the file's URI as the pick's result is what makes the form read it.
        shadowOf(scanned.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The fields fill in asynchronously, so the surname and name are waited for before the
        // number is checked.
        await(() -> ((TextView) scanned.get().findViewById(R.id.docSurname)).getText().toString().equals("IVANOV")
                && ((TextView) scanned.get().findViewById(R.id.docName)).getText().toString().equals("PETR"));
        assertEquals("AB1234567", ((TextView) scanned.get().findViewById(R.id.docNumber)).getText().toString());
        click(scanned.get().findViewById(R.id.docSave));
        await(() -> scanned.get().isFinishing());
        scanned.pause().stop().destroy();
        // Saved without edits, the scanned form adds a second row to the list.
        await(() -> documentRows() == 2);
    }

    @Test
    public void autofillDataIsKept() throws Exception {
        openProfile();
        click(activity.findViewById(R.id.rowAutofill));
        // The autofill screen opens in place of the profile; the presence of its e-mail field
        // marks it as shown.
        await(() -> activity.findViewById(R.id.etAutofillEmail) != null);
        ((EditText) activity.findViewById(R.id.etAutofillEmail)).setText("anna@example.com");
        ((EditText) activity.findViewById(R.id.etAutofillPhone)).setText("+79001234567");
        // The values are saved before leaving; because the screen is then left and reopened, they
        // must come back from what was saved, not from the views first shown.
        click(activity.findViewById(R.id.btnAutofillSave));

        back();
        // The field disappearing proves that the screen was really left before it is reopened.
        await(() -> activity.findViewById(R.id.etAutofillEmail) == null);
        click(activity.findViewById(R.id.rowAutofill));
        await(() -> text(R.id.etAutofillEmail).equals("anna@example.com") && text(R.id.etAutofillPhone).equals("+79001234567"));
    }

    @Test
    public void pricesFollowTheChosenCurrency() throws Exception {
        openProfile();
        click(activity.findViewById(R.id.rowCurrency));
        // The currency list is an overlay; the wait also covers its rows being bound, since
        // currencyRow returns null until the row exists.
        await(() -> overlay() instanceof CurrenciesFragment && currencyRow("GBP") != null);
        click(currencyRow("GBP"));
        // The choice is checked in the app preferences, compared without regard to case like the
        // tags in currencyRow.
        await(() -> "GBP".equalsIgnoreCase(AppComponent.Companion.get().appPreferences().getCurrency().get()));

        // Builds a one-way search for one adult in class Y; the search form is expected to show
        // it, and its date is checked against segment.getDate() below.
        Segment segment = new Segment();
        segment.setOrigin("MOW");
        segment.setDestination("LED");
        segment.setDate(DateUtils.getNextWeekdaysPlusDays(Calendar.MONDAY, 7));
        AppComponent.Companion.get().searchParamsStorage().saveSearchParams(new SearchParams.Builder()
                .addSegment(segment).passengers(new Passengers(1, 0, 0)).tripClass("Y").build());
        click(activity.findViewById(R.id.tabSearch));
        // The form showing the saved date proves that it read the stored parameters before the
        // search runs.
        await(() -> activity.findViewById(R.id.searchButton) != null && text(R.id.departDate).equals(segment.getDate()));
        click(activity.findViewById(R.id.searchButton));
        // The server is expected to answer this route with five results, all laid out in the tall
        // test screen.
        await(() -> activity.findViewById(R.id.resultsList) != null
                && ((RecyclerView) activity.findViewById(R.id.resultsList)).getChildCount() == 5);
        String price = ((TextView) ((RecyclerView) activity.findViewById(R.id.resultsList)).getChildAt(0)
                .findViewById(R.id.ticketPrice)).getText().toString();
        // The currency sign follows the number in the shown price.
        assertTrue(price, price.endsWith("£"));
        // The cheapest ticket costs the day's min price, some 3,800 roubles: about 33 pounds.
        assertTrue(price, Long.parseLong(price.replaceAll("\\D", "")) < 100);
    }

    @Test
    public void settingsAreKept() throws Exception {
        openProfile();
        click(activity.findViewById(R.id.rowSettings));
        await(() -> activity.findViewById(R.id.settingsUnitSystemValue) != null);
        // Records the starting state, so the test does not depend on the defaults; each control is
        // flipped and must come back flipped.
        String units = text(R.id.settingsUnitSystemValue);
        boolean perPassenger = ((CompoundButton) activity.findViewById(R.id.settingsPricePerPassenger)).isChecked();
        boolean nightPushes = ((CompoundButton) activity.findViewById(R.id.settingsNightPushes)).isChecked();

        // One click on the unit row changes its value, and each switch toggles once.
        click(activity.findViewById(R.id.settingsUnitSystem));
        click(activity.findViewById(R.id.settingsPricePerPassenger));
        click(activity.findViewById(R.id.settingsNightPushes));
        // Waiting for the unit value to change ensures the clicks were handled before the screen
        // is left.
        await(() -> !text(R.id.settingsUnitSystemValue).equals(units));

        back();
        await(() -> activity.findViewById(R.id.settingsUnitSystemValue) == null);
        click(activity.findViewById(R.id.rowSettings));
        // The value is awaited as non-empty because text returns an empty string while the view is
        // missing.
        await(() -> activity.findViewById(R.id.settingsUnitSystemValue) != null && !text(R.id.settingsUnitSystemValue).isEmpty());
        assertFalse(text(R.id.settingsUnitSystemValue).equals(units));
        // Each switch must come back opposite to how it started, which shows that the change was
        // stored.
        assertEquals(!perPassenger, ((CompoundButton) activity.findViewById(R.id.settingsPricePerPassenger)).isChecked());
        assertEquals(!nightPushes, ((CompoundButton) activity.findViewById(R.id.settingsNightPushes)).isChecked());
    }

    @Test
    public void aCurrencyPickedInTheSettingsIsShownAndSynced() throws Exception {
        openProfile();
        // Signed in, a change of currency is expected to be sent to the server as well as shown.
        signIn();
        click(activity.findViewById(R.id.rowSettings));
        await(() -> activity.findViewById(R.id.settingsCurrencyValue) != null);

        click(activity.findViewById(R.id.settingsCurrency));
        await(() -> overlay() instanceof CurrenciesFragment && currencyRow("CHF") != null);
        click(currencyRow("CHF"));
        // Picking a currency closes the overlay back onto the settings, whose row then shows the
        // picked code.
        await(() -> overlay() == null && text(R.id.settingsCurrencyValue).equalsIgnoreCase("CHF"));
        // The sync is checked through the server's record: a PATCH to profile/settings whose body
        // holds the code.
        await(() -> server.requests().stream().anyMatch(request -> request.method().equals("PATCH")
                && request.path().endsWith("profile/settings") && request.body().contains("CHF")));
    }

    @Test
    public void aSignInThatTheServerRefusesEnds() throws Exception {
        openProfile();
        signIn();
        // The restarted server no longer knows the JWT, and refuses the sync of a currency picked
        // from the profile's own row with a 401.
        server = server.restart();
        click(activity.findViewById(R.id.rowCurrency));
        await(() -> overlay() instanceof CurrenciesFragment && currencyRow("CHF") != null);
        click(currencyRow("CHF"));
        // A refused sync ends the session: the stored token is removed.
        await(() -> prefs().getString("jwt_token", null) == null);
        // The recorded PATCH shows that the refused request did reach the restarted server.
        assertTrue(server.requests().stream().anyMatch(request -> request.method().equals("PATCH")
                && request.path().endsWith("profile/settings") && request.body().contains("CHF")));
        // The header falls back to the guest name once the token is gone.
        await(() -> text(R.id.tvName).equals("Guest"));
    }

    @Test
    public void faqSupportAndContactsAreReached() throws Exception {
        openProfile();
        click(activity.findViewById(R.id.rowFaq));
        // Waits for both a question and its category to be filled in, not only for the screen to
        // exist.
        await(() -> activity.findViewById(R.id.faqQuestion) != null && !text(R.id.faqQuestion).isEmpty()
                && !text(R.id.faqCategoryName).isEmpty());
        back();
        await(() -> activity.findViewById(R.id.rowSupport) != null);

        click(activity.findViewById(R.id.rowSupport));
        // Support leaves the app, so it is checked through the activity intent Robolectric
        // recorded rather than through a view.
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertNotNull("support opens an e-mail", mail);

        click(activity.findViewById(R.id.rowContacts));
        // Contacts opens inside the app; its e-mail view marks it as shown.
        await(() -> activity.findViewById(R.id.contactsEmail) != null);
    }

    /**
     * Needs openProfile first; it opens the login overlay, presses the button tagged google, and
     * returns once the header shows the name every test here expects.
     */
    private void signIn() throws InterruptedException {
        click(activity.findViewById(R.id.btnLogin));
        // The overlay, its view and the button are each waited for, since any of them can be null
        // for a while after the click.
        await(() -> overlay() instanceof LoginFragment && overlay().getView() != null
                && overlay().requireView().findViewWithTag("google") != null);
        click(overlay().requireView().findViewWithTag("google"));
        await(() -> text(R.id.tvName).equals("Anna Petrova"));
    }

    private void openProfile() throws InterruptedException {
        // launch returns before the views are laid out, so the tab bar and then the profile header
        // are each waited for.
        activity = AppLauncher.launch().get();
        await(() -> activity.findViewById(R.id.tabProfile) != null);
        click(activity.findViewById(R.id.tabProfile));
        await(() -> activity.findViewById(R.id.profileHeader) != null);
    }

    private ActivityController<DocumentCreationActivity> openForm() throws InterruptedException {
        // Robolectric records the intent the add button starts but does not start it, so the form
        // is built from that intent and set up by hand; the caller must destroy the controller.
        click(activity.findViewById(R.id.btnAddDocument));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return Robolectric.buildActivity(DocumentCreationActivity.class, intent).setup();
    }

    /**
     * Types into a form field by id; the id must name an EditText.
     */
    private static void set(ActivityController<DocumentCreationActivity> form, int id, String text) {
        ((EditText) form.get().findViewById(id)).setText(text);
    }

    /**
     * The rows of saved documents in the list, which also has a note at its end.
     */
    private int documentRows() {
        RecyclerView list = activity.findViewById(R.id.rvDocuments);
        // Returns -1 while the list is not shown, so a wait for a count never matches before the
        // screen opens.
        if (list == null) return -1;
        int rows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            // A row counts when it has a document name view, which leaves out the note.
            if (list.getChildAt(i).findViewById(R.id.tvDocumentName) != null) rows++;
        }
        return rows;
    }

    /**
     * Finds a currency's row in the overlay by a tag equal to its code, trying the code as given
     * and then in lower case; returns null while no overlay with a view is shown, so it can be
     * polled.
     */
    private View currencyRow(String code) {
        Fragment overlay = overlay();
        if (overlay == null || overlay.getView() == null) return null;
        View row = overlay.requireView().findViewWithTag(code);
        return row != null ? row : overlay.requireView().findViewWithTag(code.toLowerCase());
    }

    /**
     * The fragment the app router shows over the current screen; the currency test waits for it to
     * become null once the overlay closes.
     */
    private Fragment overlay() {
        return AppComponent.Companion.get().appRouter().currentOverlay();
    }

    private void back() throws InterruptedException {
        // Runs the main looper 600 ms ahead so that delayed work from the last clicks has
        // finished, presses back, then lets AppLauncher idle 50 ms for the navigation to settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        activity.onBackPressed();
        AppLauncher.idleFor(Duration.ofMillis(50));
    }

    private String text(int id) {
        TextView view = activity.findViewById(id);
        // Returns an empty string for a missing view, so await conditions can call it before a
        // screen exists.
        return view == null ? "" : view.getText().toString();
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }
}
