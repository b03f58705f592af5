/*
 * Checks that the flight app's search and settings carry over to the hotel part. One test saves a
 * round-trip flight search, runs it from the main screen, then polls the hotel search preferences
 * until a city destination appears and compares city, dates and guests with the flight search. The
 * other sets currency and unit system in the app's preferences before launch and reads them back
 * from the hotel part's profile preferences. Each test starts a local server and tears down all
 * activities and the server afterwards.
 */
package ru.cyvatix;

import static org.junit.Assert.assertEquals;
import static ru.cyvatix.AppLauncher.await;
import static ru.cyvatix.AppLauncher.click;

import android.widget.TextView;

import com.calbelor.core.profile.di.CoreProfileComponent;
import com.calbelor.sdk.di.CalbelorSdkComponent;
import com.calbelor.sdk.model.SearchParams;
import com.calbelor.sdk.model.params.DestinationData;
import com.ixdelia.utils.distance.UnitSystem;

import java.util.Arrays;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.threeten.bp.LocalDate;

import ru.cyvatix.core.search.params.Passengers;
import ru.cyvatix.core.search.params.Segment;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.ui.activity.MainActivity;
import ru.cyvatix.utils.DateUtils;
import stubserver.StandInServer;

/**
 * The bridge from the flight app to the hotel part (HotelsPreferencesObserver, started with the
 * main screen): a simple flight search becomes the hotel search form's city, dates and guests,
 * and the app's currency and unit system become the hotel part's.
 */
@RunWith(RobolectricTestRunner.class)
public class HotelBridgeTest {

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
    public void aFlightSearchFillsTheHotelSearch() throws Exception {
        // The return date comes after the depart date, so the two segments form a round trip out
        // and back.
        String depart = DateUtils.getNextWeekdaysPlusDays(Calendar.MONDAY, 7);
        String back = DateUtils.getNextWeekdaysPlusDays(Calendar.MONDAY, 12);
        Segment out = new Segment();
        out.setOrigin("MOW");
        out.setDestination("LED");
        out.setDate(depart);
        Segment in = new Segment();
        in.setOrigin("LED");
        in.setDestination("MOW");
        in.setDate(back);
        AppComponent.Companion.get().searchParamsStorage().saveSearchParams(new ru.cyvatix.core.search.params.SearchParams.Builder()
                .addSegment(out).addSegment(in).passengers(new Passengers(2, 1, 1)).tripClass("Y").build());
        MainActivity activity = AppLauncher.launch().get();
        await(() -> activity.findViewById(R.id.searchButton) != null);
        click(activity.findViewById(R.id.searchButton));

        // The hotel part's params are filled in asynchronously after the search, so they are
        // polled until the destination is a city.
        await(() -> CalbelorSdkComponent.Companion.get().searchPreferences().getSearchParams().get()
                .getDestinationData() instanceof DestinationData.City);
        SearchParams hotels = CalbelorSdkComponent.Companion.get().searchPreferences().getSearchParams().get();
        assertEquals("Saint Petersburg", ((DestinationData.City) hotels.getDestinationData()).getCity().getName());
        // LocalDate.parse reads ISO dates, so this also requires DateUtils to give the date as
        // year-month-day.
        assertEquals(LocalDate.parse(depart), hotels.getCalendarData().getCheckIn());
        assertEquals(LocalDate.parse(back), hotels.getCalendarData().getCheckOut());
        assertEquals(2, hotels.getGuestsData().getAdults());
        assertEquals(Arrays.asList(12, 2), hotels.getGuestsData().getKids());

        // The hotel search form shows them.
        click(activity.findViewById(R.id.tabHotels));
        // The hotel form only shows the city once its tab is open and bound.
        await(() -> activity.findViewById(R.id.searchFormDestination) != null
                && ((TextView) activity.findViewById(R.id.searchFormDestination)).getText().toString().equals("Saint Petersburg"));
    }

    @Test
    public void theAppsCurrencyAndUnitsCarryOver() throws Exception {
        // Both preferences are set before launch, since the carry-over starts with the main
        // screen.
        AppComponent.Companion.get().appPreferences().getUnitSystem().set(UnitSystem.NON_METRIC);
        AppComponent.Companion.get().appPreferences().getCurrency().set("eur");
        AppLauncher.launch();
        // Only the currency is waited for; the unit system is read right after and must have
        // carried over by then.
        await(() -> "eur".equals(CoreProfileComponent.Companion.get().profilePreferences().getCurrency().get()));
        assertEquals(UnitSystem.NON_METRIC, CoreProfileComponent.Companion.get().profilePreferences().getUnitSystem().get());

    }
}
