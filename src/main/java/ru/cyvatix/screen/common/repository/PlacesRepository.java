package ru.cyvatix.screen.common.repository;

import android.app.Application;

import androidx.annotation.Nullable;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Callable;

import javax.inject.Inject;
import javax.inject.Singleton;

import ru.cyvatix.api.places.entity.PlaceAutocompleteItem;
import ru.cyvatix.api.places.params.PlaceParams;
import ru.cyvatix.db.exception.DatabaseException;
import ru.cyvatix.db.model.PlacesDatabaseModel;
import ru.cyvatix.db.objects.DatabasePlaceData;

/**
 * Places from the offline places database, then from the places the user picked that it lacks
 * (the additional airports table).
 */
@Singleton
public class PlacesRepository {

    private static final String TYPE_AIRPORT = "airport";
    private static final String TYPE_CITY = "city";

    public final PlacesModelsRepository placesModelsRepository;

    @Inject
    public PlacesRepository(PlacesModelsRepository placesModelsRepository, Application application) {
        this.placesModelsRepository = placesModelsRepository;
        placesModelsRepository.initSync(application);
    }

    /**
     * Empty when neither table holds a place with the code among the types.
     */
    public Maybe<PlaceAutocompleteItem> getPlaceByParams(PlaceParams params) {
        return Maybe.fromCallable(() -> findPlace(params.getCode(), params.getTypes(), params.isSearchableOnly()));
    }

    /**
     * The place with the code, of any type; the empty placeholder when unknown.
     */
    public Single<PlaceAutocompleteItem> getPlaceByIata(String iata) {
        return getPlaceByParams(new PlaceParams(iata, null)).toSingle(PlaceAutocompleteItem.emptyData());
    }

    /**
     * The city of the place with the code: an airport gives its city, a city itself.
     */
    public Single<PlaceAutocompleteItem> getCityForIata(String iata) {
        return getPlaceByIata(iata).map(place -> {
            if (TYPE_AIRPORT.equals(place.getType()) && place.getCityCode() != null) {
                PlaceAutocompleteItem city = findPlace(place.getCityCode(), new String[]{TYPE_CITY}, false);
                return city != null ? city : PlaceAutocompleteItem.emptyData();
            }
            return place;
        });
    }

    /**
     * The name of the city of the place with the code; the code itself when the city is unknown.
     */
    public Single<String> getCityNameForIata(String iata) {
        return getCityForIata(iata).map(city -> city.getName() != null ? city.getName() : iata);
    }

    public Single<PlaceAutocompleteItem> getPlaceByCityIataInSearchable(String cityIata) {
        return getPlaceByParams(new PlaceParams(cityIata, true, new String[]{TYPE_CITY}))
                .toSingle(PlaceAutocompleteItem.emptyData());
    }

    /**
     * The name of the city with the code; empty when the place is unknown.
     */
    public String getCityNameForIataSync(@Nullable String iata) {
        if (iata == null) {
            return "";
        }
        try {
            PlaceAutocompleteItem place = findPlace(iata, null, false);
            return place != null && place.getName() != null ? place.getName() : "";
        } catch (DatabaseException e) {
            return "";
        }
    }

    /**
     * The city code of the place with the code; the code itself when the place is unknown.
     */
    @Nullable
    public String getCityCodeForIataSync(@Nullable String iata) {
        if (iata == null) {
            return null;
        }
        try {
            PlaceAutocompleteItem place = findPlace(iata, null, false);
            return place != null && place.getCityCode() != null ? place.getCityCode() : iata;
        } catch (DatabaseException e) {
            return iata;
        }
    }

    /**
     * Places one of whose index strings starts with the query, heaviest first.
     */
    public Single<List<PlaceAutocompleteItem>> getAutocompletePlaces(String[] types, String query, boolean inSearchableOnly) {
        return fromBothTables(() -> placesModelsRepository.getDefaultDb().findByIndexPrefix(query, types, inSearchableOnly),
                () -> placesModelsRepository.getAdditionalAirportsModel().findByIndexPrefix(query, types, inSearchableOnly));
    }

    /**
     * Places one of whose index strings starts with the query but for one typo: one letter
     * changed, added or left out ("moscvw", "mosscow" and "mocow" all find Moscow).
     */
    public Single<List<PlaceAutocompleteItem>> findPlacesFuzzy(String[] types, String query, boolean inSearchableOnly) {
        String lowercaseQuery = query.toLowerCase(Locale.getDefault());
        return fromBothTables(() -> placesModelsRepository.getDefaultDb().getByTypes(types, inSearchableOnly),
                () -> placesModelsRepository.getAdditionalAirportsModel().getByTypes(types, inSearchableOnly))
                .map(places -> {
                    List<PlaceAutocompleteItem> found = new ArrayList<>();
                    for (PlaceAutocompleteItem place : places) {
                        if (matchesWithOneTypo(place.getIndexStrings(), lowercaseQuery)) {
                            found.add(place);
                        }
                    }
                    return found;
                });
    }

    public void addPlaceToAdditionalDb(DatabasePlaceData place) throws DatabaseException {
        placesModelsRepository.getAdditionalAirportsModel().add(place);
    }

    @Nullable
    private PlaceAutocompleteItem findPlace(String code, @Nullable String[] types, boolean searchableOnly) throws DatabaseException {
        List<DatabasePlaceData> places = placesModelsRepository.getDefaultDb().getByCode(code, types, searchableOnly);
        if (places.isEmpty()) {
            places = placesModelsRepository.getAdditionalAirportsModel().getByCode(code, types, searchableOnly);
        }
        return places.isEmpty() ? null : places.get(0).toAutocompletePlacesData();
    }

    private Single<List<PlaceAutocompleteItem>> fromBothTables(Callable<List<DatabasePlaceData>> defaultPlaces,
                                                               Callable<List<DatabasePlaceData>> additionalPlaces) {
        return Single.fromCallable(() -> {
            Set<PlaceAutocompleteItem> places = new LinkedHashSet<>();
            for (DatabasePlaceData place : defaultPlaces.call()) {
                places.add(place.toAutocompletePlacesData());
            }
            for (DatabasePlaceData place : additionalPlaces.call()) {
                places.add(place.toAutocompletePlacesData());
            }
            return new ArrayList<>(places);
        });
    }

    private static boolean matchesWithOneTypo(List<String> indexStrings, String query) {
        for (String indexString : indexStrings) {
            for (int length = query.length() - 1; length <= query.length() + 1; length++) {
                if (length <= indexString.length() && editDistance(indexString.substring(0, length), query) <= 1) {
                    return true;
                }
            }
        }
        return false;
    }

    private static int editDistance(String first, String second) {
        int[] previous = new int[second.length() + 1];
        int[] current = new int[second.length() + 1];
        for (int j = 0; j <= second.length(); j++) {
            previous[j] = j;
        }
        for (int i = 1; i <= first.length(); i++) {
            current[0] = i;
            for (int j = 1; j <= second.length(); j++) {
                int substitution = previous[j - 1] + (first.charAt(i - 1) == second.charAt(j - 1) ? 0 : 1);
                current[j] = Math.min(substitution, Math.min(previous[j], current[j - 1]) + 1);
            }
            int[] swap = previous;
            previous = current;
            current = swap;
        }
        return previous[second.length()];
    }
}
