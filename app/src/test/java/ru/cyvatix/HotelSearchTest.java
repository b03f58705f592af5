/*
 * Runs hotel searches through HotelResults and checks the results screen. It covers the rows and
 * prices, the server's order, the device-location search, the map's hotel group, the price
 * setting, gate progress, the background notice, the empty state, sorting and the price filter.
 * search stores the HotelResults with its controller and activity in fields, which the list and
 * row helpers read. awaitFinalResults waits until the SDK's search holds final results before rows
 * are checked. Some tests change state through the app's components, such as the sort, the price
 * filter and the map's action relay, then wait for the list to follow.
 */
package ru.cyvatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.cyvatix.AppLauncher.await;
import static ru.cyvatix.AppLauncher.click;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calbelor.core.R;
import com.calbelor.core.filters.Sort;
import com.calbelor.core.filters.di.CoreFiltersComponent;
import com.calbelor.core.filters.filter.PriceFilter;
import com.calbelor.feature.auth.AuthFragment;
import com.calbelor.feature.profile.main.ProfileFragment;
import com.calbelor.notifier.SearchResultsNotifier;
import com.calbelor.sdk.di.CalbelorSdkComponent;
import com.calbelor.sdk.model.SearchParams;
import com.calbelor.sdk.model.params.DestinationType;
import com.calbelor.sdk.model.GodHotel;
import com.calbelor.sdk.model.Search;
import com.calbelor.ui.screen.search.SearchFragment;
import com.calbelor.ui.screen.search.map.ResultsMapFragment;
import com.calbelor.ui.screen.search.map.ResultsMapModel;
import com.calbelor.ui.screen.search.map.hotelgroup.fragment.bottomsheet.HotelGroupBottomSheetFragment;
import com.calbelor.ui.screen.searchform.nested.SearchFormFragment;
import com.jakewharton.rxrelay2.Relay;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.ui.activity.MainActivity;
import stubserver.StandInServer;

