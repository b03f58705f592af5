/*
 * Robolectric test that opens the map from a Sochi hotel's location segment and checks the texts
 * of the whole map view. The tall screen qualifier lets the segment list lay out every segment, so
 * the location segment can be found among the attached children. The test waits for the POI scores
 * container before it reads the rest, so its assertions see a filled bottom sheet.
 */
package ru.cyvatix;

import static org.junit.Assert.assertTrue;
import static ru.cyvatix.AppLauncher.await;
import static ru.cyvatix.AppLauncher.click;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calbelor.core.R;
import com.calbelor.ui.screen.hotel.main.segment.location.HotelLocationView;
import com.calbelor.ui.screen.hotel.map.HotelMapFragment;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.cyvatix.di.AppComponent;
import stubserver.StandInServer;

/**
 * The hotel map, opened from the location segment of a hotel of a Sochi search: the hotel's name,
 * and in its bottom sheet the main places and the POI scores with their nearest places.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class HotelMapTest {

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
    public void theMapOpensFromTheLocationSegmentWithThePlacesAndScores() throws Exception {
        RecyclerView segments = HotelResults.openHotel("soc", "Sochi", "Black Sea Resort")
            .requireView().findViewById(R.id.hotelRecyclerView);
        // Segments are bound asynchronously; location returns null until the location view is
        // attached.
        await(() -> location(segments) != null);
        click(location(segments).findViewById(R.id.showOnMapButton));

        await(() -> screen() instanceof HotelMapFragment && screen().getView() != null);
        View map = screen().requireView();
        // "Sochi centre" in the scores container marks that the scores and their nearest places
        // are shown. Only after that are the other texts read.
        await(() -> HotelResults.texts(map.findViewById(R.id.poiScoresContainer)).contains("Sochi centre"));
        // These are the texts of the whole map view, so the hotel's name and the bottom sheet's
        // headings are checked together.
        List<String> texts = HotelResults.texts(map);
        assertTrue(texts.toString(), texts.contains("Black Sea Resort"));
        assertTrue(texts.toString(), texts.contains("Main places"));
        assertTrue(texts.toString(), texts.contains("City centre"));
        assertTrue(texts.toString(), texts.contains("Interesting places"));
        assertTrue(texts.toString(), texts.contains("Sightseeing"));
    }

    /**
     * Scans only the children the RecyclerView has attached and returns the first
     * HotelLocationView, or null if none is attached yet.
     */
    private static HotelLocationView location(RecyclerView segments) {
        for (int i = 0; i < segments.getChildCount(); i++) {
            if (segments.getChildAt(i) instanceof HotelLocationView) {
                return (HotelLocationView) segments.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * The current screen comes straight from the app router, as HotelResults.screen() is not used
     * in this file.
     */
    private static Fragment screen() {
        return AppComponent.Companion.get().appRouter().currentScreen();
    }
}
