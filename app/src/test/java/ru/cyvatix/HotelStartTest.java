/*
 * Checks that the hotel component graph is usable once the application exists, before any activity
 * starts. It reads the application, string provider, network host, auth availability and a
 * remote-config default. It then shows how launch tracking and the sessions count respond to
 * starts: not launched as expected and zero sessions before, both set after the first launch, and
 * a second session after another launcher start.
 */
package ru.cyvatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.calbelor.api.di.NetworkKeysComponent;
import com.calbelor.app.di.ApplicationComponent;
import com.calbelor.core.auth.di.CoreAuthComponent;
import com.calbelor.utils.di.CoreUtilsComponent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StandInServer;

/**
 * The hotel part from the app's start: its holders are made with the app, and a launch from the
 * launcher counts as a launch as expected and a session, and so does each further start.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelStartTest {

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
    public void hotelPartIsSetUpAndCountsLaunchesAndSessions() throws Exception {
        ApplicationComponent hotelApp = ApplicationComponent.Companion.get();
        // assertSame requires the very Application instance Robolectric created, not an equal one.
        assertSame(RuntimeEnvironment.getApplication(), hotelApp.application());
        assertNotNull(CoreUtilsComponent.Companion.get().stringProvider());
        // The hotel API names this app and device kind as its host.
        assertEquals("cyvatix.android", NetworkKeysComponent.Companion.get().host());
        assertTrue(CoreAuthComponent.Companion.get().authAvailability().isAuthAvailable());
        // The hotel part reads the app's one remote config: a hotel default.
        assertEquals("off", hotelApp.remoteConfigRepository().rateMode());
        // No activity has started yet, so neither the launch flag nor the count has moved.
        assertFalse(hotelApp.appLaunchTracker().isAppLaunchedAsExpected());
        assertEquals(0, (int) hotelApp.appPreferences().getSessionsCount().get());

        // The first launch both marks the expected launch and counts one session.
        AppLauncher.launch();
        assertTrue(hotelApp.appLaunchTracker().isAppLaunchedAsExpected());
        assertEquals(1, (int) hotelApp.appPreferences().getSessionsCount().get());

        // Any further start from the launcher intent adds one session.
        AppLauncher.start(AppLauncher.launcherIntent());
        assertEquals(2, (int) hotelApp.appPreferences().getSessionsCount().get());
    }
}