/**
 * The hotel search from the hotel search form: the stand-in's hotels listed with the top card and
 * their prices, in the server's rank order, around the device's location, on the map with a hotel
 * group (its favourite toggle signs in first), the list still following the settings after another
 * tab, the searched gates and their states, the notice of a search that ends in the background
 * (the app left or closed), which shows its results without searching again,
 * and the empty state of a city without hotels; then the list's rules: the sort
 * orders the rows and picks the top card, and a filter that hides hotels adds the adjust card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class HotelSearchTest {

    private StandInServer server;
    /**
     * Replaced whenever a test launches or relaunches; activity and results are kept in step with
     * it, since the helpers read through results.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private HotelResults results;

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
    public void aCitySearchListsItsHotelsWithTheTopCardAndPrices() throws Exception {
        search("par", "Paris");
        awaitFinalResults();
        // Order is not checked here, only that all three hotels are listed.
        await(() -> rowNames().containsAll(Arrays.asList("Hotel du Louvre", "Montmartre Inn", "Marais Hostel")));
        assertEquals("Paris", toolbarTitle());
        // Not sorted by price, so the price filter card leads the list.
        assertNotNull(list().getChildAt(0).findViewById(R.id.minPriceSeekBar));
        // Only the currency sign's position is checked; amounts are compared through their digits.
        assertTrue(price("Hotel du Louvre").startsWith("$"));
        // Louvre must cost more than Montmartre, and Montmartre more than Marais, comparing the
        // digits of each price.
        assertTrue(amount("Hotel du Louvre") > amount("Montmartre Inn"));
        assertTrue(amount("Montmartre Inn") > amount("Marais Hostel"));
    }

    @Test
    public void theResultsComeInTheServersRankOrder() throws Exception {
        search("led", "Saint Petersburg");
        awaitFinalResults();
        // The server ranks them by rating; by popularity alone Vasilievsky Rooms would come second.
        await(() -> rowNames().equals(Arrays.asList("Nevsky Grand", "Petrogradsky Apartments", "Vasilievsky Rooms")));
    }

    @Test
    public void aFreshFormSearchesAroundTheDevicesLocation() throws Exception {
        // Set before launch, so a fresh form takes the device location as its default destination.
        AppLauncher.setDeviceLocation(59.93, 30.31);

        controller = AppLauncher.launch();
        activity = controller.get();
        // Built by hand, since this search is not started through HotelResults.search but the row
        // helpers still need results.
        results = new HotelResults(controller);
        await(() -> activity.findViewById(R.id.tabHotels).isShown());
        click(activity.findViewById(R.id.tabHotels));
        // Waits only for the form's destination field, then checks the params the fresh form set
        // up.
        await(() -> activity.findViewById(R.id.searchFormDestination) != null);
        SearchParams params = CalbelorSdkComponent.Companion.get().searchPreferences().getSearchParams().get();
        assertEquals(DestinationType.USER_LOCATION, params.getDestinationData().getType());
        assertEquals(59.93, params.getDestinationData().getLocation().getLatitude(), 0.001);

        click(activity.findViewById(R.id.searchFormSearch));
        awaitFinalResults();
        // A search around that point finds the Saint Petersburg hotels.
        await(() -> rowNames().containsAll(Arrays.asList("Nevsky Grand", "Petrogradsky Apartments", "Vasilievsky Rooms")));
    }

    @Test
    public void theMapOpensAHotelGroup() throws Exception {
        search("par", "Paris");
        awaitFinalResults();
        openHotelGroup();
        // containsAll ignores the sheet's other texts; both hotels must be among them.
        await(() -> texts(group().requireView()).containsAll(Arrays.asList("Hotel du Louvre", "Marais Hostel")));
    }

    @Test
    public void aHotelGroupsSaveSignsInFirstAndItsRemovalAsks() throws Exception {
        search("par", "Paris");
        awaitFinalResults();
        openHotelGroup();
        await(() -> groupLike("Marais Hostel") != null);
        click(groupLike("Marais Hostel"));
        // Signed out, saving opens sign-in first.
        await(() -> AppComponent.Companion.get().appRouter().currentOverlay() instanceof AuthFragment);
        click(HotelResults.withText(AppComponent.Companion.get().appRouter().currentOverlay().requireView(), "Sign in with google"));
        // Signing in completes the save: the label reads Saved, and a create request went out.
        await(() -> groupLike("Marais Hostel") != null && "Saved".equals(groupLike("Marais Hostel").getText().toString()));
        assertTrue(server.requests().stream().anyMatch(r -> r.path().equals("/favorites/hotels/create")));

        click(groupLike("Marais Hostel"));
        // Removal asks first; the latest dialog is that confirmation, and its positive button
        // confirms it.
        AlertDialog removal = (AlertDialog) ShadowDialog.getLatestDialog();
        click(removal.getButton(DialogInterface.BUTTON_POSITIVE));
        // Once confirmed, the label returns to Save and a request to the exact delete path goes
        // out.
        await(() -> groupLike("Marais Hostel") != null && "Save".equals(groupLike("Marais Hostel").getText().toString()));
        assertTrue(server.requests().stream().anyMatch(r -> r.path().equals("/favorites/hotels/delete")));
    }

    @Test
    public void backFromAnotherTabTheListFollowsThePricePerNightSetting() throws Exception {
        search("par", "Paris");
        awaitFinalResults();
        // The default price label is per night.
        await(() -> price("Hotel du Louvre").endsWith("per night"));
        click(activity.findViewById(R.id.tabProfile));
        await(() -> activity.findViewById(R.id.rowSettings) != null);
        click(activity.findViewById(R.id.rowSettings));
        await(() -> activity.findViewById(R.id.settingsPricePerNight) != null);
        // The setting row toggles the option; no wait follows, as the test goes straight back to
        // the hotels tab.
        click(activity.findViewById(R.id.settingsPricePerNight));
        click(activity.findViewById(R.id.tabHotels));
        // Back on the tab, the list rebinds and shows the whole stay's price.
        await(() -> price("Hotel du Louvre").endsWith("for the stay"));
    }

    @Test
    public void theSearchedGatesShowWhileTheSearchRuns() throws Exception {
        search("par", "Paris");
        RecyclerView gates = activity.findViewById(R.id.searchGates);
        // Awaiting one gate name makes sure the list is filled before the names are read.
        await(() -> gates.isShown() && texts(gates).contains("BookFast"));
        List<String> names = texts(gates);
        assertTrue(names.containsAll(Arrays.asList("HotelPartner", "RoomDirect", "TravelMart", "StayWise")));
        // The gate that is not shown to the user stays out.
        assertFalse(names.contains("AgencyPool"));
        // The gates of the first poll are updated while the others are still waited for.
        await(() -> texts(gates).contains("Updated") && texts(gates).contains("Waiting for update"));

        awaitFinalResults();
        // Once the results are final the gates list hides; the button shows it again, and now
        // every gate reads Updated.
        await(() -> !gates.isShown());
        click(activity.findViewById(R.id.searchGatesButton));
        assertTrue(gates.isShown());
        // The texts may rebind after the click, so the test idles briefly before asserting.
        AppLauncher.idleFor(java.time.Duration.ofMillis(300));
        assertTrue(texts(gates).contains("Updated"));
        assertFalse(texts(gates).contains("Waiting for update"));
    }

    @Test
    public void aSearchEndingInTheBackgroundPostsTheNoticeWhichLeadsToItsResults() throws Exception {
        search("par", "Paris");
        // The user goes back to the hotel form and on to the hotel profile, then leaves the app.
        activity.onBackPressed();
        await(() -> HotelResults.screen() instanceof SearchFormFragment);
        click(activity.findViewById(R.id.searchFormProfile));
        await(() -> HotelResults.screen() instanceof ProfileFragment);
        // Pausing and stopping the activity puts the app in the background while the search
        // finishes, which is when the notice is posted.
        controller.pause().stop();
        awaitFinalResults();
        Intent tap = noticeTap();
        // Android hands the notice's intent to the running activity (clear top, single top).
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        // Only these two flags are compared; other flags on the intent are allowed.
        assertEquals(flags, tap.getFlags() & flags);
        // Start, then newIntent, then resume follows the order in which Android delivers an intent
        // to a stopped single-top activity.
        controller.start();
        controller.newIntent(tap);
        controller.resume();
        await(() -> HotelResults.screen() instanceof SearchFragment
            && rowNames().containsAll(Arrays.asList("Hotel du Louvre", "Montmartre Inn", "Marais Hostel")));
        // A single create request in all: the notice shows the results already fetched rather than
        // searching again.
        assertEquals(1, searchStarts());
    }

    @Test
    public void theNoticeOfASearchThatOutlivedTheClosedAppStartsItOnTheResults() throws Exception {
        search("par", "Paris");
        // Back from the results, the hotel form and the flight form closes the app.
        for (int i = 0; i < 3; i++) {
            activity.onBackPressed();
            // Idling the main looper after each back press lets its navigation finish before the
            // next one.
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // The search keeps running after the app closes, so its final results are still awaited.
        AppLauncher.close(controller);
        awaitFinalResults();
        // A launch with the notice's intent opens straight to the results.
        controller = AppLauncher.launch(noticeTap());
        activity = controller.get();
        results = new HotelResults(controller);
        await(() -> HotelResults.screen() instanceof SearchFragment
            && rowNames().containsAll(Arrays.asList("Hotel du Louvre", "Montmartre Inn", "Marais Hostel")));
        assertEquals(1, searchStarts());
    }

    /** The search-finished notice, once posted; returns the intent that a tap on it starts. */
    private Intent noticeTap() throws InterruptedException {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notice is expected; a second one would keep this wait from succeeding.
        await(() -> shadowOf(manager).getAllNotifications().size() == 1);
        Notification notice = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(SearchResultsNotifier.NOTIFICATION_CHANNEL_ID, notice.getChannelId());
        assertEquals("Hotel search finished", shadowOf(notice).getContentTitle().toString());
        // The intent saved in the notice's PendingIntent is what a tap would start.
        Intent tap = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals(SearchResultsNotifier.ACTION_LAUNCH_HOTELS, tap.getAction());
        return tap;
    }

    private long searchStarts() {
        // Counts search creations by the exact path.
        return server.requests().stream().filter(r -> r.path().equals("/search/create")).count();
    }

    @Test
    public void aSearchWithoutResultsShowsTheNoHotelsCard() throws Exception {
        search("kaz", "Kazan");
        awaitFinalResults();
        // The empty state is a card without a nameView, so rowNames stays empty.
        await(() -> texts(list()).contains("No hotels found"));
        assertTrue(rowNames().isEmpty());
    }

    @Test
    public void sortingByPriceOrdersTheRowsAndPutsTheRatingCardOnTop() throws Exception {
        search("par", "Paris");
        awaitFinalResults();
        await(() -> rowNames().size() == 3);
        // The sort is set through the filters repository rather than the UI; the list re-orders
        // cheapest first.
        CoreFiltersComponent.Companion.get().filtersRepository().getSort().setType(Sort.Type.ByPrice.INSTANCE);
        await(() -> rowNames().equals(Arrays.asList("Marais Hostel", "Montmartre Inn", "Hotel du Louvre")));
        // Sorted by price, the price card gives way to the rating card.
        assertNotNull(list().getChildAt(0).findViewById(R.id.ratingSeekBar));
    }

    @Test
    public void aPriceRangeHidesTheDearerHotelAndOffersToAdjustTheFilters() throws Exception {
        search("par", "Paris");
        awaitFinalResults();
        await(() -> rowNames().size() == 3);
        // Becomes Montmartre Inn's highest offer price. Used as the range's upper end, it keeps
        // that hotel and the cheaper Marais Hostel, while the dearer Louvre drops out.
        double montmartreMax = 0;
        for (GodHotel hotel : ((Search.Results) search()).getHotels()) {
            if (hotel.getHotel().getName().equals("Montmartre Inn")) {
                for (com.calbelor.api.model.Proposal offer : hotel.getOffers()) {
                    montmartreMax = Math.max(montmartreMax, offer.getPrice());
                }
            }
        }
        PriceFilter price = CoreFiltersComponent.Companion.get().filtersRepository().getFilters().getPriceFilter();
        // The lower end keeps its initial value, so only the upper end narrows.
        price.setParams(new PriceFilter.Params(price.getInitialParams().getStart(), montmartreMax));
        // Either order passes, since the test checks which hotels remain, not their order.
        await(() -> rowNames().equals(Arrays.asList("Montmartre Inn", "Marais Hostel"))
            || rowNames().equals(Arrays.asList("Marais Hostel", "Montmartre Inn")));
        // Hiding hotels adds the card that offers to adjust the filters.
        await(() -> texts(list()).contains("Not all hotels are shown"));
    }

    private void search(String query, String city) throws InterruptedException {
        // Keeps the launched controller and activity, so lifecycle calls and view lookups act on
        // the same activity.
        results = HotelResults.search(query, city);
        controller = results.controller;
        activity = results.activity;
    }

    private Search search() {
        return HotelResults.current();
    }

    private void awaitFinalResults() throws InterruptedException {
        HotelResults.awaitFinal();
    }

    private RecyclerView list() {
        return results.list();
    }

    private List<String> rowNames() {
        return results.rowNames();
    }

    /** Opens the map and hands it a marker click on all the found hotels, as the map does. */
    private void openHotelGroup() throws InterruptedException {
        click(activity.findViewById(R.id.searchMapButton));
        await(() -> mapFragment() != null && mapFragment().isResumed());
        List<ResultsMapModel.ViewModel.MapItem> items = new ArrayList<>();
        for (GodHotel hotel : ((Search.Results) search()).getHotels()) {
            items.add(new ResultsMapModel.ViewModel.MapItem.Hotel.HotelWithPrice(hotel, false));
        }
        // The cast assumes observeViewActions returns a Relay, which lets the test push the action
        // the map itself sends on a marker click.
        Relay<ResultsMapModel.ViewAction> actions = (Relay<ResultsMapModel.ViewAction>) mapFragment().observeViewActions();
        actions.accept(new ResultsMapModel.ViewAction.OnMapItemsClicked(items));
        await(() -> group() instanceof HotelGroupBottomSheetFragment);
    }

    private Fragment group() {
        // The group sheet is a child fragment of the map in its persistent frame, not a router
        // overlay.
        return mapFragment().getChildFragmentManager().findFragmentById(R.id.persistent_bottom_sheet_frame);
    }

    /** The favourite button of the hotel's row in the open group. */
    private TextView groupLike(String hotel) {
        // Matches the name exactly and returns null when the hotel's row is not attached.
        RecyclerView rows = group().requireView().findViewById(R.id.recyclerView);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.nameView);
            if (name != null && name.getText().toString().equals(hotel)) {
                return rows.getChildAt(i).findViewById(R.id.likeButton);
            }
        }
        return null;
    }

    private ResultsMapFragment mapFragment() {
        // Casts the current screen, so this must only be called while the results screen is
        // current.
        SearchFragment search = (SearchFragment) AppComponent.Companion.get().appRouter().currentScreen();
        Fragment content = search.getChildFragmentManager().findFragmentById(R.id.searchContent);
        return content instanceof ResultsMapFragment ? (ResultsMapFragment) content : null;
    }

    private String toolbarTitle() {
        // String.valueOf turns a null title into "null" rather than throwing.
        return String.valueOf(((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.searchToolbar)).getTitle());
    }

    /**
     * Returns an empty string when the hotel is not attached, so startsWith and endsWith checks
     * fail instead of throwing.
     */
    private String price(String hotel) {
        RecyclerView list = list();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.nameView);
            if (name != null && name.getText().toString().equals(hotel)) {
                return ((TextView) list.getChildAt(i).findViewById(R.id.priceView)).getText().toString();
            }
        }
        return "";
    }

    private long amount(String hotel) {
        // Strips everything but digits, so "$1,234 per night" gives 1234. An empty price has no
        // digits and throws NumberFormatException.
        return Long.parseLong(price(hotel).replaceAll("[^0-9]", ""));
    }

    private static List<String> texts(View root) {
        return HotelResults.texts(root);
    }
}
