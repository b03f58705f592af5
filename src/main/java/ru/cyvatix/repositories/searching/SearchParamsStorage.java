/*
 * Persists the flight search form in SharedPreferences, both as a simple outbound/return search
 * and as a multi-segment open-jaw search, and rebuilds SearchParams or form view-model builders
 * from the stored keys. Save methods write their keys through an editor, store trip class and
 * passengers under keys both forms share, and may push the params to a relay and post a bus event.
 * Load methods read each key with a default. When no open-jaw state was ever saved, open-jaw
 * loading falls back to the simple-form keys. View-model builders turn stored codes into places
 * through PlacesRepository, using RxJava Singles that finish when both places of a segment are
 * resolved.
 */
package ru.cyvatix.repositories.searching;

import android.content.SharedPreferences;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jakewharton.rxrelay2.BehaviorRelay;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import ru.cyvatix.BusProvider;
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem;
import ru.cyvatix.api.places.params.PlaceParams;
import ru.cyvatix.core.search.params.Passengers;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.core.search.params.Segment;
import ru.cyvatix.otto_events.search.SearchParamsChangedEvent;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.searching.models.openjaw.OpenJawSearchFormViewModel;
import ru.cyvatix.repositories.searching.models.openjaw.OpenJawViewSegment;
import ru.cyvatix.repositories.searching.models.simple.SimpleSearchFormViewModel;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.utils.DateUtils;
import ru.cyvatix.utils.SearchParamsUtils;

/**
 * Injected as a singleton scope, so all callers in that scope share one relay and one preferences
 * store.
 */
@Singleton
public class SearchParamsStorage {

    /**
     * Set to true on every simple-form save, both from SearchParams and from the view model.
     */
    public static final String HAS_SAVED_STATE = "has_saved_state";
    /**
     * Checked by loadOpenJawSegments; until some open-jaw save sets it, open-jaw segments are
     * derived from the simple-form keys.
     */
    public static final String OPEN_JAW_PARAMS_HAS_SAVED_STATE = "open_jaw_params_has_saved_state";
    public static final String SIMPLE_SEARCH_PARAM_DEPART_DATE = "search[params_attributes][depart_date]";
    public static final String SIMPLE_SEARCH_PARAM_RETURN_DATE = "search[params_attributes][return_date]";
    /**
     * Despite the NAME suffix, this key and the destination key hold the place codes. The simple
     * return segment is rebuilt by swapping these two keys, not stored on its own.
     */
    public static final String SIMPLE_SEARCH_PARAM_ORIGIN_NAME = "search[params_attributes][origin_iata]";
    public static final String SIMPLE_SEARCH_PARAM_DESTINATION_NAME = "search[params_attributes][destination_iata]";
    /**
     * Stored as ints; readers default to 0, and loadCurrentOriginCity treats 0 as having no usable
     * origin.
     */
    public static final String SIMPLE_SEARCH_PARAM_ORIGIN_IATA_TYPE = "origin_iata_type";
    public static final String SIMPLE_SEARCH_PARAM_DESTINATION_IATA_TYPE = "destination_iata_type";
    /**
     * Number of stored open-jaw segments; readers default to 2 when it is absent.
     */
    public static final String OPEN_JAW_SEGMENTS_COUNT = "open_jaw_segments_count";

    public final AppPreferences appPreferences;
    public final PlacesRepository placesRepository;
    public final SharedPreferences sharedPreferences;
    /**
     * BehaviorRelay replays the last accepted value to each new subscriber. It is fed only by the
     * save methods called with notify true.
     */
    public final BehaviorRelay<SearchParams> searchParamsRelay;

