/*
 * Keeps the multi-city search form as one mutable builder, read lazily from SearchParamsStorage
 * and then reused. Every edit method goes through edit, which takes the builder, applies the
 * change, validates, marks the params as changed, writes the builder back to storage and emits a
 * newly built view model. loadViewModel drops the cache to read storage again. startSearch
 * searches with what storage holds, so edits reach a search only after they are saved.
 */
package ru.cyvatix.screen.searchform.openjaw.interactor;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.cyvatix.api.places.entity.PlaceAutocompleteItem;
import ru.cyvatix.constants.SearchSource;
import ru.cyvatix.repositories.searching.SearchParamsStorage;
import ru.cyvatix.repositories.searching.models.openjaw.OpenJawSearchFormViewModel;
import ru.cyvatix.repositories.searching.models.openjaw.OpenJawViewSegment;
import ru.cyvatix.screen.searchform.openjaw.validator.OpenJawSearchParamsValidator;
import ru.cyvatix.screen.searchform.simple.interactor.BaseSearchFormInteractor;
import ru.cyvatix.screen.searchform.simple.validator.ValidationResult;
import ru.cyvatix.search.SearchManager;

/**
 * The open-jaw form's counterpart of SimpleSearchFormInteractor: one cached form builder that every
 * edit changes and then saves.
 */
public class OpenJawSearchFormInteractor extends BaseSearchFormInteractor {

    /**
     * A multi-city trip has at least two legs.
     */
    public static final int MIN_SEGMENTS = 2;

    /**
     * Null until the first successful read and again after loadViewModel. Edits change this
     * builder in place, so they accumulate between reads.
     */
    @Nullable
    public OpenJawSearchFormViewModel.Builder viewModelCache;

    public final SearchParamsStorage searchParamsStorage;
    public final OpenJawSearchParamsValidator validator;
    public final SearchManager searchManager;

    @Inject
    public OpenJawSearchFormInteractor(SearchParamsStorage searchParamsStorage,
                                       OpenJawSearchParamsValidator validator,
                                       SearchManager searchManager,
                                       SharedPreferences pref) {
        super(pref);
        this.searchParamsStorage = searchParamsStorage;
        this.validator = validator;
        this.searchManager = searchManager;
    }

    /**
     * Reads the form from storage afresh, dropping the cached edits.
     */
    public Single<OpenJawSearchFormViewModel> loadViewModel() {
        // Clearing first makes getViewModelBuilder read storage, which then caches the new
        // builder.
        viewModelCache = null;
        return getViewModelBuilder()
                .doOnSuccess(validator::validateSearchFormViewModel)
                .map(OpenJawSearchFormViewModel.Builder::build);
    }

    public Single<OpenJawSearchFormViewModel> getViewModel() {
        // Reuses the cached builder when there is one, without validating or saving.
        return getViewModelBuilder().map(OpenJawSearchFormViewModel.Builder::build);
    }

    /**
     * The new leg starts where the last one ends.
     */
    public Single<OpenJawSearchFormViewModel> addNewSegment() {
        return edit(builder -> {
            List<OpenJawViewSegment.Builder> segments = builder.getSegments();
            // Needs at least one leg: on an empty list get(-1) throws and the returned Single
            // fails. With legs A to B and B to C, the new leg starts at C with an empty
            // destination.
            PlaceAutocompleteItem lastArrival = segments.get(segments.size() - 1).getArrivalPlace();
            segments.add(new OpenJawViewSegment.Builder()
                    .departurePlace(lastArrival)
                    .arrivalPlace(PlaceAutocompleteItem.emptyData()));
        });
    }

    public Single<OpenJawSearchFormViewModel> removeLastSegment() {
        return edit(builder -> {
            List<OpenJawViewSegment.Builder> segments = builder.getSegments();
            // Never drops below two legs: three legs become two, and two stay two, though the form
            // is still validated and saved.
            if (segments.size() > MIN_SEGMENTS) {
                segments.remove(segments.size() - 1);
            }
        });
    }

