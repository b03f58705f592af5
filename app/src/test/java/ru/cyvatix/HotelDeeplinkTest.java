/*
 * Launches the app with shared hotel links and checks where they land. resolved sends a link
 * through the package manager the way the system would, so a link that the manifest does not
 * accept fails the test at once. AppLauncher.launch starts the app with the first link, and
 * AppLauncher.deliver hands a later link to the app while it is running. awaitHotel polls until
 * the top screen is the hotel screen showing the expected name. The second test chooses a currency
 * through the profile screens, delivers a link without one, and then reads the stored currency
 * back.
 */
package ru.cyvatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static ru.cyvatix.AppLauncher.await;
import static ru.cyvatix.AppLauncher.click;
import static ru.cyvatix.HotelResults.withText;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.calbelor.api.model.format.ServerDateFormatter;
import com.calbelor.core.R;
import com.calbelor.core.profile.di.CoreProfileComponent;
import com.calbelor.feature.profile.currency.CurrencyFragment;
import com.calbelor.feature.profile.main.ProfileFragment;
import com.calbelor.sdk.di.CalbelorSdkComponent;
import com.calbelor.sdk.model.SearchParams;
import com.calbelor.ui.screen.hotel.main.HotelFragment;
import com.calbelor.ui.screen.search.SearchFragment;
import com.calbelor.ui.screen.searchform.nested.SearchFormFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.threeten.bp.LocalDate;

import ru.cyvatix.ui.activity.MainActivity;
import stubserver.StandInServer;

/**
 * A shared hotel link (of either sharing host) that the app is opened with opens that hotel's
 * screen over its search, with the link's dates and guests, and leaves nothing in the way of later
 * links; a link without a currency keeps the one the user chose.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class HotelDeeplinkTest {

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
    public void aHotelLinkOpensItsHotelOverItsSearchAndALaterLinkOpensToo() throws Exception {
        // The check-in date is 20 days ahead and the stay is 3 nights, so the link's dates always
        // lie in the future.
        LocalDate checkIn = LocalDate.now().plusDays(20);
        String link = "https://hotels.cyvatix.com/hotels/?hotelId=1201"
            + "&checkIn=" + ServerDateFormatter.INSTANCE.toServerFormat(checkIn)
            + "&checkOut=" + ServerDateFormatter.INSTANCE.toServerFormat(checkIn.plusDays(3))
            + "&adults=3&children=&utm_source=mobileapp&hls=mobilesharing";
        // The app starts with the resolved intent itself, not with a default launch.
        MainActivity activity = AppLauncher.launch(resolved(link)).get();

        awaitHotel("Black Sea Resort");
        // The search parameters the app stored must reflect the link: hotel 1201, the same
        // check-in date and 3 adults.
        SearchParams params = CalbelorSdkComponent.Companion.get().searchPreferences().getSearchParams().get();
        assertEquals(Integer.valueOf(1201), params.getDestinationData().getHotelId());
        assertEquals(checkIn, params.getCalendarData().getCheckIn());
        assertEquals(3, params.getGuestsData().getAdults());
        // The check waits for the loading dialog to go away before looking for the error toast,
        // because that toast can only follow the loading.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("destination loading dialog") == null);
        assertFalse(ShadowToast.showedToast("Could not open the link"));

        // Going back from the hotel screen must land on a search screen, which is what shows the
        // hotel was opened over its search.
        activity.onBackPressed();
        await(() -> HotelResults.screen() instanceof SearchFragment);
        // The hotel part's own sharing host links from the root.
        AppLauncher.deliver(resolved("https://search.calbelor.com/?hotelId=1501"));
        awaitHotel("Hotel du Louvre");
    }

    @Test
    public void aLinkWithoutACurrencyKeepsTheChosenOne() throws Exception {
        // A plain launch, so the currency is changed in a running app before any link arrives.
        MainActivity activity = AppLauncher.launch().get();
        await(() -> activity.findViewById(R.id.tabHotels).isShown());
        click(activity.findViewById(R.id.tabHotels));
        await(() -> HotelResults.screen() instanceof SearchFormFragment);
        click(activity.findViewById(R.id.searchFormProfile));
        await(() -> HotelResults.screen() instanceof ProfileFragment && withText(HotelResults.screen().requireView(), "Currency") != null);
        click((View) withText(HotelResults.screen().requireView(), "Currency").getParent());
        await(() -> HotelResults.screen() instanceof CurrencyFragment && withText(HotelResults.screen().requireView(), "EUR") != null);
        click((View) withText(HotelResults.screen().requireView(), "EUR").getParent());
        await(() -> HotelResults.screen() instanceof ProfileFragment);

        // This intent is handed over directly, without going through resolved, and has no currency
        // parameter.
        AppLauncher.deliver(new Intent(Intent.ACTION_VIEW, Uri.parse("https://hotels.cyvatix.com/hotels/?hotelId=1201")));
        awaitHotel("Black Sea Resort");
        // The currency stored in the profile must still be the one chosen before the link.
        assertEquals("EUR", CoreProfileComponent.Companion.get().profilePreferences().getCurrency().get());
    }

    /** The link as Android hands it on: to the activity that the manifest's intent filters take it with. */
    private static Intent resolved(String link) {
        // The browsable category is what a browser's intent carries, so only filters that accept
        // it can match.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        // resolveActivity returns null when no activity accepts the intent, and the assertion
        // below turns that into a failure naming the link.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertNotNull(link + " opens the app", target);
        // The explicit class makes the launch go to the activity that matched, just as the system
        // would route it.
        return intent.setClassName(target.activityInfo.packageName, target.activityInfo.name);
    }

    private static void awaitHotel(String name) throws InterruptedException {
        // getView is checked before requireView, which would throw while the hotel screen has no
        // view yet.
        await(() -> HotelResults.screen() instanceof HotelFragment && HotelResults.screen().getView() != null
            && name.equals(((TextView) HotelResults.screen().requireView().findViewById(R.id.hotelCardName)).getText().toString()));
    }
}