    /**
     * The relay starts empty, so observers receive nothing until the first save that notifies.
     */
    @Inject
    public SearchParamsStorage(AppPreferences appPreferences, PlacesRepository placesRepository, SharedPreferences sharedPreferences) {
        this.appPreferences = appPreferences;
        this.placesRepository = placesRepository;
        searchParamsRelay = BehaviorRelay.create();
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * Requires at least one segment, since segments.get(0) throws on an empty list. The first
     * segment becomes the outbound leg and the second, if any, supplies only the return date.
     */
    public void saveSimpleSearchParams(SearchParams searchParams, boolean notify) {
        List<Segment> segments = searchParams.getSegments();
        Passengers passengers = searchParams.getPassengers();
        Segment departSegment = segments.get(0);
        // With two segments the return date is segment 1's date; with one, it is null, and
        // putString with null removes the key, so simpleSearchReturnEnabled then reports false.
        String returnDate = (segments.size() > 1) ? segments.get(1).getDate() : null;

        sharedPreferences.edit()
                .putString(SIMPLE_SEARCH_PARAM_ORIGIN_NAME, departSegment.getOrigin())
                .putString(SIMPLE_SEARCH_PARAM_DESTINATION_NAME, departSegment.getDestination())
                .putString(SIMPLE_SEARCH_PARAM_DEPART_DATE, departSegment.getDate())
                .putString(SIMPLE_SEARCH_PARAM_RETURN_DATE, returnDate)
                .putInt(SIMPLE_SEARCH_PARAM_ORIGIN_IATA_TYPE, departSegment.getOriginType())
                .putInt(SIMPLE_SEARCH_PARAM_DESTINATION_IATA_TYPE, departSegment.getDestinationType())
                .putBoolean(HAS_SAVED_STATE, true)
                .apply();
        // Trip class and passengers go through their own editors and are applied after the route
        // keys. The open-jaw form reads the same keys.
        saveTripClass(searchParams.getTripClass());
        savePassengers(passengers);
        // Only relay subscribers depend on notify; the bus event below is posted either way.
        if (notify) {
            searchParamsRelay.accept(searchParams);
        }
        BusProvider.getInstance().post(new SearchParamsChangedEvent());
    }

    /**
     * Segment key templates; <SEGMENT_NUMBER> is replaced by the zero-based index, e.g. index 0
     * gives "search[params_attributes][segment_0][origin_iata]".
     */
    private static final String SIMPLE_SEARCH_PARAM_SEGMENT_ORIGIN_NAME = "search[params_attributes][segment_" +
            "<SEGMENT_NUMBER>][origin_iata]";
    private static final String SIMPLE_SEARCH_PARAM_SEGMENT_DESTINATION_NAME = "search[params_attributes][segment_" +
            "<SEGMENT_NUMBER>][destination_iata]";
    private static final String SIMPLE_SEARCH_PARAM_SEGMENT_DATE = "search[params_attributes][segment_" +
            "<SEGMENT_NUMBER>][date]";

    /**
     * Per-segment type keys built the same way, e.g. index 1 gives "origin_iata_type_segment1".
     */
    private static final String SIMPLE_SEARCH_PARAM_ORIGIN_IATA_TYPE_SEGMENT = "origin_iata_type_" + "segment<SEGMENT_NUMBER>";
    private static final String SIMPLE_SEARCH_PARAM_DESTINATION_IATA_TYPE_SEGMENT = "destination_iata_type_" + "segment<SEGMENT_NUMBER>";

    /**
     * Writes the count, the flag and every segment into one editor, so they are applied together.
     * Loading reads only indexes below the stored count, so keys left from an earlier, longer list
     * are not read.
     */
    public void saveOpenJawSearchParams(SearchParams searchParams, boolean notify) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Passengers passengers = searchParams.getPassengers();
        editor.putInt(OPEN_JAW_SEGMENTS_COUNT, searchParams.getSegments().size())
                .putBoolean(OPEN_JAW_PARAMS_HAS_SAVED_STATE, true);
        // The list position becomes the key number, so loaded order matches saved order.
        for (int i = 0; i < searchParams.getSegments().size(); i++) {
            putSegment(editor, searchParams.getSegments().get(i), i);
        }
        editor.apply();
        saveTripClass(searchParams.getTripClass());
        savePassengers(passengers);
        if (notify) {
            searchParamsRelay.accept(searchParams);
        }
        BusProvider.getInstance().post(new SearchParamsChangedEvent());
    }

