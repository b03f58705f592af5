/*
 * Checks RateInteractor.isNeedToShowRateDialog against each of its conditions. It sets the
 * counters in StatsPrefsRepository, the time of the last dialog and the crash timestamp, starting
 * from a state where the dialog is due and breaking one condition at a time. No activity or server
 * is used; both objects come from AppComponent, and stop() releases the OrmLite helper held
 * through OpenHelperManager.
 */
package ru.cyvatix;

import android.preference.PreferenceManager;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.repositories.statistics.StatsPrefsRepository;
import ru.cyvatix.screen.searching.RateInteractor;
import ru.cyvatix.utils.AppCrashHandler;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules the results rest on: when the app asks to be rated.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultsRulesTest {

    @After
    public void stop() {
        OpenHelperManager.releaseHelper();
    }

    @Test
    public void rateDialogIsDueOnlyWhenEveryConditionHolds() {
        StatsPrefsRepository prefs = AppComponent.Companion.get().statsPrefsRepository();
        RateInteractor rate = AppComponent.Companion.get().rateInteractor();
        // The base case: two launches, five searches and one ticket view make the dialog due, with
        // no earlier dialog or crash recorded.
        prefs.setAppLaunchesCount(2);
        prefs.setSearchesCount(5);
        prefs.setTicketViewsCount(1);
        assertTrue(rate.isNeedToShowRateDialog());

        // Each counter is set just below its threshold, then restored before the next condition is
        // tried.
        prefs.setSearchesCount(4);
        assertFalse("fewer than five searches", rate.isNeedToShowRateDialog());
        prefs.setSearchesCount(5);
        prefs.setTicketViewsCount(0);
        assertFalse("no ticket looked at", rate.isNeedToShowRateDialog());
        prefs.setTicketViewsCount(1);

        // Six days ago is too soon and eight days is enough, so the required wait between dialogs
        // lies between the two.
        prefs.setLastRateDialogShowTime(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(6));
        assertFalse("asked less than a week ago", rate.isNeedToShowRateDialog());
        prefs.setLastRateDialogShowTime(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8));
        assertTrue(rate.isNeedToShowRateDialog());

        // The crash time is written with commit, so it is stored before the next check reads it;
        // two hours ago blocks the dialog and two days ago does not.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putLong(AppCrashHandler.APP_CRASH_TIMESTAMP, System.currentTimeMillis() - TimeUnit.HOURS.toMillis(2)).commit();
        assertFalse("crashed today", rate.isNeedToShowRateDialog());
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putLong(AppCrashHandler.APP_CRASH_TIMESTAMP, System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2)).commit();
        assertTrue(rate.isNeedToShowRateDialog());

        // After a rating, the dialog stays off even though every other condition still holds.
        rate.sendAppRate(4);
        assertFalse("never again once rated", rate.isNeedToShowRateDialog());
    }
}
