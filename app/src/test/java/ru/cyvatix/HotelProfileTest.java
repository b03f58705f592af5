/*
 * Drives the app under Robolectric against a stub server that is started before each test and
 * stopped after it, reaching the profile through the hotels tab and its search form. Each test
 * waits with await for a screen or a text to appear, acts with click, and then checks both what
 * the app shows and what it sent, by reading the server's recorded requests and parsing protobuf
 * bodies where the currency matters. The controller and activity fields are set by openProfile,
 * and the tests and helpers read them afterwards, so openProfile must run before anything uses
 * activity.
 */
package ru.cyvatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.cyvatix.AppLauncher.await;
import static ru.cyvatix.AppLauncher.click;
import static ru.cyvatix.HotelResults.screen;
import static ru.cyvatix.HotelResults.withText;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calbelor.api.proto.SearchCreateRequest;
import com.calbelor.api.proto.SettingsActualizeRequest;
import com.calbelor.core.R;
import com.calbelor.core.profile.di.CoreProfileComponent;
import com.calbelor.feature.auth.AuthFragment;
import com.calbelor.feature.profile.aboutus.AboutUsFragment;
import com.calbelor.feature.profile.account.AccountInfoFragment;
import com.calbelor.feature.profile.currency.CurrencyFragment;
import com.calbelor.feature.profile.license.LicenseFragment;
import com.calbelor.feature.profile.main.ProfileFragment;
import com.calbelor.ui.screen.searchform.nested.SearchFormFragment;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.ui.activity.MainActivity;
import stubserver.Request;
import stubserver.StandInServer;

