/*
 * Fills SharedPreferences and search parameter storage with a default origin, destination, dates
 * and price, taken from a random popular pair, from server recommendations or from the nearest
 * place. Every method is static and reaches its services through the CyvatixDependencies
 * singleton, so that graph must be set up before any call. Network work runs on the io scheduler,
 * and results are written from callbacks after the fetch methods have already returned.
 */
package ru.cyvatix.repositories.iatasfetcher;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import ru.cyvatix.api.mobile_intelligence.objects.SearchRecommendations;
import ru.cyvatix.api.mobile_intelligence.params.SearchRecommendationsParams;
import ru.cyvatix.api.places.entity.Place;
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem;
import ru.cyvatix.core.locale.LocaleUtil;
import ru.cyvatix.core.search.params.Segment;
import ru.cyvatix.dependencies.CyvatixDependencies;
import ru.cyvatix.utils.CyvatixUtils;
import ru.cyvatix.utils.ClientInfoUtils;
import ru.cyvatix.utils.Log;

import timber.log.Timber;

public class IatasFetcherRepository {

    public static final String SHARED_PREF_RECOMMENDATION_PRICE = "search_recommendation_price";

    /**
     * Stores the first nearest place code under nearest_iata, writing on the main thread; an empty
     * result stores nothing.
     */
    public static void fetchNearestIata() {
        observeNearestPlaces()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(IatasFetcherRepository::saveNearestIata, Timber::e);
    }

    public static void fetchIatasForSearchForm(Context context) {
        // A random popular pair is saved at once so the form has values, then overwritten if
        // recommendations arrive with a usable first segment.
        Pair<String, String> iatasPair = CyvatixUtils.getRandomPopularOriginAndDestination(context);
        saveIatas(iatasPair.first, iatasPair.second);

        SearchRecommendationsParams params = new SearchRecommendationsParams(ClientInfoUtils.createClientInfo());
        CyvatixDependencies.Companion.get().mobileIntelligenceService().getSearchRecommendations(params)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(IatasFetcherRepository::saveSearchRecommendations,
                        throwable -> Timber.e(throwable, "Places Recomendations Error"));
    }

    public static void saveIatas(String origin, String destination) {
        CyvatixDependencies.Companion.get().searchParamsStorage()
                .saveIatas(origin, destination);
    }

    public static void saveSearchRecommendations(SearchRecommendations searchRecommendations) {
        // Null recommendations or null options end the method before has_saved_state is set.
        if (searchRecommendations == null || searchRecommendations.getSearchOptionsRecommendation() == null) {
            return;
        }

        List<Segment> segments = searchRecommendations.getSearchOptionsRecommendation().getSegments();

        if (!segments.isEmpty()) {
            Segment firstSegment = segments.get(0);

            // Origin, destination and dates are saved only when the first segment has both ends;
            // the pair comes from the first segment, while saveDates gets the whole list.
            if (firstSegment.getOrigin() != null && firstSegment.getDestination() != null) {
                saveIatas(firstSegment.getOrigin(), firstSegment.getDestination());
                saveDates(segments);
            }
        }

        if (searchRecommendations.getSearchOptionsRecommendation().getPrice() != null) {
            saveRecomendationsPrice(searchRecommendations.getSearchOptionsRecommendation().getPrice());
        }

        // commit writes synchronously on the current thread, here the io scheduler; the flag is
        // set even when no segment or price was saved.
        getPreferences().edit().putBoolean("has_saved_state", true).commit();
    }

    public static void fetchNearestIata(Context context) {
        // The fallback is chosen before the request so it is ready for the error path.
        String defaultIata = CyvatixUtils.getRandomPopularOriginAndDestination(context).first;

        observeNearestPlaces()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnError(throwable -> Log.w("nearest iata fetcher", throwable))
                .onErrorReturn(throwable -> defaultIata)
                .subscribe(
                        iata -> {
                            savePriceMapDefaultCityIata(iata);
                            saveJourneyDefaultOrigin(iata);
                        },
                        throwable -> {
                            Timber.e(throwable);
                            savePriceMapDefaultCityIata(defaultIata);
                        }
                );
    }

    public static String getNearestCityIata() {
        // Returns null until saveNearestIata has stored a code.
        return getPreferences().getString("nearest_iata", null);
    }

    public static void savePriceMapDefaultCityIata(@Nullable String cityIata) {
        getPreferences().edit()
                .putString("default_price_map_city_iata", cityIata)
                .apply();
    }

    public static void saveJourneyDefaultOrigin(@NonNull final String iata) {
        getPreferences().edit()
                .putString("PREF_JOURNEY_DEFAULT_ORIGIN", iata)
                .apply();
    }

    public static void saveNearestIata(final String iata) {
        getPreferences().edit()
                .putString("nearest_iata", iata)
                .apply();
    }

    public static SharedPreferences getPreferences() {
        return CyvatixDependencies.Companion.get().sharedPreferences();
    }

    public static Maybe<String> observeNearestPlaces() {
        return CyvatixDependencies.Companion.get()
                .placesService()
                .getNearestPlaces(LocaleUtil.INSTANCE.getServerSupportedLocale())
                .flattenAsObservable(nearestPlaces -> nearestPlaces)
                .map(Place::toPlaceAutocompleteItem)
                .toList()
                .filter(placeAutocompleteItems -> !placeAutocompleteItems.isEmpty())
                .map(placeAutocompleteItems -> placeAutocompleteItems.get(0).getCode());
    }

    public static void saveRecomendationsPrice(double price) {
        // The cast truncates toward zero, so 1234.9 is stored as 1234.
        getPreferences().edit().putLong(SHARED_PREF_RECOMMENDATION_PRICE, (long) price).commit();
    }

    public static void saveDates(@NonNull List<Segment> segments) {
        CyvatixDependencies.Companion.get().searchParamsStorage()
                .saveDates(segments);
    }
}