    /**
     * Routes string fields through putValue, so a null origin, destination or date removes the old
     * key instead of leaving a previous value behind. Types are stored as given.
     */
    public final void putSegment(SharedPreferences.Editor editor, Segment segment, int segmentNumber) {
        String originName = SIMPLE_SEARCH_PARAM_SEGMENT_ORIGIN_NAME.replace("<SEGMENT_NUMBER>", Integer.toString(segmentNumber));
        putValue(editor, originName, segment.getOrigin());

        String destinationName = SIMPLE_SEARCH_PARAM_SEGMENT_DESTINATION_NAME.replace("<SEGMENT_NUMBER>", Integer.toString(segmentNumber));
        putValue(editor, destinationName, segment.getDestination());

        String departDate = SIMPLE_SEARCH_PARAM_SEGMENT_DATE.replace("<SEGMENT_NUMBER>", Integer.toString(segmentNumber));
        putValue(editor, departDate, segment.getDate());

        String originType = SIMPLE_SEARCH_PARAM_ORIGIN_IATA_TYPE_SEGMENT.replace("<SEGMENT_NUMBER>", Integer.toString(segmentNumber));
        String destinationType = SIMPLE_SEARCH_PARAM_DESTINATION_IATA_TYPE_SEGMENT.replace("<SEGMENT_NUMBER>", Integer.toString(segmentNumber));
        editor.putInt(originType, segment.getOriginType())
                .putInt(destinationType, segment.getDestinationType());
    }

    /**
     * Writes under the same keys as the Segment overload, so loadOpenJawSegments reads either form
     * back. Codes come from the place items, and place types are converted to segment types with
     * SearchParamsUtils.
     */
    public final void putSegment(SharedPreferences.Editor editor, OpenJawViewSegment segment, int segmentNumber) {
        String originName = SIMPLE_SEARCH_PARAM_SEGMENT_ORIGIN_NAME.replace("<SEGMENT_NUMBER>", Integer.toString
                (segmentNumber));
        // departurePlace and arrivalPlace must be non-null here, because getCode is called on them
        // directly.
        putValue(editor, originName, segment.departurePlace.getCode());

        String destinationName = SIMPLE_SEARCH_PARAM_SEGMENT_DESTINATION_NAME.replace("<SEGMENT_NUMBER>",
                Integer.toString(segmentNumber));
        putValue(editor, destinationName, segment.arrivalPlace.getCode());

        String departDate = SIMPLE_SEARCH_PARAM_SEGMENT_DATE.replace("<SEGMENT_NUMBER>", Integer.toString
                (segmentNumber));
        putValue(editor, departDate, segment.date);

        String originType = SIMPLE_SEARCH_PARAM_ORIGIN_IATA_TYPE_SEGMENT.replace("<SEGMENT_NUMBER>", Integer.toString
                (segmentNumber));
        String destinationType = SIMPLE_SEARCH_PARAM_DESTINATION_IATA_TYPE_SEGMENT.replace("<SEGMENT_NUMBER>",
                Integer.toString(segmentNumber));

        editor.putInt(originType, SearchParamsUtils.convertToSegmentType(segment.departurePlace.getType()))
                .putInt(destinationType, SearchParamsUtils.convertToSegmentType(segment.arrivalPlace.getType()));
    }

    /**
     * Exposes the relay as a plain Observable, so callers can subscribe but not push values.
     */
    public Observable<SearchParams> observeSearchParams() {
        return searchParamsRelay;
    }

    /**
     * Writes only the two codes plus a combined "origin,destination" entry under "select_airport".
     * Type keys and HAS_SAVED_STATE are left untouched. commit writes synchronously, unlike the
     * apply calls elsewhere.
     */
    public void saveIatas(String originIata, String destinationIata) {
        sharedPreferences.edit()
                .putString(SIMPLE_SEARCH_PARAM_ORIGIN_NAME, originIata)
                .putString(SIMPLE_SEARCH_PARAM_DESTINATION_NAME, destinationIata)
                .putString("select_airport", originIata + "," + destinationIata)
                .commit();
    }