    public Single<OpenJawSearchFormViewModel> saveCalendarDate(String date, int segmentNumber) {
        // A segmentNumber outside the legs throws inside edit, so the Single fails and nothing is
        // saved.
        return edit(builder -> builder.getSegments().get(segmentNumber).date(date));
    }

    /**
     * 302 is the origin picker, 301 the destination picker. A leg's destination is also where the
     * next leg starts, while that one has no origin yet.
     */
    public Single<OpenJawSearchFormViewModel> saveSelectedAirport(PlaceAutocompleteItem place, int airportPickerType, int segmentNumber) {
        return edit(builder -> {
            List<OpenJawViewSegment.Builder> segments = builder.getSegments();
            OpenJawViewSegment.Builder segment = segments.get(segmentNumber);
            // Any other picker type changes nothing, yet edit still validates and saves.
            if (airportPickerType == 302) {
                segment.departurePlace(place);
            } else if (airportPickerType == 301) {
                segment.arrivalPlace(place);
                // With legs 0 to 2, a new destination X for leg 0 also becomes leg 1's origin when
                // that origin is empty. An origin already chosen is kept, and the last leg has no
                // next leg to fill.
                if (segmentNumber + 1 < segments.size() && segments.get(segmentNumber + 1).getDeparturePlace().isEmpty()) {
                    segments.get(segmentNumber + 1).departurePlace(place);
                }
            }
        });
    }

    public void saveOpenJawSearch() {
        // Does nothing until the builder has been read, since nothing is cached to write.
        if (viewModelCache != null) {
            searchParamsStorage.saveOpenJawViewModel(viewModelCache.build());
        }
    }

    public ValidationResult validateSearchModelForRestrictions(OpenJawSearchFormViewModel viewModel) {
        return validator.validateSearchModelForRestrictions(viewModel);
    }

    /**
     * Search params are read back from storage, so the form must be saved first.
     */
    public void startSearch(SearchSource searchSource) {
        searchManager.prepareAndStartSearch(searchParamsStorage.getOpenJawSearchParams(searchSource.getSearchParamsSource()), searchSource);
    }

    /**
     * A leg can't start before the legs before it: the latest of their dates, or null for the
     * first leg.
     */
    @Nullable
    public String getMinAvailableDate(OpenJawSearchFormViewModel viewModel, int segmentNumber) {
        // Walks the earlier legs in order and keeps the last non-null date, which is the date of
        // the nearest earlier leg that has one. With leg dates d1 and null, leg 2 gets d1 and leg
        // 0 gets null.
        String minDate = null;
        for (int i = 0; i < segmentNumber; i++) {
            String date = viewModel.segments.get(i).date;
            if (date != null) {
                minDate = date;
            }
        }
        return minDate;
    }

    public List<String> getSelectedDateList(OpenJawSearchFormViewModel viewModel) {
        // Collects leg dates in order, skipping legs without one; equal dates appear once per leg.
        List<String> dates = new ArrayList<>();
        for (OpenJawViewSegment segment : viewModel.segments) {
            if (segment.date != null) {
                dates.add(segment.date);
            }
        }
        return dates;
    }

    /**
     * The order inside doOnSuccess matters. The change comes first so validation sees it, and the
     * save reads viewModelCache, which holds this same builder because getViewModelBuilder cached
     * it. An exception from any step becomes an error of the Single, and the later steps don't
     * run.
     */
    private Single<OpenJawSearchFormViewModel> edit(io.reactivex.functions.Consumer<OpenJawSearchFormViewModel.Builder> change) {
        return getViewModelBuilder()
                .doOnSuccess(builder -> {
                    change.accept(builder);
                    validator.validateSearchFormViewModel(builder);
                    saveSearchParamsChanged();
                    saveOpenJawSearch();
                })
                .map(OpenJawSearchFormViewModel.Builder::build);
    }

    private Single<OpenJawSearchFormViewModel.Builder> getViewModelBuilder() {
        if (viewModelCache != null) {
            return Single.just(viewModelCache);
        }
        return searchParamsStorage.getOpenJawViewModelBuilder()
                .doOnSuccess(builder -> viewModelCache = builder);
    }
}
