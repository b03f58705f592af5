/*
 * Takes a hotel offer to its booking confirmation and checks what that screen does. Both tests
 * reach the screen through openConfirmation, which opens the hotel's offers, clicks the first
 * offer's book button and waits for the confirmation naming its gate. One test moves the main
 * looper's clock past the results' lifetime and expects the outdated alert, whose button leads
 * back to the search form. The other opens the photo gallery from the confirmation.
 */
package ru.cyvatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static ru.cyvatix.AppLauncher.await;
import static ru.cyvatix.AppLauncher.click;
import static ru.cyvatix.HotelResults.screen;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.calbelor.core.R;
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmFragment;
import com.calbelor.ui.screen.hotel.gallery.GalleryFragment;
import com.calbelor.ui.screen.hotel.main.HotelFragment;
import com.calbelor.ui.screen.searchform.nested.SearchFormFragment;

import java.time.Duration;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StandInServer;

/**
 * Booking an offer of a Paris hotel from its offers: the confirmation names the offer's room and
 * shows its photos; confirm goes on to booking (BookingBrowserTest)
 * unless the search results have outlived their ttl. The search's time and the
 * outdated check read the device clock, which the test moves on (hence their instrumented packages).
 */
@RunWith(RobolectricTestRunner.class)
@Config(
    qualifiers = "w360dp-h4000dp",
    instrumentedPackages = {"com.calbelor.api.model.mapper", "com.calbelor.utils.kotlin"}
)
public class BookingConfirmTest {

    // Set anew before each test and stopped after it, once all launched activities are destroyed.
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
    public void anOutdatedOfferShowsTheOutdatedAlertInsteadOfBooking() throws Exception {
        BookingConfirmFragment confirm = openConfirmation();
        // The results are valid for 15 minutes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16));

        click(confirm.requireView().findViewById(R.id.confirmButton));
        // The alert is shown as a platform Dialog, so the latest dialog the shadow recorded is
        // that alert.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("The search results are outdated. Search again to see the current prices.",
            ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // The alert's positive button leads back to the search form instead of going on to
        // booking.
        click(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
        await(() -> screen() instanceof SearchFormFragment);
    }

    @Test
    public void theConfirmationNamesTheOffersRoomAndShowsItsPhotos() throws Exception {
        BookingConfirmFragment confirm = openConfirmation();
        // TravelMart's cheapest offer of Hotel du Louvre is its standard room, which has two photos.
        assertNotNull(HotelResults.withText(confirm.requireView(), "Standard room"));

        click(confirm.requireView().findViewById(R.id.photosTextView));
        await(() -> screen() instanceof GalleryFragment && screen().getView() != null);
        ViewGroup grid = (ViewGroup) screen().requireView();
        // The gallery is done once it holds three child views; of these only one carries text, the
        // room's name.
        await(() -> grid.getChildCount() == 3);
        assertEquals(Collections.singletonList("Standard room"), HotelResults.texts(grid));
    }

    private static BookingConfirmFragment openConfirmation() throws InterruptedException {
        HotelFragment hotel = HotelResults.openHotel("par", "Paris", "Hotel du Louvre");
        RecyclerView offers = HotelResults.openOffers(hotel);
        // Row 0 is the gate's header and row 1 its first offer, so the wait holds until that
        // offer's book button has been bound.
        await(() -> offers.getChildCount() > 1 && offers.getChildAt(1).findViewById(R.id.offerBookButton) != null);
        click(offers.getChildAt(1).findViewById(R.id.offerBookButton));
        // The confirmation is ready once it shows the name of the gate whose offer was clicked.
        await(() -> screen() instanceof BookingConfirmFragment && HotelResults.withText(screen().requireView(), "TravelMart") != null);
        return (BookingConfirmFragment) screen();
    }
}
