package ru.cyvatix;

import static org.junit.Assert.assertEquals;
import static ru.cyvatix.AppLauncher.await;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.calbelor.api.model.format.ServerDateFormatter;
import com.calbelor.core.R;
import com.calbelor.sdk.di.CalbelorSdkComponent;
import com.calbelor.sdk.model.SearchParams;
import com.calbelor.ui.screen.hotel.main.HotelFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.threeten.bp.LocalDate;

import stubserver.StandInServer;

/**
 * A shared hotel link that the app is opened with opens that hotel's screen, searched with the
 * link's dates and guests.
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
    public void aHotelLinkOpensItsHotel() throws Exception {
        LocalDate checkIn = LocalDate.now().plusDays(20);
        String link = "https://hotels.cyvatix.com/hotels/?hotelId=1201"
            + "&checkIn=" + ServerDateFormatter.INSTANCE.toServerFormat(checkIn)
            + "&checkOut=" + ServerDateFormatter.INSTANCE.toServerFormat(checkIn.plusDays(3))
            + "&adults=3&children=&utm_source=mobileapp&hls=mobilesharing";
        AppLauncher.launch(AppLauncher.launcherIntent().setAction(Intent.ACTION_VIEW).setData(Uri.parse(link)));

        await(() -> HotelResults.screen() instanceof HotelFragment && HotelResults.screen().getView() != null);
        View screen = HotelResults.screen().requireView();
        await(() -> "Black Sea Resort".equals(((TextView) screen.findViewById(R.id.hotelCardName)).getText().toString()));
        SearchParams params = CalbelorSdkComponent.Companion.get().searchPreferences().getSearchParams().get();
        assertEquals(Integer.valueOf(1201), params.getDestinationData().getHotelId());
        assertEquals(checkIn, params.getCalendarData().getCheckIn());
        assertEquals(3, params.getGuestsData().getAdults());
    }
}
