/*
 * Launches the app, from the launcher or from a view intent, and checks what a fresh start sends
 * and stores. Install tracking is posted to the server once and guarded by a flag in default
 * shared preferences, and a failed post leaves the flag unset. A token relation is reported once.
 * A deeplink records an analytics event with its target and referral fields and saves currency and
 * referrer, and the locale and region come from the SIM or a saved region. Assertions read the
 * server's request log and tracking records, the analytics client's in-memory events and
 * preference objects. Teardown destroys the app, stops the server and restores the default locale
 * that the region tests change.
 */
package ru.cyvatix;

import static ru.cyvatix.AppLauncher.await;
import static ru.cyvatix.AppLauncher.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import com.google.gson.JsonObject;
import com.ixdelia.core.amplitude.AmplitudeClient;

import java.time.Duration;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ru.cyvatix.api.mobiletracking.MobileTrackingApi;
import ru.cyvatix.core.identification.UserIdentificationPrefs;
import ru.cyvatix.misc.ReferrerPrefs;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.statistics.StatsPrefsRepository;
import ru.cyvatix.screen.initial.TokenRelationsInteractor;
import ru.cyvatix.ui.activity.MainActivity;
import stubserver.StandInServer;

/**
 * The chores of a fresh start, from the launcher or a deeplink: install tracking against the
 * stand-in server, referral statistics and presets, region and locale.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchChoresTest {

    private static final Duration TIMEOUT = Duration.ofSeconds(20);

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Captured when the test instance is built, before any test changes it, so teardown can
     * restore it and keep locale changes from leaking into later tests in the same JVM.
     */
    private final Locale systemLocale = Locale.getDefault();
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = AppLauncher.startServer();
    }

    @After
    public void stopServer() {
        AppLauncher.destroyAll();
        server.stop();
        Locale.setDefault(systemLocale);
    }

    @Test
    public void installTrackingReachesTheStandInOnce() throws Exception {
        AppLauncher.launch();
        // The flag marks that tracking finished, so the server's records are complete when read.
        await(() -> prefs().getBoolean(StatsPrefsRepository.FIRST_LAUNCH_TRACKED, false));

        List<JsonObject> installations = server.mobileTracking().installations();
        assertEquals(1, installations.size());
        JsonObject installation = installations.get(0);
        // The report carries the package name, a non-empty device id and the same token the
        // identification prefs hold.
        assertEquals(app.getPackageName(), installation.get("appsflyer_app_id").getAsString());
        assertFalse(installation.get("appsflyer_device_id").getAsString().isEmpty());
        assertEquals(new UserIdentificationPrefs(app).getToken(),
                installation.getAsJsonObject("client_info").get("token").getAsString());

        // A later start finds the flag and reports nothing more.
        AppLauncher.start(AppLauncher.launcherIntent());
        // The idle gives a second report time to arrive if the flag check failed, so a count of
        // one means no repeat.
        idleFor(Duration.ofMillis(500));
        assertEquals(1, countRequests("installations.json"));
    }

    @Test
    public void installTrackingThatFailsLeavesItsFlagForTheNextStart() throws Exception {
        // Pointing the base URL at a path the server does not serve makes every tracking request
        // fail with 404.
        MobileTrackingApi.INSTANCE.setTRACKING_BASE_URL(server.url("nowhere/"));
        AppLauncher.start(AppLauncher.launcherIntent());
        // More than one request under that path shows the failed post was tried again.
        await(() -> countRequests("nowhere/installation_tracking/installations.json") > 1);
        idleFor(Duration.ofMillis(500));
        // After the failures the flag stays unset, so the next start will report again.
        assertFalse(prefs().getBoolean(StatsPrefsRepository.FIRST_LAUNCH_TRACKED, false));
        // The url part picks the error from these requests out of any other network errors.
        assertEquals(404, lastEvent("network_error", "nowhere/").get("code"));
    }

    @Test
    public void tokenRelationOfAnOlderTokenIsReportedOnce() throws Exception {
        // The token is regenerated and read before launch, so the start finds a token that is
        // older than its own.
        UserIdentificationPrefs identification = new UserIdentificationPrefs(app);
        identification.regenerateToken();
        String olderToken = identification.getToken();

        AppLauncher.start(AppLauncher.launcherIntent());
        // The current-token entry appears once the relation has been handled.
        await(() -> prefs().getString(TokenRelationsInteractor.CURRENT_TOKEN, null) != null);

        List<JsonObject> relations = server.mobileTracking().tokenRelations();
        assertEquals(1, relations.size());
        assertEquals(olderToken, relations.get(0).get("token").getAsString());
        // The relation pairs the older token with whatever generateToken() returns.
        assertEquals(identification.generateToken(), relations.get(0).get("init_token").getAsString());

        AppLauncher.start(AppLauncher.launcherIntent());
        idleFor(Duration.ofMillis(500));
        // A second start finds the stored current token and sends no further relation.
        assertEquals(1, server.mobileTracking().tokenRelations().size());
    }

    @Test
    public void deeplinkLaunchSendsReferralStatisticsAndPresets() throws Exception {
        Uri link = Uri.parse("cyvatix://search/MOW1506LED1?marker=12345&utm_source=newsletter"
                + "&utm_medium=email&utm_campaign=summer&origin=MOW&destination=LED&currency=EUR");
        launchWith(link);

        Map<String, Object> event = lastEvent("flights_deeplink");
        assertEquals("results", event.get("target"));
        assertEquals("12345", event.get("marker"));
        assertEquals("newsletter", event.get("utm_source"));
        assertEquals("email", event.get("utm_medium"));
        assertEquals("summer", event.get("utm_campaign"));
        // The currency parameter is saved as a preset.
        assertEquals("EUR", new AppPreferences(app).getCurrency().get());
        // Only the marker is kept as the referrer; the utm fields go to the event and not to this
        // string.
        assertEquals("marker=12345", new ReferrerPrefs().getReferrer(app));
    }

    @Test
    public void deeplinkTargetFollowsTheLinkShape() throws Exception {
        // Each launch records a new event and lastEvent takes the newest, so these cases run in
        // order without interfering: a search path with t gives ticket, a blank t gives results,
        // no path gives none, explore with a code gives direction, bare explore gives explore, and
        // an unmatched path gives unknown.
        assertTarget("ticket", "cyvatix://search/MOW1506LED1?t=abc");
        assertTarget("results", "cyvatix://search/MOW1506LED1?t=%20");
        assertTarget("none", "cyvatix://search");
        assertTarget("direction", "https://cyvatix.ru/explore/MOW");
        assertTarget("explore", "https://cyvatix.ru/explore");
        assertTarget("subscriptions", "cyvatix://subscriptions");
        assertTarget("unknown", "https://cyvatix.ru/about");
    }

    @Test
    public void emptyPresetLeavesTheCurrency() throws Exception {
        new AppPreferences(app).getCurrency().set("RUB");
        // An empty currency parameter is skipped and the saved value stays.
        launchWith(Uri.parse("cyvatix://search?currency="));
        assertEquals("RUB", new AppPreferences(app).getCurrency().get());
    }

    @Test
    public void regionIsDetectedFromTheSimAndApplied() throws Exception {
        // The default locale and the SIM country disagree, so the result shows which one wins.
        Locale.setDefault(new Locale("en", "US"));
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("de");

        AppLauncher.launch();

        // The SIM country replaces the locale's country, keeps its language and is applied to both
        // the JVM default and the resources configuration.
        assertEquals(new Locale("en", "DE"), Locale.getDefault());
        assertEquals(new Locale("en", "DE"), app.getResources().getConfiguration().getLocales().get(0));
        assertEquals("DE", new AppPreferences(app).getAppRegion().get());
    }

    @Test
    public void savedRegionWinsAndRightToLeftLanguagesBecomeEnglish() throws Exception {
        Locale.setDefault(new Locale("ar", "EG"));
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("de");
        // A saved region is set before launch to show that it beats the SIM country.
        new AppPreferences(app).getAppRegion().set("AE");

        AppLauncher.start(AppLauncher.launcherIntent());

        // The right-to-left language is replaced with English while the saved region is kept.
        assertEquals(new Locale("en", "AE"), Locale.getDefault());
        assertEquals("AE", new AppPreferences(app).getAppRegion().get());
    }

    private void launchWith(Uri link) {
        // setPackage limits resolution to this app, and the assertion confirms MainActivity
        // handles the link before it is started.
        Intent intent = new Intent(Intent.ACTION_VIEW, link).setPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        AppLauncher.start(intent);
        // Idling the main looper runs the work the start posted, so its events are recorded before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertTarget(String target, String link) {
        launchWith(Uri.parse(link));
        // The link is the failure message, so a wrong case names itself.
        assertEquals(link, target, lastEvent("flights_deeplink").get("target"));
    }

    private static Map<String, Object> lastEvent(String name) {
        // Every string contains the empty part, so this returns the newest event with the name,
        // whatever its url.
        return lastEvent(name, "");
    }

    /**
     * The last event of the name whose url, if it has one, holds the given part.
     */
    private static Map<String, Object> lastEvent(String name, String urlPart) {
        List<AmplitudeClient.Event> events = AmplitudeClient.getInstance().getEvents();
        // Scans newest first, so the most recent matching event wins.
        for (int i = events.size() - 1; i >= 0; i--) {
            @SuppressWarnings("unchecked")
            Map<String, Object> properties = (Map<String, Object>) events.get(i).getProperties();
            // String.valueOf turns a missing url into "null", so an event without a url matches
            // only a part that "null" contains.
            if (events.get(i).getName().equals(name) && String.valueOf(properties.get("url")).contains(urlPart)) {
                return properties;
            }
        }
        // Fails the test with the event count when nothing matches, instead of returning null.
        throw new AssertionError("no event " + name + " in " + events.size());
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    private long countRequests(String pathEnd) {
        // Matches on the path's ending, so the count covers the same file under any base path.
        return server.requests().stream().filter(request -> request.path().endsWith(pathEnd)).count();
    }
}
