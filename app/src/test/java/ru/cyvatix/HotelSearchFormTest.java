/*
 * Launches the app against a stub server per test, opens the hotels tab and drives the
 * destination, dates and guests pickers of its search form. Each choice is checked twice: in the
 * form's text, and in the SearchParams that params() reads from the SDK's search preferences.
 * openHotelsTab sets the controller and activity fields, which every helper reads, so it must run
 * first. The helpers look only at rows that a RecyclerView has laid out, which is why the dates
 * test scrolls before it taps a far-off day.
 */
package ru.cyvatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.cyvatix.AppLauncher.await;
import static ru.cyvatix.AppLauncher.click;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calbelor.core.R;
import com.calbelor.feature.locationpicker.LocationPickerFragment;
import com.calbelor.sdk.di.CalbelorSdkComponent;
import com.calbelor.sdk.model.SearchParams;
import com.calbelor.sdk.model.params.DestinationData;
import com.calbelor.sdk.model.params.DestinationType;
import com.calbelor.ui.screen.searchform.nested.SearchFormFragment;
import com.calbelor.ui.screen.searchform.nested.calendar.DatesPickerFragment;
import com.calbelor.ui.screen.searchform.nested.destination.DestinationPickerFragment;
import com.calbelor.ui.screen.searchform.nested.guests.GuestsPickerFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.threeten.bp.LocalDate;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.ui.activity.MainActivity;
import stubserver.StandInServer;

