/*
 * Keeps one editable form builder, loaded from the search-params storage, and applies each user
 * edit to it before building the view model that is emitted. Edit methods get the builder through
 * getViewModelBuilder, which reuses the cached instance once one is loaded. They change it inside
 * doOnSuccess and then run saveParams, which validates it, calls the base class's change
 * notification and writes the built model to storage. loadViewModel drops the cache first, so the
 * next read comes from storage. startSearch reads stored params, not the cache.
 */
package ru.cyvatix.screen.searchform.simple.interactor;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.cyvatix.api.places.entity.PlaceAutocompleteItem;
import ru.cyvatix.constants.SearchSource;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.repositories.searching.SearchParamsStorage;
import ru.cyvatix.repositories.searching.models.simple.SimpleSearchFormViewModel;
import ru.cyvatix.screen.searchform.simple.validator.SimpleSearchParamsValidator;
import ru.cyvatix.screen.searchform.simple.validator.ValidationResult;
import ru.cyvatix.search.SearchManager;
import ru.cyvatix.source.DeviceDataProvider;

public class SimpleSearchFormInteractor extends BaseSearchFormInteractor {

    /**
     * Shared builder set by loadViewModelBuilder. It is null until the first load completes and
     * again right after loadViewModel resets it. Every edit changes this same instance, so each
     * edit starts from the earlier ones.
     */
    @Nullable
    public SimpleSearchFormViewModel.Builder viewModelCache;

    public SearchParamsStorage searchParamsStorage;

    public DeviceDataProvider deviceDataProvider;

    public final SimpleSearchParamsValidator validator;

    public SearchManager searchManager;

    @Inject
    public SimpleSearchFormInteractor(SearchParamsStorage searchParamsStorage,
                                      SearchManager searchManager,
                                      DeviceDataProvider deviceDataProvider,
                                      SimpleSearchParamsValidator validator,
                                      SharedPreferences pref) {
        super(pref);
        this.searchParamsStorage = searchParamsStorage;
        this.searchManager = searchManager;
        this.deviceDataProvider = deviceDataProvider;
        this.validator = validator;
    }

    public Single<SimpleSearchFormViewModel> loadViewModel() {
        // Clearing first forces a storage read. The reload then fills the cache again, so edits
        // held only in the cache are dropped.
        viewModelCache = null;
        return loadViewModelBuilder()
                .doOnSuccess(this::validateSearchFormViewModel)
                .map(SimpleSearchFormViewModel.Builder::build);
    }

    /**
     * Always rereads storage and replaces the cache, then validates and saves through saveParams.
     */
    public Single<SimpleSearchFormViewModel> loadAndSaveViewModel() {
        return loadViewModelBuilder()
                .doOnSuccess(this::saveParams)
                .map(SimpleSearchFormViewModel.Builder::build);
    }

    /**
     * Uses the cached builder when there is one, so no storage read happens once it is loaded.
     */
    public Single<SimpleSearchFormViewModel> getAndSaveViewModel() {
        return getViewModelBuilder()
                .doOnSuccess(this::saveParams)
                .map(SimpleSearchFormViewModel.Builder::build);
    }

    /**
     * True only when both places are non-empty, since the price lookups use both city codes.
     */
    public boolean showMinPricesInCalendar(SimpleSearchFormViewModel searchFormViewModel) {
        return !searchFormViewModel.arrivalPlace.isEmpty() && !searchFormViewModel.departurePlace.isEmpty();
    }

    /**
     * Gives the depart date first, then the return date only if return is enabled. For example, a
     * one-way form yields a one-element list.
     */
    public List<String> getSelectedDates(SimpleSearchFormViewModel searchFormViewModel) {
        List<String> selectedDates = new ArrayList<>();
        selectedDates.add(searchFormViewModel.departDate);
        if (searchFormViewModel.returnEnabled) {
            selectedDates.add(searchFormViewModel.returnDate);
        }

        return selectedDates;
    }

    public Single<SimpleSearchFormViewModel> switchDirections() {
        return getViewModelBuilder()
                .doOnSuccess(builder -> {
                    switchDepartureAndArrival(builder);
                    saveParams(builder);
                })
                .map(SimpleSearchFormViewModel.Builder::build);
    }

    public Single<SimpleSearchFormViewModel> saveCalendarDate(String date, int calendarType) {
        return getViewModelBuilder()
                .doOnSuccess(builder -> {
                    saveCalendarDate(builder, date, calendarType);
                    saveParams(builder);
                })
                .map(SimpleSearchFormViewModel.Builder::build);
    }

