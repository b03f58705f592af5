/*
 * Robolectric test of the offers list for Hotel du Louvre, opened with HotelResults.openOffers.
 * headers reads the agency titles in the order the list shows them. The test checks the order and
 * two condition texts, then taps a book button. It polls the hotel screen's HotelAnalyticsData
 * until that offer's booking click has been recorded.
 */
package ru.cyvatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.cyvatix.AppLauncher.await;
import static ru.cyvatix.AppLauncher.click;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calbelor.core.R;
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsData;
import com.calbelor.ui.screen.hotel.main.HotelFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StandInServer;

/**
 * The offers of a Paris hotel, opened from its hotel screen's best offer: each agency that sells
 * it with its two rooms, cheapest agency first; booking one records the booking click of that
 * offer, the step before the booking confirmation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class HotelOffersTest {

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
    public void theHotelsRoomsAndOffersShowAndChoosingOneReachesTheBookingStep() throws Exception {
        HotelFragment hotel = HotelResults.openHotel("par", "Paris", "Hotel du Louvre");
        RecyclerView list = HotelResults.openOffers(hotel);
        // Hotel du Louvre (1501) is sold by RoomDirect (+5%), TravelMart (-3%) and StayWise (+8%),
        // each with its standard and superior room; the cheapest agency comes first.
        await(() -> headers(list).size() >= 3);
        // Read again after the wait, so this holds at least the three agencies.
        List<String> headers = headers(list);
        // TravelMart's -3% makes it the cheapest, so it heads the list.
        assertEquals("TravelMart", headers.get(0));
        // RoomDirect (+5%) is cheaper than StayWise (+8%), so it comes before it.
        assertTrue(headers.toString(), headers.indexOf("RoomDirect") < headers.indexOf("StayWise"));
        List<String> texts = HotelResults.texts(list);
        // Each room's meal and conditions appear joined into one comma-separated line.
        assertTrue(texts.toString(), texts.contains("Breakfast, Free cancellation, Pay at the hotel"));
        assertTrue(texts.toString(), texts.contains("All inclusive, Free cancellation"));

        // Child 1 is the first offer row under the first header, TravelMart's.
        click(list.getChildAt(1).findViewById(R.id.offerBookButton));
        // The analytics holder comes from the hotel screen's snapshot component. The click is
        // written there and not onto the view.
        HotelAnalyticsData data = hotel.takeSnapshot().getComponent().hotelAnalyticsData();
        // The gate name is polled, not read once, so the test does not rely on when the click gets
        // recorded.
        await(() -> "TravelMart".equals(data.getClickGateName().get()));
        assertEquals(15011, (int) data.getClickRoomId().get());
    }


    /**
     * Gathers offersHeaderTitle texts from the attached children, in list order. Rows without that
     * view are offer rows and are skipped.
     */
    private static List<String> headers(RecyclerView list) {
        List<String> headers = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View header = list.getChildAt(i).findViewById(R.id.offersHeaderTitle);
            if (header != null) {
                headers.add(((TextView) header).getText().toString());
            }
        }
        return headers;
    }
}