    /**
     * Requires at least one segment. The return date is written only when two or more segments
     * exist, so a single segment leaves any earlier return date in place, unlike
     * saveSimpleSearchParams, which clears it.
     */
    public void saveDates(List<Segment> segments) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(SIMPLE_SEARCH_PARAM_DEPART_DATE, segments.get(0).getDate());

        if (segments.size() >= 2) {
            editor.putString(SIMPLE_SEARCH_PARAM_RETURN_DATE, segments.get(1).getDate());
        }
        editor.commit();
    }

    /**
     * Removing on null makes loaders fall back to their defaults rather than read a stale value.
     */
    public final void putValue(SharedPreferences.Editor editor, String key, @Nullable String value) {
        if (value != null) {
            editor.putString(key, value);
        } else {
            editor.remove(key);
        }
    }

    /**
     * A null argument is ignored. Both branches pass notify false, so relay subscribers are not
     * told, but the save still posts SearchParamsChangedEvent.
     */
    public void saveSearchParams(SearchParams searchParams) {
        if (searchParams == null) {
            return;
        }
        // type 1 is an open jaw search
        if (searchParams.getType() == 1) {
            saveOpenJawSearchParams(searchParams, false);
        } else {
            saveSimpleSearchParams(searchParams, false);
        }
    }


    /**
     * The flag chooses the form whose stored keys are read; both variants share passengers and
     * trip class.
     */
    public SearchParams getSearchParams(String source, boolean defaultOpenjaw) {
        return defaultOpenjaw ? getOpenJawSearchParams(source) : getSimpleSearchParams(source);
    }

    /**
     * Combines the shared passengers and trip class, the open-jaw segments and the currency from
     * AppPreferences. Segments may carry null codes or dates when nothing was stored.
     */
    public SearchParams getOpenJawSearchParams(String source) {
        return new SearchParams.Builder()
                .passengers(loadPassengers())
                .tripClass(loadTripClass())
                .segments(loadOpenJawSegments())
                .currency(appPreferences.getCurrency().get())
                .source(source)
                .build();
    }

    /**
     * With the flag set, it reads the stored count and, for each index, the date, codes (default
     * null) and types (default 0). Otherwise it takes the two-segment fallback built from the
     * simple form.
     */
    public final List<Segment> loadOpenJawSegments() {
        if (sharedPreferences.getBoolean(OPEN_JAW_PARAMS_HAS_SAVED_STATE, false)) {
            // For example, a count of 3 reads the segment_0, segment_1 and segment_2 keys; a
            // missing count yields 2.
            int openJawSegmentsCount = sharedPreferences.getInt(OPEN_JAW_SEGMENTS_COUNT, 2);
            List<Segment> segments = new ArrayList<>(openJawSegmentsCount);
            for (int i = 0; i < openJawSegmentsCount; i++) {
                Segment segment = new Segment();
                segment.setDate(sharedPreferences.getString(SIMPLE_SEARCH_PARAM_SEGMENT_DATE.replace
                        ("<SEGMENT_NUMBER>", Integer.toString(i)), null));
                segment.setOrigin(sharedPreferences.getString(SIMPLE_SEARCH_PARAM_SEGMENT_ORIGIN_NAME.replace
                        ("<SEGMENT_NUMBER>", Integer.toString(i)), null));
                segment.setDestination(sharedPreferences.getString(SIMPLE_SEARCH_PARAM_SEGMENT_DESTINATION_NAME
                        .replace("<SEGMENT_NUMBER>", Integer.toString(i)), null));
                segment.setOriginType(sharedPreferences.getInt(SIMPLE_SEARCH_PARAM_ORIGIN_IATA_TYPE_SEGMENT.replace
                        ("<SEGMENT_NUMBER>", Integer.toString(i)), 0));
                segment.setDestinationType(sharedPreferences.getInt(SIMPLE_SEARCH_PARAM_DESTINATION_IATA_TYPE_SEGMENT
                        .replace("<SEGMENT_NUMBER>", Integer.toString(i)), 0));

                segments.add(segment);
            }
            return segments;
        } else {
            // Before any open-jaw save, the simple search seeds the open-jaw form.
            return getDefaultSegmentFromSimpleSearch();
        }
    }

    /**
     * Emits the empty place item when no origin code is stored or its type is 0; otherwise the
     * city comes from PlacesRepository for the stored code.
     */
    @NonNull
    public Single<PlaceAutocompleteItem> loadCurrentOriginCity() {
        String origin = sharedPreferences.getString(SIMPLE_SEARCH_PARAM_ORIGIN_NAME, null);
        int originType = sharedPreferences.getInt(SIMPLE_SEARCH_PARAM_ORIGIN_IATA_TYPE, 0);
        if (origin == null || originType == 0) {
            return Single.just(PlaceAutocompleteItem.emptyData());
        }
        return placesRepository.getCityForIata(origin);
    }

    /**
     * The outbound segment is read from the simple keys with null or 0 defaults, and no default
     * date is supplied here, unlike loadSimpleSearchSegments.
     */
    public SearchParams getSimpleSearchParams(String source) {
        Segment departSegment = new Segment();
        departSegment.setOrigin(sharedPreferences.getString(SIMPLE_SEARCH_PARAM_ORIGIN_NAME, null));
        departSegment.setOriginType(sharedPreferences.getInt(SIMPLE_SEARCH_PARAM_ORIGIN_IATA_TYPE, 0));
        departSegment.setDestination(sharedPreferences.getString(SIMPLE_SEARCH_PARAM_DESTINATION_NAME, null));
        departSegment.setDestinationType(sharedPreferences.getInt(SIMPLE_SEARCH_PARAM_DESTINATION_IATA_TYPE, 0));
        departSegment.setDate(sharedPreferences.getString(SIMPLE_SEARCH_PARAM_DEPART_DATE, null));

        SearchParams.Builder builder = new SearchParams.Builder()
                .currency(appPreferences.getCurrency().get())
                .passengers(loadPassengers())
                .tripClass(loadTripClass())
                .source(source)
                .addSegment(departSegment);

        // A return segment is added only when a return date is stored. It mirrors the outbound
        // leg, with origin and destination and their types swapped.
        String returnDate = sharedPreferences.getString(SIMPLE_SEARCH_PARAM_RETURN_DATE, null);
        if (returnDate != null) {
            Segment returnSegment = new Segment();
            returnSegment.setOrigin(sharedPreferences.getString(SIMPLE_SEARCH_PARAM_DESTINATION_NAME, null));
            returnSegment.setOriginType(sharedPreferences.getInt(SIMPLE_SEARCH_PARAM_DESTINATION_IATA_TYPE, 0));
            returnSegment.setDestination(sharedPreferences.getString(SIMPLE_SEARCH_PARAM_ORIGIN_NAME, null));
            returnSegment.setDestinationType(sharedPreferences.getInt(SIMPLE_SEARCH_PARAM_ORIGIN_IATA_TYPE, 0));
            returnSegment.setDate(returnDate);
            builder.addSegment(returnSegment);
        }
        return builder.build();
    }

    /**
     * A one-time conversion guarded by "search_params_is_updated". The guard is set before the
     * attempt, so the conversion runs once even if the read throws. An int-typed trip class is
     * replaced with the string "Y"; if the key already holds a string, getInt throws
     * ClassCastException, which is caught and leaves the value unchanged.
     */
    public void migrateSearchFormTripClassParam() {
        if (!sharedPreferences.getBoolean("search_params_is_updated", false)) {
            sharedPreferences.edit().putBoolean("search_params_is_updated", true).apply();
            try {
                int tripClass = sharedPreferences.getInt("search[params_attributes][trip_class]", -10);
                // -10 is the read default, so it means the key is absent and there is nothing to
                // convert.
                if (tripClass != -10) {
                    sharedPreferences.edit().remove("search[params_attributes][trip_class]")
                            .putString("search[params_attributes][trip_class]", "Y").apply();
                }
            } catch (ClassCastException e) {
            }
        }
    }

    /**
     * Defaults to one adult and no children or infants when nothing is stored.
     */
    public Passengers loadPassengers() {
        int adults = sharedPreferences.getInt("search[params_attributes][passengers][adults]", 1);
        int children = sharedPreferences.getInt("search[params_attributes][passengers][children]", 0);
        int infants = sharedPreferences.getInt("search[params_attributes][passengers][infants]", 0);
        return new Passengers(adults, children, infants);
    }

    /**
     * Returns "Y" when no trip class is stored; throws ClassCastException if the key still holds
     * an int.
     */
    public String loadTripClass() {
        return sharedPreferences.getString("search[params_attributes][trip_class]", "Y");
    }

    /**
     * Shared by both forms, so saving either form overwrites the passengers of the other.
     */
    public void savePassengers(Passengers passengers) {
        sharedPreferences.edit()
                .putInt("search[params_attributes][passengers][adults]", passengers.getAdults())
                .putInt("search[params_attributes][passengers][children]", passengers.getChildren())
                .putInt("search[params_attributes][passengers][infants]", passengers.getInfants())
                .apply();
    }

    /**
     * Shared by both forms through the same key.
     */
    public void saveTripClass(String tripClass) {
        sharedPreferences.edit().putString("search[params_attributes][trip_class]", tripClass).apply();
    }

    /**
     * Runs the migration first so that loadTripClass, reached later through
     * combineSimpleSearchViewModel, reads a string. Segments are read when this method is called,
     * not at subscription, because Single.just takes an already computed value.
     */
    public Single<SimpleSearchFormViewModel.Builder> getSimpleSearchViewModelBuilder() {
        migrateSearchFormTripClassParam();
        return Single.just(loadSimpleSearchSegments())
                .flatMap(this::createSimpleSearchViewModel);
    }

    /**
     * Resolves the outbound origin and destination places from segment 0 and pairs them once both
     * Singles succeed.
     */
    public final Single<SimpleSearchFormViewModel.Builder> createSimpleSearchViewModel(List<Segment> segments) {
        Segment departSegment = segments.get(0);
        return Single
                .zip(getPlaceByIataAndType(departSegment.getOriginType(), departSegment.getOrigin()),
                        getPlaceByIataAndType(departSegment.getDestinationType(), departSegment.getDestination()),
                        Pair::new)
                .map((placePair) -> combineSimpleSearchViewModel(placePair.first, placePair.second, segments));
    }

    /**
     * Needs at least two segments because it reads segment 1's date. loadSimpleSearchSegments
     * always provides two, and whether the return leg is active comes separately from
     * returnEnabled.
     */
    public final SimpleSearchFormViewModel.Builder combineSimpleSearchViewModel(PlaceAutocompleteItem departurePlace, PlaceAutocompleteItem arrivalPlace, List<Segment> segments) {
        return new SimpleSearchFormViewModel.Builder()
                .departDate(segments.get(0).getDate())
                .returnDate(segments.get(1).getDate())
                .departurePlace(departurePlace)
                .arrivalPlace(arrivalPlace)
                .passengers(loadPassengers())
                .tripClass(loadTripClass())
                .returnEnabled(simpleSearchReturnEnabled());
    }

    /**
     * Always returns two segments, so callers may index 0 and 1. Missing dates fall back to values
     * computed by DateUtils, while codes default to null and types to 0.
     */
    public final List<Segment> loadSimpleSearchSegments() {
        List<Segment> segments = new ArrayList<>();
        Segment departSegment = new Segment();
        Segment returnSegment = new Segment();

        departSegment.setDate(sharedPreferences.getString(SIMPLE_SEARCH_PARAM_DEPART_DATE, DateUtils.getNextWeekdaysPlusDays(3, 14)));
        departSegment.setOrigin(sharedPreferences.getString(SIMPLE_SEARCH_PARAM_ORIGIN_NAME, null));
        departSegment.setDestination(sharedPreferences.getString(SIMPLE_SEARCH_PARAM_DESTINATION_NAME, null));
        departSegment.setOriginType(sharedPreferences.getInt(SIMPLE_SEARCH_PARAM_ORIGIN_IATA_TYPE, 0));
        departSegment.setDestinationType(sharedPreferences.getInt(SIMPLE_SEARCH_PARAM_DESTINATION_IATA_TYPE, 0));

        // The return segment is always built, even when no return date is stored, and mirrors the
        // outbound leg with origin and destination swapped.
        returnSegment.setDate(sharedPreferences.getString(SIMPLE_SEARCH_PARAM_RETURN_DATE, DateUtils.getNextWeekdaysPlusDays(3, 16)));
        returnSegment.setOrigin(departSegment.getDestination());
        returnSegment.setDestination(departSegment.getOrigin());
        returnSegment.setOriginType(departSegment.getDestinationType());
        returnSegment.setDestinationType(departSegment.getOriginType());

        segments.add(departSegment);
        segments.add(returnSegment);
        return segments;
    }

    /**
     * True only while a return date key exists; saves that store a null return date remove the key
     * and turn this off.
     */
    public final boolean simpleSearchReturnEnabled() {
        return sharedPreferences.getString(SIMPLE_SEARCH_PARAM_RETURN_DATE, null) != null;
    }

    /**
     * When returnEnabled is false, the return date is written as null, which removes the key.
     * Passengers are saved too, but trip class is not written here, and neither the relay nor the
     * bus is notified.
     */
    public void saveSimpleSearchViewModel(SimpleSearchFormViewModel viewModel) {
        sharedPreferences
                .edit()
                .putString(SIMPLE_SEARCH_PARAM_ORIGIN_NAME, viewModel.departurePlace.getCode())
                .putString(SIMPLE_SEARCH_PARAM_DESTINATION_NAME, viewModel.arrivalPlace.getCode())
                .putString(SIMPLE_SEARCH_PARAM_DEPART_DATE, viewModel.departDate)
                .putString(SIMPLE_SEARCH_PARAM_RETURN_DATE, viewModel.returnEnabled ? viewModel.returnDate : null)
                .putInt(SIMPLE_SEARCH_PARAM_ORIGIN_IATA_TYPE, SearchParamsUtils.convertToSegmentType(viewModel.departurePlace.getType()))
                .putInt(SIMPLE_SEARCH_PARAM_DESTINATION_IATA_TYPE, SearchParamsUtils.convertToSegmentType(viewModel.arrivalPlace.getType()))
                .putBoolean(HAS_SAVED_STATE, true)
                .apply();
        savePassengers(viewModel.passengers);
    }

    /**
     * Loads the stored open-jaw segments, resolves their places, then adds the shared passengers
     * and trip class.
     */
    public Single<OpenJawSearchFormViewModel.Builder> getOpenJawViewModelBuilder() {
        return loadOpenJawViewSegments()
                .map(this::createOpenJawViewModelBuilder);
    }

    public final OpenJawSearchFormViewModel.Builder createOpenJawViewModelBuilder(List<OpenJawViewSegment.Builder> openJawViewSegments) {
        return new OpenJawSearchFormViewModel.Builder()
                .segments(openJawViewSegments)
                .passengers(loadPassengers())
                .tripClass(loadTripClass());
    }

    /**
     * Segments are read from preferences when this is called; each one is turned into a
     * view-segment builder, and the results are collected into a single list.
     */
    public final Single<List<OpenJawViewSegment.Builder>> loadOpenJawViewSegments() {
        return Observable.fromIterable(loadOpenJawSegments())
                .flatMapSingle(this::getOpenJawViewSegmentBuilder)
                .toList();
    }

    /**
     * Waits for both place lookups and then builds a view segment carrying the segment's date.
     */
    public final Single<OpenJawViewSegment.Builder> getOpenJawViewSegmentBuilder(Segment segment) {
        return Single
                .zip(getPlaceByIataAndType(segment.getOriginType(), segment.getOrigin()),
                        getPlaceByIataAndType(segment.getDestinationType(), segment.getDestination()),
                        Pair::new)
                .map((placePair) -> createOpenJawViewSegmentBuilder(placePair.first, placePair.second, segment));
    }

    /**
     * A null code yields the empty place item at once. Otherwise the first query uses the stored
     * type converted to place types. If it completes empty, a second query tries both airport and
     * city, and if that is empty too, the empty item is emitted, so the Single does not complete
     * without a value.
     */
    public final Single<PlaceAutocompleteItem> getPlaceByIataAndType(int type, @Nullable String iata) {
        if (iata == null) {
            return Single.just(PlaceAutocompleteItem.emptyData());
        }
        return placesRepository.getPlaceByParams(new PlaceParams(iata, SearchParamsUtils.convertToPlaceType(type)))
                .switchIfEmpty(placesRepository.getPlaceByParams(new PlaceParams(iata, new String[]{"airport", "city"})))
                .toSingle(PlaceAutocompleteItem.emptyData());
    }

    /**
     * Copies only the places and the date; segment types are not carried over and are recomputed
     * from the places on save.
     */
    public final OpenJawViewSegment.Builder createOpenJawViewSegmentBuilder(PlaceAutocompleteItem departurePlace, PlaceAutocompleteItem arrivalPlace, Segment segment) {
        return new OpenJawViewSegment.Builder()
                .arrivalPlace(arrivalPlace)
                .date(segment.getDate())
                .departurePlace(departurePlace);
    }

    /**
     * Count, flag and segments share one editor, applied after passengers are saved through their
     * own editor. Trip class is not saved here, and no relay or bus notification is sent.
     */
    public void saveOpenJawViewModel(OpenJawSearchFormViewModel openJawSearchFormViewModel) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(OPEN_JAW_SEGMENTS_COUNT, openJawSearchFormViewModel.segments.size())
                .putBoolean(OPEN_JAW_PARAMS_HAS_SAVED_STATE, true);

        for (int i = 0; i < openJawSearchFormViewModel.segments.size(); i++) {
            putSegment(editor, openJawSearchFormViewModel.segments.get(i), i);
        }
        savePassengers(openJawSearchFormViewModel.passengers);
        editor.apply();
    }

    /**
     * Builds the open-jaw seed from the simple form: the first segment copies the outbound leg,
     * and the second starts at the simple destination, with no destination or date.
     */
    public List<Segment> getDefaultSegmentFromSimpleSearch() {
        List<Segment> segments = new ArrayList<>();
        Segment segment = new Segment();
        segment.setOrigin(sharedPreferences.getString(SIMPLE_SEARCH_PARAM_ORIGIN_NAME, null));
        segment.setDestination(sharedPreferences.getString(SIMPLE_SEARCH_PARAM_DESTINATION_NAME, null));
        segment.setDate(sharedPreferences.getString(SIMPLE_SEARCH_PARAM_DEPART_DATE, null));
        segment.setOriginType(sharedPreferences.getInt(SIMPLE_SEARCH_PARAM_ORIGIN_IATA_TYPE, 0));
        segment.setDestinationType(sharedPreferences.getInt(SIMPLE_SEARCH_PARAM_DESTINATION_IATA_TYPE, 0));


        // For example, a stored simple route A→B yields A→B on the depart date, then a segment
        // from B with an open end.
        Segment defaultSegment = new Segment();
        // Origin defaults to an empty string here, unlike the null defaults used elsewhere.
        defaultSegment.setOrigin(sharedPreferences.getString(SIMPLE_SEARCH_PARAM_DESTINATION_NAME, ""));
        defaultSegment.setOriginType(sharedPreferences.getInt(SIMPLE_SEARCH_PARAM_DESTINATION_IATA_TYPE, 0));

        segments.add(segment);
        segments.add(defaultSegment);
        return segments;
    }

    /**
     * Uses the same default of 2 as loadOpenJawSegments, so both agree when no count is stored.
     */
    public int getOpenJawSegmentsCount() {
        return sharedPreferences.getInt(OPEN_JAW_SEGMENTS_COUNT, 2);
    }

}
