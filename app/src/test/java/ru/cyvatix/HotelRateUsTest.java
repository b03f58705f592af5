/*
 * Robolectric test of the rate-us prompt, driven by repeated Sochi searches. It reads and writes
 * RateUsPreferencesImpl's counters in the default SharedPreferences. The searches counter counts
 * down, and the shows counter goes up when the prompt is put off. Writing both counters directly
 * puts the app in the state after the second "not now" without showing the prompt twice.
 */
package ru.cyvatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static ru.cyvatix.AppLauncher.await;
import static ru.cyvatix.AppLauncher.click;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.calbelor.core.rateus.preferences.RateUsPreferencesImpl;
import com.calbelor.ui.dialog.RateUsDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StandInServer;

/**
 * The hotel part's rate-us prompt: it shows after three successful hotel searches, and once it
 * has been put off as often as it may be, it shows no more.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class HotelRateUsTest {

    /**
     * Keys of the counters that the test reads and writes, taken from the implementation so both
     * stay in step.
     */
    private static final String SEARCHES = RateUsPreferencesImpl.SEARCH_DOWN_COUNT;
    private static final String SHOWS = RateUsPreferencesImpl.RATE_SHOWS_COUNT;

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
    public void thePromptShowsAfterThreeSearchesAndNotPastItsLimit() throws Exception {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        HotelResults results = HotelResults.search("soc", "Sochi");
        // The default of 3 stands for an unwritten counter; one search leaves 2 and the next
        // leaves 1.
        await(() -> prefs.getInt(SEARCHES, 3) == 2);
        results.searchAgain("soc", "Sochi");
        await(() -> prefs.getInt(SEARCHES, 3) == 1);
        // At 1 the prompt has not yet shown.
        assertNull(prompt(results));
        results.searchAgain("soc", "Sochi");
        await(() -> prompt(results) != null);

        // The negative button puts the prompt off.
        click(((AlertDialog) prompt(results).getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        await(() -> prompt(results) == null);
        // One put-off raises shows to 1 and resets the search countdown to 6.
        assertEquals(1, prefs.getInt(SHOWS, 0));
        assertEquals(6, prefs.getInt(SEARCHES, 0));

        // As after the second "not now", with one search left to count: the shows' limit is reached.
        prefs.edit().putInt(SHOWS, 2).putInt(SEARCHES, 1).commit();
        results.searchAgain("soc", "Sochi");
        await(() -> prefs.getInt(SEARCHES, 1) == 0);
        // Gives the prompt time to appear if it were going to, before checking that it did not.
        AppLauncher.idleFor(java.time.Duration.ofMillis(300));
        assertNull(prompt(results));
    }

    /**
     * Finds the prompt by its tag in the search activity, or null if it is not showing.
     */
    private static DialogFragment prompt(HotelResults results) {
        return (DialogFragment) results.activity.getSupportFragmentManager().findFragmentByTag(RateUsDialogFragment.TAG);
    }
}