    public Single<SimpleSearchFormViewModel> saveSelectedAirport(PlaceAutocompleteItem placeAutocompleteItem, int airportPickerType) {
        return getViewModelBuilder()
                .doOnSuccess(builder -> {
                    saveAirport(builder, placeAutocompleteItem, airportPickerType);
                    saveParams(builder);
                })
                .map(SimpleSearchFormViewModel.Builder::build);
    }

    /**
     * Does nothing until a builder has been loaded; otherwise it stores the current builder as a
     * built model.
     */
    public void saveSimpleSearch() {
        if (viewModelCache != null) {
            searchParamsStorage.saveSimpleSearchViewModel(viewModelCache.build());
        }
    }

    /**
     * The flag is written as given into returnEnabled, so passing false turns return off but still
     * emits the model.
     */
    public Single<SimpleSearchFormViewModel> enableReturnDate(boolean refreshDate) {
        return getViewModelBuilder()
                .doOnSuccess(builder -> {
                    builder.returnEnabled(refreshDate);
                    saveParams(builder);
                })
                .map(SimpleSearchFormViewModel.Builder::build);
    }

    /**
     * Same change as enableReturnDate(false), but it completes without emitting the model.
     */
    public Completable disableReturnDate() {
        return getViewModelBuilder()
                .doOnSuccess(builder -> {
                    builder.returnEnabled(false);
                    saveParams(builder);
                })
                .ignoreElement();
    }

    public void startSearch(SearchSource searchSource) {
        // Params come from storage, not the cache, so the latest edits count only if saveParams
        // has stored them. They are saved again with the true flag before the search starts.
        SearchParams searchParams = searchParamsStorage.getSimpleSearchParams(".search");
        searchParamsStorage.saveSimpleSearchParams(searchParams, true);
        searchManager.prepareAndStartSearch(searchParams, searchSource);
    }

    public boolean isInternetAvailable() {
        return deviceDataProvider.isInternetAvailable();
    }

    public ValidationResult validateSearchModelForRestrictions(SimpleSearchFormViewModel formViewModel) {
        return validator.validateSearchModelForRestrictions(formViewModel);
    }

    public final void validateSearchFormViewModel(SimpleSearchFormViewModel.Builder searchFormViewModel) {
        validator.validateSearchFormViewModel(searchFormViewModel);
    }

    /**
     * Returns the cached builder without any I/O when one exists; otherwise it loads the builder
     * and caches it.
     */
    public final Single<SimpleSearchFormViewModel.Builder> getViewModelBuilder() {
        if (viewModelCache == null) {
            return loadViewModelBuilder();
        }

        return Single.just(viewModelCache);
    }

    /**
     * Every storage load overwrites the cache with the loaded builder.
     */
    public final Single<SimpleSearchFormViewModel.Builder> loadViewModelBuilder() {
        return searchParamsStorage.getSimpleSearchViewModelBuilder()
                .doOnSuccess(viewModelCache -> this.viewModelCache = viewModelCache);
    }

    public final void switchDepartureAndArrival(SimpleSearchFormViewModel.Builder formViewModel) {
        // Keeps the old departure so it is not lost once departurePlace is overwritten.
        PlaceAutocompleteItem departure = formViewModel.getDeparturePlace();
        formViewModel.departurePlace(formViewModel.getArrivalPlace());
        formViewModel.arrivalPlace(departure);
    }

    public final void saveCalendarDate(SimpleSearchFormViewModel.Builder formViewModel, String date, int pickerType) {
        switch (pickerType) {
            case 0: // departure calendar
                formViewModel.departDate(date);
                break;
            case 1: // return calendar
                formViewModel.returnDate(date);
                // Picking a return date also turns the return leg on, which makes a one-way form
                // round-trip.
                formViewModel.returnEnabled(true);
                break;
            // Other picker types leave the builder unchanged, though callers still run saveParams
            // afterwards.
            default:
                break;
        }
    }

    /**
     * Validation runs on the builder before the change notification and before saveSimpleSearch
     * stores it.
     */
    public final void saveParams(SimpleSearchFormViewModel.Builder params) {
        validateSearchFormViewModel(params);
        super.saveSearchParamsChanged();
        saveSimpleSearch();
    }

    /**
     * Any picker type other than the two checked leaves both places as they are.
     */
    public final void saveAirport(SimpleSearchFormViewModel.Builder formViewModel,
                                  PlaceAutocompleteItem placeAutocompleteItem, int airportPickerType) {
        // 302 is the origin picker, 301 the destination picker
        if (airportPickerType == 302) {
            formViewModel.departurePlace(placeAutocompleteItem);
        } else if (airportPickerType == 301) {
            formViewModel.arrivalPlace(placeAutocompleteItem);
        }
    }
}
