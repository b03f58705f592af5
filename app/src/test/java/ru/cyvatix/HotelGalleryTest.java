package ru.cyvatix;

import static org.junit.Assert.assertEquals;
import static ru.cyvatix.AppLauncher.await;
import static ru.cyvatix.AppLauncher.click;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calbelor.core.R;
import com.calbelor.ui.screen.hotel.gallery.GalleryFragment;
import com.calbelor.ui.screen.hotel.gallery.item.ZoomableHotelPhotoView;
import com.calbelor.ui.screen.hotel.main.HotelFragment;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StandInServer;

/**
 * A tap on the hotel screen's photo opens the gallery of the hotel's photos, then its rooms', each
 * headed by the room's name; an offer's room photos open that room's, headed by its name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class HotelGalleryTest {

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
    public void tappingTheHotelsPhotoOpensTheGalleryOfItsPhotos() throws Exception {
        HotelFragment hotel = HotelResults.openHotel("par", "Paris", "Hotel du Louvre");
        View photo = hotel.requireView().findViewById(R.id.hotelCardPhoto);
        // Waits until the card shows the hotel's name, so the click goes to a card already bound
        // to this hotel's data.
        await(() -> "Hotel du Louvre".equals(HotelResults.texts(hotel.requireView().findViewById(R.id.hotelCardName)).get(0)));
        click(photo);
        await(() -> HotelResults.screen() instanceof GalleryFragment && HotelResults.screen().getView() != null);

        // hotel_photos.txt: Hotel du Louvre (1501) has 3 photos, and 2 for each of its 2 room types.
        ViewGroup grid = (ViewGroup) HotelResults.screen().requireView();
        // Ten children means three headers plus seven photos: the hotel's 3, then 2 for each of
        // the two rooms.
        await(() -> grid.getChildCount() == 10);
        assertEquals(Arrays.asList("Hotel", "Standard room", "Superior room"), HotelResults.texts(grid));
        int photos = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Only photo views count here; the other three children are the headers checked above.
            photos += grid.getChildAt(i) instanceof ZoomableHotelPhotoView ? 1 : 0;
        }
        assertEquals(7, photos);
    }

    @Test
    public void anOffersRoomPhotosOpenThePhotosOfItsRoom() throws Exception {
        RecyclerView offers = HotelResults.openOffers(HotelResults.openHotel("par", "Paris", "Hotel du Louvre"));
        // TravelMart's cheapest offer is the standard room (room type 1), which has two photos.
        await(() -> offers.getChildCount() > 1 && offers.getChildAt(1).findViewById(R.id.offerRoomPhotos) != null);
        // The wait above needs more than one child and a room-photos control in child 1, so this
        // is the first offer row.
        View offer = offers.getChildAt(1);
        assertEquals("Standard room", ((TextView) offer.findViewById(R.id.offerRoom)).getText().toString());
        click(offer.findViewById(R.id.offerRoomPhotos));
        await(() -> HotelResults.screen() instanceof GalleryFragment && HotelResults.screen().getView() != null);

        ViewGroup grid = (ViewGroup) HotelResults.screen().requireView();
        // Three children means one header, "Standard room", and that room's two photos; the
        // superior room's photos are not shown.
        await(() -> grid.getChildCount() == 3);
        assertEquals(Arrays.asList("Standard room"), HotelResults.texts(grid));
    }
}
