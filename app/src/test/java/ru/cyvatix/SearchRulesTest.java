/*
 * Runs four Robolectric checks against the real app graph from AppComponent. They cover the
 * open-jaw validator rewriting leg dates in the builders it is given, the params storage
 * rebuilding segments from the simple form, the fuzzy place lookup's tolerance for typos, and
 * history deduplication. Every storage and repository comes from the one graph field, and the
 * ORMLite helper is released after each test so no open helper outlives it.
 */
package ru.cyvatix;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ru.cyvatix.api.places.entity.PlaceAutocompleteItem;
import ru.cyvatix.core.search.params.Passengers;
import ru.cyvatix.db.objects.HistoryDbModel;
import ru.cyvatix.db.objects.HistorySegmentDbModel;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.repositories.history.HistoryRepository;
import ru.cyvatix.repositories.searching.SearchParamsStorage;
import ru.cyvatix.repositories.searching.models.openjaw.OpenJawSearchFormViewModel;
import ru.cyvatix.repositories.searching.models.openjaw.OpenJawViewSegment;
import ru.cyvatix.repositories.searching.models.simple.SimpleSearchFormViewModel;
import ru.cyvatix.screen.calendar.view.SearchFormValidatorState;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.screen.searchform.openjaw.validator.OpenJawSearchParamsValidator;
import ru.cyvatix.utils.DateUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules the search form rests on: leg dates in order, the return trip in storage, places
 * found despite a typo, and one history entry for a repeated search.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchRulesTest {

    /**
     * Every storage and repository used below is taken from this graph rather than built by hand.
     */
    private final AppComponent graph = AppComponent.Companion.get();

    @After
    public void releaseDatabase() {
        // Runs after every test, even a failing one, and drops the helper reference held through
        // OpenHelperManager.
        OpenHelperManager.releaseHelper();
    }

    @Test
    public void openJawLegsAreDatedFromTodayAndInOrder() {
        String today = DateUtils.getSearchFormTodayDate();
        String later = DateUtils.getNextWeekdaysPlusDays(java.util.Calendar.MONDAY, 20);
        String earlier = DateUtils.getNextWeekdaysPlusDays(java.util.Calendar.MONDAY, 10);
        // A mutable list of builders that the validator works on in place, so the assertions read
        // the fixed dates back from these same objects. Leg 0 lies in the past, and leg 2 is built
        // with a smaller day count than leg 1.
        List<OpenJawViewSegment.Builder> legs = new ArrayList<>(Arrays.asList(
                new OpenJawViewSegment.Builder().date("2020-01-10"),
                new OpenJawViewSegment.Builder().date(later),
                new OpenJawViewSegment.Builder().date(earlier)));

        new OpenJawSearchParamsValidator(RuntimeEnvironment.getApplication(), new SearchFormValidatorState())
                .validateSearchFormViewModel(new OpenJawSearchFormViewModel.Builder().segments(legs));

        // Worked case: the past date on leg 0 becomes today, leg 1 keeps its date, and leg 2,
        // which falls before leg 1, is lifted to leg 1's date rather than rejected.
        assertEquals(today, legs.get(0).getDate());
        assertEquals(later, legs.get(1).getDate());
        assertEquals(later, legs.get(2).getDate());
    }

    @Test
    public void returnLegIsStoredOnlyForARoundTrip() {
        SearchParamsStorage storage = graph.searchParamsStorage();
        PlaceAutocompleteItem moscow = graph.placesRepository().getPlaceByIata("MOW").blockingGet();
        PlaceAutocompleteItem london = graph.placesRepository().getPlaceByIata("LON").blockingGet();
        SimpleSearchFormViewModel.Builder form = new SimpleSearchFormViewModel.Builder()
                .departurePlace(moscow).arrivalPlace(london)
                .departDate("2030-05-01").returnDate("2030-05-08")
                .passengers(new Passengers(1, 0, 0)).tripClass("Y");

        // The same builder is saved twice. The first save, with the return off, yields one
        // segment, and the second save replaces it rather than appending, so two segments come
        // back, not three.
        storage.saveSimpleSearchViewModel(form.returnEnabled(false).build());
        assertEquals(1, storage.getSimpleSearchParams(".search").getSegments().size());

        storage.saveSimpleSearchViewModel(form.returnEnabled(true).build());
        List<ru.cyvatix.core.search.params.Segment> segments = storage.getSimpleSearchParams(".search").getSegments();
        assertEquals(2, segments.size());
        // The return segment is the outbound reversed, LON to MOW, and it is dated with
        // returnDate.
        assertEquals("LON", segments.get(1).getOrigin());
        assertEquals("MOW", segments.get(1).getDestination());
        assertEquals("2030-05-08", segments.get(1).getDate());
    }

    @Test
    public void placesAreFoundDespiteOneTypo() {
        PlacesRepository places = graph.placesRepository();
        String[] types = {"airport", "city"};
        // Worked tolerance: moscvw differs from moscow by one replaced letter and still finds the
        // MOW place, while mxxcow needs two replacements and finds nothing. The contains check
        // relies on equality between two separately fetched items.
        assertTrue(places.findPlacesFuzzy(types, "moscvw", false).blockingGet()
                .contains(places.getPlaceByIata("MOW").blockingGet()));
        assertTrue(places.findPlacesFuzzy(types, "mxxcow", false).blockingGet().isEmpty());
    }

    @Test
    public void aRepeatedSearchIsKeptOnceInHistory() {
        HistoryRepository history = graph.historyRepository();
        // Two identical searches, each insert awaited with blockingGet before the next starts.
        // Their timestamps can differ by a millisecond, so the single kept entry must not depend
        // on that field.
        for (int i = 0; i < 2; i++) {
            history.addItemToHistory(new HistoryDbModel(
                    Collections.singletonList(new HistorySegmentDbModel("MOW", "LED", "2030-05-01", "city", "city")),
                    null, new Passengers(1, 0, 0), "Y", 0L, 0L, System.currentTimeMillis())).blockingGet();
        }
        assertEquals(1, history.getLocalHistory().size());
        // With one segment, the kept entry counts as a simple search, not a complex one.
        assertFalse(history.getLocalHistory().get(0).isComplex());
    }
}
