package ru.cyvatix;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static ru.cyvatix.AppLauncher.await;
import static ru.cyvatix.AppLauncher.click;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calbelor.core.R;
import com.calbelor.core.db.api.storage.FavoritesStorage;
import com.calbelor.core.db.di.CoreDatabaseComponent;
import com.calbelor.core.db.di.CoreDatabaseModule;
import com.calbelor.feature.auth.AuthFragment;
import com.calbelor.feature.favorites.FavoritesFragment;
import com.calbelor.feature.favorites.city.CityFavoritesFragment;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.threeten.bp.LocalDate;

import ru.cyvatix.di.AppComponent;
import stubserver.StandInServer;

/**
 * Signing in merges the favourites: one kept only on the device (a favourite of a database from
 * before the account's sync, which the app migrates at its start) goes up to the account, the account's own (Montmartre Inn in Paris and Covent Garden Hotel in London, a city
 * never searched, hotel_account_favorites.txt) come down into Room, and the favourites list opened
 * from the search form shows them all. A device favourite that an account without favourites takes
 * as it is can be removed once signed in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class HotelFavoritesSyncTest {

    /**
     * Started before each test, so the requests it records belong to that test alone.
     */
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
    public void signingInUploadsTheDevicesFavouritesAndMergesTheAccountsIntoTheList() throws Exception {
        // The device kept Hotel du Louvre as a favourite in a database of version 7, before the
        // account's sync; the app migrates it at its start.
        writeLouvreFavourite();

        // The old file is already in place when this search runs, so the migrated favourite is
        // what the app finds.
        HotelResults results = HotelResults.search("par", "Paris");
        HotelResults.awaitFinal();
        FavoritesStorage storage = CoreDatabaseComponent.Companion.get().favoritesStorage();
        // No server id before sign-in: the migrated favourite exists only on the device.
        assertNull(storage.observeHotel(1501).blockingFirst().getFirst().getServerId());
        await(() -> results.rowNames().contains("Marais Hostel"));
        click(results.row("Marais Hostel"));
        await(() -> HotelResults.screen() instanceof com.calbelor.ui.screen.hotel.main.HotelFragment
            && HotelResults.screen().getView() != null);
        TextView favorite = HotelResults.screen().requireView().findViewById(R.id.hotelFavoriteButton);
        // The tapped hotel must not be a favourite yet, so the tap below adds it rather than
        // removing it.
        await(() -> "Add to favourites".equals(favorite.getText().toString()));
        // While signed out, this tap opens the sign-in overlay instead of changing the favourite.
        click(favorite);
        await(() -> overlay() instanceof AuthFragment);
        click(HotelResults.withText(overlay().requireView(), "Sign in with google"));
        // Once the overlay closes, the button shows as selected, which means the pending add went
        // through after sign-in.
        await(() -> overlay() == null && favorite.isSelected());

        assertTrue(server.requests().stream().anyMatch(r -> r.path().equals("/favorites/hotels/migrate")));
        // Both the uploaded device hotel and hotel 1502, which came from the account, now carry
        // server ids in Room.
        assertNotNull(storage.observeHotel(1501).blockingFirst().getFirst().getServerId());
        assertNotNull(storage.observeHotel(1502).blockingFirst().getFirst().getServerId());

        click(results.activity.findViewById(R.id.tabHotels));
        await(() -> results.activity.findViewById(R.id.searchFormFavorites) != null
            && results.activity.findViewById(R.id.searchFormFavorites).isShown());
        click(results.activity.findViewById(R.id.searchFormFavorites));
        // The Paris group counts 3: the device's hotel, the account's hotel and the one just
        // added. London comes only from the account.
        await(() -> HotelResults.screen() instanceof FavoritesFragment
            && HotelResults.withText(HotelResults.screen().requireView(), "Paris, 3 hotels") != null
            && HotelResults.withText(HotelResults.screen().requireView(), "London, 1 hotel") != null);
        click(HotelResults.withText(HotelResults.screen().requireView(), "Paris, 3 hotels"));
        await(() -> HotelResults.screen() instanceof CityFavoritesFragment && HotelResults.screen().getView() != null);
        View city = HotelResults.screen().requireView();
        // The city's own list must show all three Paris hotels, not just the count.
        await(() -> HotelResults.texts(city).containsAll(java.util.Arrays.asList("Hotel du Louvre", "Montmartre Inn", "Marais Hostel")));
    }

    @Test
    public void aDeviceFavouriteThatTheAccountTakesAsItIsIsRemovedAfterSigningIn() throws Exception {
        // Olga's account (signed in with vk) keeps no favourites, so once the device's
        // Louvre is uploaded, the account and the device hold the same hotels.
        writeLouvreFavourite();
        HotelResults results = HotelResults.search("par", "Paris");
        HotelResults.awaitFinal();
        await(() -> results.rowNames().contains("Hotel du Louvre"));
        click(results.row("Hotel du Louvre"));
        await(() -> HotelResults.screen() instanceof com.calbelor.ui.screen.hotel.main.HotelFragment
            && HotelResults.screen().getView() != null);
        TextView favorite = HotelResults.screen().requireView().findViewById(R.id.hotelFavoriteButton);
        // The migrated row already marks this hotel as a favourite, so the tap below is a removal.
        await(() -> "In favourites".equals(favorite.getText().toString()));
        click(favorite);
        await(() -> overlay() instanceof AuthFragment);
        click(HotelResults.withText(overlay().requireView(), "Sign in with vk"));
        // After sign-in, the removal held back by the overlay goes through, and the button offers
        // adding again.
        await(() -> overlay() == null && "Add to favourites".equals(favorite.getText().toString()));

        assertTrue(server.requests().stream().anyMatch(r -> r.path().equals("/favorites/hotels/delete")));
        FavoritesStorage storage = CoreDatabaseComponent.Companion.get().favoritesStorage();
        // The hotel is gone from Room as well, not only from the button's label.
        assertFalse(storage.isFavorite(1501));
    }

    /** The device kept Hotel du Louvre as a favourite in a database of version 7. */
    private static void writeLouvreFavourite() throws Exception {
        // The keys are favorite_hotels column names as they stand in version 7. Any column not in
        // the map gets "[]" or "1" from writeOlderDatabase, depending on its type.
        Map<String, String> louvre = new HashMap<>();
        for (String name : new String[]{"name", "latin_name", "full_name", "latin_full_name"}) {
            louvre.put("hotel_" + name, "Hotel du Louvre");
        }
        for (String text : new String[]{"hotel_description", "hotel_address", "hotel_check_in_time",
                "hotel_check_out_time", "hotel_chain", "hotel_city_state_code", "search_params_kids"}) {
            louvre.put(text, "");
        }
        // A null value is stored as SQL NULL, because writeOlderDatabase uses the map's value
        // whenever the key exists.
        for (String none : new String[]{"hotel_trust_you", "hotel_poi_scores", "hotel_city_parent_names"}) {
            louvre.put(none, null);
        }
        for (String map : new String[]{"hotel_photo_ids_by", "hotel_scoring", "hotel_nearest_pois"}) {
            louvre.put(map, "{}");
        }
        louvre.put("hotel_id", "1501");
        louvre.put("hotel_coordinates", "48.8631,2.3353");
        louvre.put("hotel_stars", "5");
        louvre.put("hotel_rentals_type", "0");
        louvre.put("hotel_property_type", "0");
        louvre.put("hotel_amenities_v2", "{\"hotelAmenities\":[],\"languageAmenities\":[]}");
        louvre.put("hotel_photo_ids", "150101,150102,150103");
        louvre.put("hotel_city_id", "15542");
        louvre.put("hotel_city_code", "PAR");
        louvre.put("hotel_city_name", "Paris");
        louvre.put("hotel_city_latin_name", "Paris");
        louvre.put("hotel_city_full_name", "Paris, France");
        louvre.put("hotel_city_latin_full_name", "Paris, France");
        louvre.put("hotel_city_country_id", "75");
        louvre.put("hotel_city_country_code", "FR");
        louvre.put("hotel_city_country_name", "France");
        louvre.put("hotel_city_latin_country_name", "France");
        louvre.put("hotel_city_center_coordinates", "48.8566,2.3522");
        louvre.put("hotel_city_iatas", "PAR");
        // The search dates are 30 and 32 days ahead, written as ISO dates. These columns exist
        // only before version 8, which drops them.
        louvre.put("search_params_check_in", LocalDate.now().plusDays(30).toString());
        louvre.put("search_params_check_out", LocalDate.now().plusDays(32).toString());
        louvre.put("search_params_adults", "2");
        louvre.put("search_params_currency", "USD");
        // The file is written at the path of the app's own database, so the app opens this file
        // and runs the 7→8 and 8→9 migrations on it.
        HotelDatabaseTest.writeOlderDatabase(RuntimeEnvironment.getApplication()
                .getDatabasePath(CoreDatabaseModule.DATABASE_NAME), 7, louvre);
    }

    /**
     * The router's current overlay, or null when none is open, which the waits use to tell that
     * the sign-in screen has closed.
     */
    private static Fragment overlay() {
        return AppComponent.Companion.get().appRouter().currentOverlay();
    }
}
