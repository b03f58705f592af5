package ru.cyvatix;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static ru.cyvatix.AppLauncher.await;
import static ru.cyvatix.AppLauncher.click;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calbelor.core.R;
import com.calbelor.core.db.api.storage.FavoritesStorage;
import com.calbelor.core.db.api.storage.data.FavoriteHotelData;
import com.calbelor.core.db.di.CoreDatabaseComponent;
import com.calbelor.feature.auth.AuthFragment;
import com.calbelor.feature.favorites.FavoritesFragment;
import com.calbelor.feature.favorites.city.CityFavoritesFragment;
import com.calbelor.sdk.model.GodHotel;
import com.calbelor.sdk.model.Search;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import ru.cyvatix.di.AppComponent;
import stubserver.StandInServer;

/**
 * Signing in merges the favourites: one kept only on the device (an unsynced row) goes up to the
 * account, the account's own (Montmartre Inn in Paris and Covent Garden Hotel in London, a city
 * never searched, hotel_account_favorites.txt) come down into Room, and the favourites list opened
 * from the search form shows them all.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class HotelFavoritesSyncTest {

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
        HotelResults results = HotelResults.search("par", "Paris");
        HotelResults.awaitFinal();
        Search.Results search = (Search.Results) HotelResults.current();
        GodHotel louvre = search.getHotels().stream().filter(h -> h.getHotel().getId() == 1501).findFirst().get();
        FavoritesStorage storage = CoreDatabaseComponent.Companion.get().favoritesStorage();
        storage.addSearchParams(search.getInitialData().getSearchParams())
            .andThen(storage.addHotel(new FavoriteHotelData(louvre, null)))
            .blockingAwait();

        await(() -> results.rowNames().contains("Marais Hostel"));
        click(results.row("Marais Hostel"));
        await(() -> HotelResults.screen() instanceof com.calbelor.ui.screen.hotel.main.HotelFragment
            && HotelResults.screen().getView() != null);
        TextView favorite = HotelResults.screen().requireView().findViewById(R.id.hotelFavoriteButton);
        await(() -> "Add to favourites".equals(favorite.getText().toString()));
        click(favorite);
        await(() -> overlay() instanceof AuthFragment);
        click(HotelResults.withText(overlay().requireView(), "Sign in with google"));
        await(() -> overlay() == null && favorite.isSelected());

        assertTrue(server.requests().stream().anyMatch(r -> r.path().equals("/favorites/hotels/migrate")));
        assertNotNull(storage.observeHotel(1501).blockingFirst().getFirst().getServerId());
        assertNotNull(storage.observeHotel(1502).blockingFirst().getFirst().getServerId());

        click(results.activity.findViewById(R.id.tabHotels));
        await(() -> results.activity.findViewById(R.id.searchFormFavorites) != null
            && results.activity.findViewById(R.id.searchFormFavorites).isShown());
        click(results.activity.findViewById(R.id.searchFormFavorites));
        await(() -> HotelResults.screen() instanceof FavoritesFragment
            && HotelResults.withText(HotelResults.screen().requireView(), "Paris, 3 hotels") != null
            && HotelResults.withText(HotelResults.screen().requireView(), "London, 1 hotel") != null);
        click(HotelResults.withText(HotelResults.screen().requireView(), "Paris, 3 hotels"));
        await(() -> HotelResults.screen() instanceof CityFavoritesFragment && HotelResults.screen().getView() != null);
        View city = HotelResults.screen().requireView();
        await(() -> HotelResults.texts(city).containsAll(java.util.Arrays.asList("Hotel du Louvre", "Montmartre Inn", "Marais Hostel")));
    }

    private static Fragment overlay() {
        return AppComponent.Companion.get().appRouter().currentOverlay();
    }
}
