/*
 * Keeps a most-recent-first list of chosen place codes as one comma-separated SharedPreferences
 * string, resolves it back to place items through PlacesRepository, and can cache a chosen place
 * in an additional database. addPlaceToHistory writes the string that observeAirportPickerHistory
 * reads under the shared SELECT_AIRPORT key.
 */
package ru.cyvatix.repositories.history;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import ru.cyvatix.api.places.entity.PlaceAutocompleteItem;
import ru.cyvatix.api.places.params.PlaceParams;
import ru.cyvatix.db.exception.DatabaseException;
import ru.cyvatix.screen.common.repository.PlacesRepository;

import timber.log.Timber;

public class HistorySearchRepository {

    public static final String SELECT_AIRPORT = "select_airport";
    /**
     * Upper bound on the number of codes kept in the stored string.
     */
    public static final int MAX_AIRPORTS_HISTORY = 10;

    public final PlacesRepository placesRepository;
    public SharedPreferences sharedPreferences;

    @Inject
    public HistorySearchRepository(PlacesRepository placesRepository, final SharedPreferences sharedPreferences) {
        this.placesRepository = placesRepository;
        this.sharedPreferences = sharedPreferences;
    }

    @NonNull
    public Single<List<PlaceAutocompleteItem>> observeAirportPickerHistory(@Nullable String[] excludeIATASArray,
                                                                           boolean onlyCities) {
        // fromCallable completes empty when the preference is absent, so a fresh install yields an
        // empty list. Each stored code is looked up separately with the given filters, and codes
        // with no match are dropped. If nothing emits, defaultIfEmpty inserts the empty
        // placeholder and the filter removes it, so the Single still emits an empty list instead
        // of failing.
        return Maybe.fromCallable(() -> sharedPreferences.getString(SELECT_AIRPORT, null))
                .map(s -> Arrays.asList(s.split(",")))
                .toObservable()
                .flatMapIterable(s -> s)
                .flatMapMaybe(selectAirport -> placesRepository.getPlaceByParams(
                        new PlaceParams(selectAirport, onlyCities, excludeIATASArray)
                ))
                .defaultIfEmpty(PlaceAutocompleteItem.emptyData())
                .filter(autocompleteItem -> !autocompleteItem.isEmpty())
                .toList();
    }

    public void addPlaceToHistory(@NonNull PlaceAutocompleteItem placeAutocompleteItem) {
        String[] selectedAirport = sharedPreferences.getString(SELECT_AIRPORT, "").split(",");

        // Adding the new code before the old ones puts it first; LinkedHashSet keeps insertion
        // order and drops later duplicates, so re-selecting 'LED' in 'MOW,LED' stores 'LED,MOW'.
        Set<String> selectedAirportsSet = new LinkedHashSet<>();
        selectedAirportsSet.add(placeAutocompleteItem.getCode());
        selectedAirportsSet.addAll(Arrays.asList(selectedAirport));

        StringBuilder stringBuilder = new StringBuilder();
        List<String> list = new ArrayList<>(selectedAirportsSet);

        for (int i = 0; i < list.size(); i++) {
            stringBuilder.append(list.get(i));
            // Breaking at index MAX_AIRPORTS_HISTORY - 1, before its comma is added, keeps at most
            // ten codes; with twelve, the last two are dropped.
            if (i == MAX_AIRPORTS_HISTORY - 1) {
                break;
            }
            stringBuilder.append(",");
        }

        sharedPreferences.edit()
                .putString(SELECT_AIRPORT, stringBuilder.toString())
                .apply();
    }

    public void addPlaceToDatabase(@NonNull final PlaceAutocompleteItem placeAutocompleteItem, boolean cachePlace) {
        if (!cachePlace) {
            return;
        }

        // Only an empty lookup result passes the filter, so the place is written only when its
        // code is not already found.
        placesRepository.getPlaceByIata(placeAutocompleteItem.getCode())
                .filter(PlaceAutocompleteItem::isEmpty)
                .subscribe(
                        place -> {
                            try {
                                placesRepository.addPlaceToAdditionalDb(placeAutocompleteItem.toDatabasePlaceData());
                            } catch (DatabaseException e) {
                                Timber.e(e);
                            }
                        },
                        Timber::e
                );
    }

    public Single<PlaceAutocompleteItem> getPlaceByCityIata(String cityIata) {
        return placesRepository.getPlaceByCityIataInSearchable(cityIata);
    }
}