/**
 * The hotels tab and its search form from the app's start: the tab shows with the developer
 * setting; the destination is chosen by typing, from the history and by the device's location;
 * the dates by two taps or by the check-out row; the guests within their limits.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class HotelSearchFormTest {

    private StandInServer server;
    /**
     * Kept so the location test can recreate the activity; activity must then be read again from
     * it.
     */
    private ActivityController<MainActivity> controller;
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
    public void theHotelsTabShowsWithTheDeveloperSettingAndOpensTheSearchForm() throws Exception {
        activity = AppLauncher.launch().get();
        // On until the developer setting switches it off.
        assertTrue(activity.findViewById(R.id.tabHotels).isShown());
        AppComponent.Companion.get().devSettings().getHotelsTabEnabled().set(false);
        await(() -> !activity.findViewById(R.id.tabHotels).isShown());
        AppComponent.Companion.get().devSettings().getHotelsTabEnabled().set(true);
        await(() -> activity.findViewById(R.id.tabHotels).isShown());
        click(activity.findViewById(R.id.tabHotels));
        await(() -> AppComponent.Companion.get().appRouter().currentScreen() instanceof SearchFormFragment);
        assertTrue(text(R.id.searchFormGuests).endsWith("adults") || text(R.id.searchFormGuests).endsWith("adult"));
    }

    @Test
    public void aDestinationIsChosenByTypingFromHistoryAndByLocation() throws Exception {
        openHotelsTab();

        click(activity.findViewById(R.id.searchFormDestination));
        await(() -> AppComponent.Companion.get().appRouter().currentOverlay() instanceof DestinationPickerFragment);
        ((EditText) activity.findViewById(R.id.destinationQuery)).setText("par");
        await(() -> destinations().contains("Paris"));
        click(row("Paris"));
        await(() -> AppComponent.Companion.get().appRouter().currentOverlay() == null);
        assertEquals("Paris", ((DestinationData.City) params().getDestinationData()).getCity().getName());
        assertEquals("Paris", text(R.id.searchFormDestination));

        // The empty query offers the history.
        click(activity.findViewById(R.id.searchFormDestination));
        // Reopening the picker with an empty query lists a Recent searches header with Paris under
        // it.
        await(() -> destinations().contains("Recent searches") && destinations().contains("Paris"));

        // With the device at 59.93, 30.31, tapping my location stores a USER_LOCATION destination
        // at that latitude, and the form shows My location.
        AppLauncher.setDeviceLocation(59.93, 30.31);
        click(activity.findViewById(R.id.destinationUserLocation));
        await(() -> params().getDestinationData().getType() == DestinationType.USER_LOCATION);
        assertEquals(59.93, params().getDestinationData().getLocation().getLatitude(), 0.001);
        assertEquals("My location", text(R.id.searchFormDestination));

        // A point on the map: the location picker opens where the destination is.
        click(activity.findViewById(R.id.searchFormDestination));
        await(() -> AppComponent.Companion.get().appRouter().currentOverlay() instanceof DestinationPickerFragment);
        click(activity.findViewById(R.id.destinationMapPoint));
        await(() -> AppComponent.Companion.get().appRouter().currentOverlay() instanceof LocationPickerFragment);
        // Turning the device rebuilds the screen; the picker stays and still answers the form.
        controller.recreate();
        // recreate builds a new activity instance, so the field is read again before the picker's
        // button is looked up.
        activity = controller.get();
        await(() -> activity.findViewById(R.id.locationPickerChooseButton) != null);
        click(activity.findViewById(R.id.locationPickerChooseButton));
        await(() -> params().getDestinationData().getType() == DestinationType.MAP_POINT);
        // The picker opens at the current destination, 59.93, 30.31. Choosing without moving
        // stores a MAP_POINT at longitude 30.31, which shows the picker kept the user location
        // through the rebuild.
        assertEquals(30.31, params().getDestinationData().getLocation().getLongitude(), 0.001);
        await(() -> AppComponent.Companion.get().appRouter().currentOverlay() == null);
        assertEquals("Point on the map", text(R.id.searchFormDestination));
    }

    @Test
    public void datesArePickedWithTwoTapsAndAStayOverThirtyNightsIsRefused() throws Exception {
        openHotelsTab();
        LocalDate today = LocalDate.now();

        click(activity.findViewById(R.id.searchFormCheckIn));
        await(() -> AppComponent.Companion.get().appRouter().currentOverlay() instanceof DatesPickerFragment);
        // Day n is today plus n days. Tapping 2 then 5 gives a check-in of today+2 and a check-out
        // of today+5, a three-night stay, and the picker closes.
        click(day(2));
        click(day(5));
        await(() -> AppComponent.Companion.get().appRouter().currentOverlay() == null);
        assertEquals(today.plusDays(2), params().getCalendarData().getCheckIn());
        assertEquals(today.plusDays(5), params().getCalendarData().getCheckOut());

        // The check-out row's picker refuses such a stay too, and takes a shorter one.
        click(activity.findViewById(R.id.searchFormCheckOut));
        await(() -> AppComponent.Companion.get().appRouter().currentOverlay() instanceof DatesPickerFragment);
        ((RecyclerView) activity.findViewById(R.id.datesList)).scrollToPosition(40);
        AppLauncher.idleFor(java.time.Duration.ofMillis(100));
        // A check-out of today+40 after a check-in of today+2 is 38 nights, over thirty. The
        // picker stays open and the check-out stays today+5.
        click(day(40));
        AppLauncher.idleFor(java.time.Duration.ofMillis(500));
        assertTrue(AppComponent.Companion.get().appRouter().currentOverlay() instanceof DatesPickerFragment);
        assertEquals(today.plusDays(5), params().getCalendarData().getCheckOut());
        ((RecyclerView) activity.findViewById(R.id.datesList)).scrollToPosition(9);
        AppLauncher.idleFor(java.time.Duration.ofMillis(100));
        // A check-out of today+9 is 7 nights, so it is accepted and the picker closes.
        click(day(9));
        await(() -> AppComponent.Companion.get().appRouter().currentOverlay() == null);
        assertEquals(today.plusDays(9), params().getCalendarData().getCheckOut());

        click(activity.findViewById(R.id.searchFormCheckIn));
        await(() -> AppComponent.Companion.get().appRouter().currentOverlay() instanceof DatesPickerFragment);
        // Day 0 starts a new stay from today, and day 40 makes it 40 nights, which is refused. The
        // stored check-in stays today+2, so the first tap is not saved on its own.
        click(day(0));
        ((RecyclerView) activity.findViewById(R.id.datesList)).scrollToPosition(40);
        AppLauncher.idleFor(java.time.Duration.ofMillis(100));
        click(day(40));
        AppLauncher.idleFor(java.time.Duration.ofMillis(500));
        assertTrue(AppComponent.Companion.get().appRouter().currentOverlay() instanceof DatesPickerFragment);
        assertEquals(today.plusDays(2), params().getCalendarData().getCheckIn());
    }

    @Test
    public void guestsStayWithinTheirLimits() throws Exception {
        openHotelsTab();

        click(activity.findViewById(R.id.searchFormGuests));
        // At least two rows must be laid out: row 0 is adults and row 1 is kids.
        await(() -> activity.findViewById(R.id.guests) != null && ((RecyclerView) activity.findViewById(R.id.guests)).getChildCount() >= 2);
        RecyclerView guests = activity.findViewById(R.id.guests);
        View adults = guests.getChildAt(0);
        // Plus is tapped until it disables, which leaves the adult count at 4.
        while (adults.findViewById(R.id.guestPlus).isEnabled()) {
            click(adults.findViewById(R.id.guestPlus));
        }
        assertEquals("4", ((TextView) adults.findViewById(R.id.guestCount)).getText().toString());

        // Adding a kid adds an age row, so the list grows to three rows. One tap on that row's
        // plus shows an age of 8.
        click(guests.getChildAt(1).findViewById(R.id.guestPlus));
        await(() -> guests.getChildCount() == 3);
        View kidAge = guests.getChildAt(2);
        click(kidAge.findViewById(R.id.guestPlus));
        assertEquals("8", ((TextView) kidAge.findViewById(R.id.guestCount)).getText().toString());

        click(activity.findViewById(R.id.applyGuests));
        await(() -> !(AppComponent.Companion.get().appRouter().isModalBottomSheetOpen() == Boolean.TRUE));
        // Applying closes the bottom sheet and stores 4 adults and one kid aged 8, which the form
        // shows as 4 adults, 1 child.
        assertEquals(4, params().getGuestsData().getAdults());
        assertEquals(Arrays.asList(8), params().getGuestsData().getKids());
        assertEquals("4 adults, 1 child", text(R.id.searchFormGuests));
    }

    private void openHotelsTab() throws InterruptedException {
        controller = AppLauncher.launch();
        activity = controller.get();
        await(() -> activity.findViewById(R.id.tabHotels).isShown());
        click(activity.findViewById(R.id.tabHotels));
        await(() -> AppComponent.Companion.get().appRouter().currentScreen() instanceof SearchFormFragment);
    }

    private SearchParams params() {
        // Reads the search parameters as currently stored, so each call sees the latest choice.
        return CalbelorSdkComponent.Companion.get().searchPreferences().getSearchParams().get();
    }

    private View day(int fromToday) {
        RecyclerView list = activity.findViewById(R.id.datesList);
        // The position equals days from today. The result is null when that position is not laid
        // out.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(fromToday);
        return holder == null ? null : holder.itemView;
    }

    private List<String> destinations() {
        List<String> rows = new ArrayList<>();
        RecyclerView list = activity.findViewById(R.id.destinationList);
        // An empty list is returned while the destination list is missing. Rows without a
        // destinationTitle, such as the Recent searches header, are read as plain TextViews.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.destinationTitle);
            rows.add(title != null ? title.getText().toString() : ((TextView) row).getText().toString());
        }
        return rows;
    }

    private View row(String title) {
        RecyclerView list = activity.findViewById(R.id.destinationList);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only rows with a destinationTitle can match; null is returned when none shows the
            // title.
            TextView rowTitle = list.getChildAt(i).findViewById(R.id.destinationTitle);
            if (rowTitle != null && rowTitle.getText().toString().equals(title)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private String text(int id) {
        TextView view = activity.findViewById(id);
        // Gives an empty string when the view is missing, so the endsWith checks fail instead of
        // throwing.
        return view == null ? "" : view.getText().toString();
    }
}