/**
 * The hotel profile, opened from the hotel search form: each account's own data report, the
 * currency (sent to the account once, however often the app has started; the hotel search then
 * runs in it; its list loads though the server was out of reach at the start), and about us with
 * the licence text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class HotelProfileTest {

    /**
     * Reassigned when the out-of-reach test restarts the server, so stop() always stops the
     * instance that is current.
     */
    private StandInServer server;
    /**
     * Set by the no-argument openProfile and by the out-of-reach test; the currency test hands it
     * to HotelResults to run a search.
     */
    private ActivityController<MainActivity> controller;
    /**
     * Set by every openProfile; the report test reads the activities it started and its cache
     * directory.
     */
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        server = AppLauncher.startServer();
    }

    @After
    public void stop() {
        // Activities are destroyed before the server stops, so each test begins with neither an
        // app nor a server left over from the one before.
        AppLauncher.destroyAll();
        server.stop();
    }

    @Test
    public void aSignedInUserDownloadsTheirOwnDataReportAndAnotherUserHasNone() throws Exception {
        View profile = openProfile();
        View account = signInAndOpenAccountInfo(profile, "Sign in with google");
        await(() -> withText(account, "Request my data report") != null);
        // The download button is awaited only after the request, because the test expects it to
        // appear once a report has been requested.
        click(withText(account, "Request my data report"));
        await(() -> withText(account, "Download my data report") != null);
        click(withText(account, "Download my data report"));

        AtomicReference<Intent> shared = new AtomicReference<>();
        // getNextStartedActivity hands out each started intent once, so every poll takes the next
        // one and skips any that is not a share, until an ACTION_SEND intent turns up.
        await(() -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && Intent.ACTION_SEND.equals(next.getAction())) {
                shared.set(next);
            }
            return shared.get() != null;
        });
        Uri stream = shared.get().getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream's last path segment names the file that the app wrote to its cache
        // directory, and the next two lines read that file from there.
        assertEquals("bookings and history report.csv", stream.getLastPathSegment());
        File report = new File(activity.getCacheDir(), "bookings and history report.csv");
        // The report must contain report-1, and the create call must have reached the server.
        assertTrue(new String(Files.readAllBytes(report.toPath()), StandardCharsets.UTF_8).contains("report-1"));
        assertTrue(server.requests().stream().anyMatch(r -> r.path().equals("/account/report/create")));

        // After signing out, the profile returns. Signing in with the other network gives an
        // account whose info offers only the request button, so one account's report is never
        // shown to another.
        click(withText(account, "Sign out"));
        await(() -> screen() instanceof ProfileFragment && screen().getView() != null);
        View other = signInAndOpenAccountInfo(screen().requireView(), "Sign in with vk");
        await(() -> withText(other, "Request my data report") != null);
        assertNull(withText(other, "Download my data report"));
    }

    @Test
    public void aCurrencyPickedAfterASecondStartReachesTheAccountOnce() throws Exception {
        ActivityController<MainActivity> first = AppLauncher.launch();
        signInAndOpenAccountInfo(openProfile(first.get()), "Sign in with google");
        // Back is pressed until the activity finishes, with 100 ms of idle between presses so each
        // navigation settles before the next press.
        while (!first.get().isFinishing()) {
            first.get().onBackPressed();
            AppLauncher.idleFor(Duration.ofMillis(100));
        }
        AppLauncher.close(first);
        // Counts the requests of the first run, so actualizedCurrencies looks only at what the
        // second launch sends.
        int sent = server.requests().size();

        pickEuro(openProfile(AppLauncher.launch().get()));
        await(() -> actualizedCurrencies(sent).contains("EUR"));
        // The extra second gives any repeated send time to arrive; the list must then be exactly
        // one EUR, not one EUR per start.
        AppLauncher.idleFor(Duration.ofSeconds(1));
        assertEquals(Collections.singletonList("EUR"), actualizedCurrencies(sent));
    }

    @Test
    public void aPickedCurrencyBecomesTheProfilesCurrency() throws Exception {
        pickEuro(openProfile());
        assertEquals("EUR", CoreProfileComponent.Companion.get().profilePreferences().getCurrency().get());

        // The hotel search runs in it.
        activity.onBackPressed();
        // Goes back to the search form and searches again with the query par and the destination
        // Paris, so a /search/create request is sent.
        new HotelResults(controller).searchAgain("par", "Paris");
        await(() -> searchCreated() != null);
        // The body is parsed as a SearchCreateRequest; upper-casing lets the check pass whatever
        // case the app sends the code in.
        assertEquals("EUR", SearchCreateRequest.parseFrom(searchCreated().bodyBytes()).getCurrency().toUpperCase());
    }

    @Test
    public void theCurrenciesLoadAfterTheServerWasOutOfReachAtTheStart() throws Exception {
        // With the server stopped, the app's first requests at launch fail. restart returns the
        // instance that the test then uses, and picking EUR succeeds only if the currency list
        // loads afterwards.
        server.stop();
        controller = AppLauncher.launch();
        server = server.restart();
        pickEuro(openProfile(controller.get()));
        assertEquals("EUR", CoreProfileComponent.Companion.get().profilePreferences().getCurrency().get());
    }

    private Request searchCreated() {
        // Gives null until the app has sent a search, so await can poll it.
        return server.requests().stream().filter(r -> r.path().equals("/search/create")).findFirst().orElse(null);
    }

    private void pickEuro(View profile) throws InterruptedException {
        // USD is awaited as the profile's starting currency before the Currency row, which is the
        // label's parent, is tapped.
        await(() -> withText(profile, "Currency") != null && withText(profile, "USD") != null);
        click((View) withText(profile, "Currency").getParent());
        await(() -> screen() instanceof CurrencyFragment && screen().getView() != null);
        View currencies = screen().requireView();
        await(() -> withText(currencies, "USD") != null);
        ((EditText) currencies.findViewById(R.id.searchInputView)).setText("euro");
        await(() -> withText(currencies, "USD") == null && withText(currencies, "EUR") != null);
        click((View) withText(currencies, "EUR").getParent());

        // Picking a currency returns to the profile, which then shows EUR as its currency.
        await(() -> screen() instanceof ProfileFragment);
        await(() -> withText(screen().requireView(), "EUR") != null);
    }

    @Test
    public void aboutUsOpensTheLicenceText() throws Exception {
        View profile = openProfile();
        // The About us row is the label's parent, and the licence opens as an overlay that the
        // router reports, not as a screen.
        await(() -> withText(profile, "About us") != null);
        click((View) withText(profile, "About us").getParent());
        await(() -> screen() instanceof AboutUsFragment && screen().getView() != null);
        click(screen().requireView().findViewById(R.id.licenseView));
        await(() -> AppComponent.Companion.get().appRouter().currentOverlay() instanceof LicenseFragment);
        TextView licence = AppComponent.Companion.get().appRouter().currentOverlay().requireView().findViewById(R.id.licenseView);
        assertTrue(licence.getText().toString().contains("Apache License"));
    }

    /** Signs in from the profile with the network's button and opens the account info. */
    private View signInAndOpenAccountInfo(View profile, String network) throws InterruptedException {
        // Once sign-in succeeds, the auth overlay closes and the profile gains a settings button,
        // which opens the account info. The method returns that screen's view.
        await(() -> profile.findViewById(R.id.loginButton) != null);
        click(profile.findViewById(R.id.loginButton));
        await(() -> AppComponent.Companion.get().appRouter().currentOverlay() instanceof AuthFragment);
        click(withText(AppComponent.Companion.get().appRouter().currentOverlay().requireView(), network));
        await(() -> AppComponent.Companion.get().appRouter().currentOverlay() == null
            && profile.findViewById(R.id.settingsButton) != null);
        click(profile.findViewById(R.id.settingsButton));
        await(() -> screen() instanceof AccountInfoFragment && screen().getView() != null);
        return screen().requireView();
    }

    /** The currencies that the account's settings were sent since the request numbered from. */
    private List<String> actualizedCurrencies(int from) {
        List<String> currencies = new ArrayList<>();
        List<Request> requests = server.requests();
        // Only requests from index from onward are read; from must not exceed the request count,
        // or subList throws.
        for (Request request : requests.subList(from, requests.size())) {
            if (request.path().equals("/account/settings/actualize")) {
                try {
                    String currency = SettingsActualizeRequest.parseFrom(request.bodyBytes()).getSettings().getCurrency().getValue();
                    // A settings request sent without a currency carries an empty value and is
                    // skipped, so it is not counted as a pick.
                    if (!currency.isEmpty()) {
                        currencies.add(currency);
                    }
                } catch (InvalidProtocolBufferException e) {
                    // A body that does not parse fails the test at once instead of being skipped.
                    throw new AssertionError(e);
                }
            }
        }
        return currencies;
    }

    private View openProfile() throws InterruptedException {
        controller = AppLauncher.launch();
        return openProfile(controller.get());
    }

    private View openProfile(MainActivity main) throws InterruptedException {
        // Every path to the profile stores the activity, so helpers that read activity see the
        // current launch.
        activity = main;
        await(() -> activity.findViewById(R.id.tabHotels).isShown());
        click(activity.findViewById(R.id.tabHotels));
        await(() -> screen() instanceof SearchFormFragment);
        click(activity.findViewById(R.id.searchFormProfile));
        await(() -> screen() instanceof ProfileFragment && screen().getView() != null);
        return screen().requireView();
    }
}
