/*
 * Links the simple search form view to the interactors, router and event bus. View clicks and bus
 * events become interactor calls, and the resulting view model is pushed back to the view. Most
 * chains load or edit the model on the io scheduler and observe on the main thread before touching
 * the view. Each Disposable is handed to manageSubscription. Picker results come back as bus
 * events and are accepted only when their request code matches the one this presenter sends with
 * its router calls. After a change to places, dates or the return leg, min-price data is loaded
 * again for the calendar.
 */
package ru.cyvatix.screen.searchform.simple.presenter;

import android.annotation.SuppressLint;

import com.squareup.otto.Subscribe;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import ru.cyvatix.BusProvider;
import ru.cyvatix.constants.SearchSource;
import ru.cyvatix.mvp.util.BasePresenter;
import ru.cyvatix.otto_events.search.CalendarPickerAdditionalButtonClickedEvent;
import ru.cyvatix.otto_events.search.PassengersChangedEvent;
import ru.cyvatix.otto_events.search.SearchParamsChangedEvent;
import ru.cyvatix.otto_events.search.SearchStartedSuccessfullyEvent;
import ru.cyvatix.otto_events.search.TripClassSelectedEvent;
import ru.cyvatix.repositories.searching.models.simple.SimpleSearchFormViewModel;
import ru.cyvatix.repositories.statistics.StatsPrefsRepository;
import ru.cyvatix.screen.airportselector.events.AirportSelectedEvent;
import ru.cyvatix.screen.calendar.events.CalendarPickerDateSelectedEvent;
import ru.cyvatix.screen.searchform.rootsearchform.interactor.CommonSearchViewInteractor;
import ru.cyvatix.screen.searchform.rootsearchform.router.SearchFormRouter;
import ru.cyvatix.screen.searchform.simple.interactor.MinPricesInteractor;
import ru.cyvatix.screen.searchform.simple.interactor.SimpleSearchFormInteractor;
import ru.cyvatix.screen.searchform.simple.validator.ValidationResult;
import ru.cyvatix.screen.searchform.simple.view.SimpleSearchMvpView;
import ru.cyvatix.screen.searchform.simple.view.SimpleSearchView;
import ru.cyvatix.utils.Log;

import timber.log.Timber;

public class SimpleSearchFormPresenter extends BasePresenter<SimpleSearchMvpView> implements SimpleSearchView.SimpleSearchViewListener {

    public final BusProvider eventBus;
    public final SimpleSearchFormInteractor simpleSearchInteractor;
    public final CommonSearchViewInteractor commonSearchViewInteractor;
    public final SearchFormRouter searchFormRouter;
    public MinPricesInteractor minPricesInteractor;
    public StatsPrefsRepository statsPrefsRepository;

    @Inject
    public SimpleSearchFormPresenter(SearchFormRouter searchFormRouter,
                                     SimpleSearchFormInteractor simpleSearchInteractor,
                                     CommonSearchViewInteractor commonSearchViewInteractor,
                                     MinPricesInteractor minPricesInteractor,
                                     StatsPrefsRepository statsPrefsRepository,
                                     BusProvider eventBus) {
        this.searchFormRouter = searchFormRouter;
        this.simpleSearchInteractor = simpleSearchInteractor;
        this.commonSearchViewInteractor = commonSearchViewInteractor;
        this.minPricesInteractor = minPricesInteractor;
        this.statsPrefsRepository = statsPrefsRepository;
        this.eventBus = eventBus;
    }

    @Override
    public void attachView(SimpleSearchMvpView view) {
        // The base attach must run first, since getView() is used right after. The bus and the
        // listener are set up before the first load starts.
        super.attachView(view);
        eventBus.register(this);
        getView().setSimpleSearchViewListener(this);
        loadSimpleSearchViewModel();
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Unregisters before the base detach, so no bus event reaches the presenter after its view
        // is gone.
        eventBus.unregister(this);
        super.detachView(retainInstance);
    }

    /**
     * Goes through loadViewModel, which resets the interactor cache, so the form shows the stored
     * state. It is also run again on SearchParamsChangedEvent.
     */
    public final void loadSimpleSearchViewModel() {
        Disposable loadSubscription = simpleSearchInteractor.loadViewModel()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(searchFormViewModel -> {
                    preloadMinPricesData(searchFormViewModel);
                    getView().updateView(searchFormViewModel);
                }, Timber::e);
        manageSubscription(loadSubscription);

    }

    @Override
    public void onDepartureClicked() {
        // Stores the cached builder before opening the picker, so the picked airport is applied on
        // top of saved state.
        simpleSearchInteractor.saveSimpleSearch();
        searchFormRouter.openOriginAirportPickerScreen("simple_search_request_code");
    }

    @Override
    public void onArrivalClicked() {
        simpleSearchInteractor.saveSimpleSearch();
        searchFormRouter.openDestinationAirportPickerScreen("simple_search_request_code");
    }

    @Override
    public void onSwitchDirectionsClicked() {
        // Both stored sources are reset synchronously, before the swap starts and whether or not
        // it succeeds.
        statsPrefsRepository.resetOriginSource();
        statsPrefsRepository.resetDestinationSource();

        Disposable switchDirectionsSubscription = simpleSearchInteractor.switchDirections()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(searchFormViewModel -> {
                    preloadMinPricesData(searchFormViewModel);
                    // Only the two places go to the view here, not a full updateView.
                    getView().switchSimpleSearchDirections(searchFormViewModel.departurePlace,
                            searchFormViewModel.arrivalPlace);
                }, Timber::e);
        manageSubscription(switchDirectionsSubscription);
    }

    @Override
    public void onDirectDateClicked() {
        // The model is validated and saved before the calendar opens, so the calendar gets the
        // current dates and flags.
        Disposable getViewModelSubscription = simpleSearchInteractor.getAndSaveViewModel()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::openSimpleSearchDepartureCalendarScreen, Timber::e);
        manageSubscription(getViewModelSubscription);
    }

    @Override
    public void onReturnDateClicked() {
        Disposable getViewModelSubscription = simpleSearchInteractor.getAndSaveViewModel()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::openSimpleSearchReturnCalendarScreen, Timber::e);
        manageSubscription(getViewModelSubscription);
    }

    @Override
    public void onSearchButtonClicked() {
        // Without connectivity nothing is read or saved; only a toast is shown.
        if (!commonSearchViewInteractor.isInternetAvailable()) {
            getView().showNoInternetToast();
        } else {
            // The model is validated, saved and stored once more, and then startSimpleSearch
            // checks restrictions on the main thread.
            Disposable getViewModelSubscription = simpleSearchInteractor.getAndSaveViewModel()
                    .doOnSuccess(searchFormViewModel -> simpleSearchInteractor.saveSimpleSearch())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::startSimpleSearch, Timber::e);
            manageSubscription(getViewModelSubscription);
        }
    }

    /**
     * Stores the cached builder when the view leaves the window. Does nothing if no builder has
     * been loaded.
     */
    public void onDetachedFromWindow() {
        simpleSearchInteractor.saveSimpleSearch();
    }

    @Subscribe
    public void onPassengersChangedEvent(PassengersChangedEvent passengersChangedEvent) {
        // Passengers are saved first. andThen then rereads storage through loadAndSaveViewModel,
        // so the refreshed model is built after that save.
        Disposable passengersSubscription = commonSearchViewInteractor.savePassengers(passengersChangedEvent.passengers)
                .andThen(simpleSearchInteractor.loadAndSaveViewModel())
                .subscribe(viewModel -> getView().updateView(viewModel), Timber::e);
        manageSubscription(passengersSubscription);
    }

    @Subscribe
    public void onTripClassSelectedEvent(TripClassSelectedEvent tripClassSelectedEvent) {
        // Same sequence as the passengers handler, for the trip class.
        Disposable tripClassSubscription = commonSearchViewInteractor.saveTripClass(tripClassSelectedEvent.getTripClass())
                .andThen(simpleSearchInteractor.loadAndSaveViewModel())
                .subscribe(viewModel -> getView().updateView(viewModel), Timber::e);
        manageSubscription(tripClassSubscription);
    }

    public final void openSimpleSearchReturnCalendarScreen(SimpleSearchFormViewModel searchFormViewModel) {
        // The return date fills both the second and third arguments. The minimum-prices flag is
        // true only when both places are set.
        searchFormRouter.showSimpleSearchReturnCalendarScreen(
                searchFormViewModel.departDate,
                searchFormViewModel.returnDate,
                searchFormViewModel.returnDate,
                simpleSearchInteractor.getSelectedDates(searchFormViewModel),
                searchFormViewModel.returnEnabled,
                simpleSearchInteractor.showMinPricesInCalendar(searchFormViewModel),
                "simple_search_request_code");
    }

    @Override
    public void onRemoveReturnClicked() {
        // The Completable sets returnEnabled to false and saves. The model is then read from the
        // cache and saved again before the view is updated.
        Disposable disableReturnDateSubscription = simpleSearchInteractor.disableReturnDate()
                .andThen(simpleSearchInteractor.getAndSaveViewModel()).subscribe(viewModel -> getView().updateView(viewModel), Timber::e);
        manageSubscription(disableReturnDateSubscription);
    }

    @SuppressLint("SwitchIntDef")
    @Subscribe
    public void onCalendarPickerDateSelectedEvent(CalendarPickerDateSelectedEvent event) {
        String requestCode = event.requestCode;
        // Checks for null first: events with another request code, or none, are ignored.
        if (requestCode != null && requestCode.equals("simple_search_request_code")) {
            simpleSearchCalendarDateSelected(event);
        }
    }

    @Subscribe
    public void onAirportSelectedEvent(AirportSelectedEvent event) {
        String requestCode = event.requestCode;
        if (requestCode != null && requestCode.equals("simple_search_request_code")) {
            saveSimpleSearchSelectedAirport(event);
        }
    }

    /**
     * Any params change posted on the bus causes a full reload from storage and a new price
     * preload.
     */
    @Subscribe
    public void onUpdateSearchParamsEvent(SearchParamsChangedEvent searchParamsChangedEvent) {
        loadSimpleSearchViewModel();
    }

    @Subscribe
    public void onCalendarPickerReturnRemovedEvent(CalendarPickerAdditionalButtonClickedEvent additionalButtonClickedEvent) {
        // The calendar's extra button removes the return leg the same way the view's remove button
        // does.
        onRemoveReturnClicked();
    }

    public final void simpleSearchCalendarDateSelected(CalendarPickerDateSelectedEvent event) {
        // event.calendarType becomes the picker type: 0 sets the depart date, and 1 sets the
        // return date and turns return on.
        Disposable calendarDateSubscription = simpleSearchInteractor.saveCalendarDate(event.date, event.calendarType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(viewModel -> {
                    preloadMinPricesData(viewModel);
                    getView().updateView(viewModel);
                }, Timber::e);
        manageSubscription(calendarDateSubscription);
    }

    public final void saveSimpleSearchSelectedAirport(AirportSelectedEvent event) {
        // event.airportPickerType decides which place is replaced, as in
        // SimpleSearchFormInteractor.saveAirport. Any other value leaves both places unchanged but
        // still saves.
        Disposable airportSubscription = simpleSearchInteractor.saveSelectedAirport(event.placeData, event.airportPickerType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(viewModel -> {
                    preloadMinPricesData(viewModel);
                    getView().updateView(viewModel);
                }, Timber::e);
        manageSubscription(airportSubscription);
    }

    public final void openSimpleSearchDepartureCalendarScreen(SimpleSearchFormViewModel searchFormViewModel) {
        // Unlike the return screen, this passes the return date first and the depart date second.
        searchFormRouter.showSimpleSearchDepartureCalendarScreen(
                searchFormViewModel.returnDate,
                searchFormViewModel.departDate,
                simpleSearchInteractor.getSelectedDates(searchFormViewModel),
                searchFormViewModel.returnEnabled,
                simpleSearchInteractor.showMinPricesInCalendar(searchFormViewModel),
                "simple_search_request_code");
    }

    public final void startSimpleSearch(SimpleSearchFormViewModel searchFormViewModel) {
        // Elapsed nanoseconds for the whole method are logged under the startSimpleSearch tag.
        long start = System.nanoTime();

        ValidationResult validationResult = simpleSearchInteractor.validateSearchModelForRestrictions(searchFormViewModel);
        if (validationResult.isValid) {
            // On success the event is posted, then the search starts and the searching screen
            // opens. The search uses stored params, not this model.
            eventBus.post(new SearchStartedSuccessfullyEvent());
            simpleSearchInteractor.startSearch(SearchSource.SEARCH_FORM);
            searchFormRouter.showSearchingScreen();
        } else {
            // Invalid input only shows the validator's message; nothing is started.
            getView().showErrorToast(validationResult.errorMessage);
        }

        long end = System.nanoTime();
        Log.d("startSimpleSearch", "t: " + (end - start));
    }

    public final void preloadMinPricesData(SimpleSearchFormViewModel searchFormViewModel) {
        // Clearing first makes both preloads for the new model start from a reset repository.
        minPricesInteractor.clearMinPricesCache();

        // The emitted prices are dropped here and only errors are logged. There is no observeOn,
        // since the view is not touched.
        Disposable departMinPricesLoadingSubscription = minPricesInteractor.preloadDepartPrices(searchFormViewModel)
                .subscribeOn(Schedulers.io())
                .subscribe(datePrices -> {
                }, Timber::e);
        manageSubscription(departMinPricesLoadingSubscription);

        // Return prices are requested only for round trips. For example, with returnEnabled false
        // only the depart request is made.
        if (searchFormViewModel.returnEnabled) {
            Disposable returnMinPricesLoadingSubscription = minPricesInteractor.preloadReturnPrices(searchFormViewModel)
                    .subscribeOn(Schedulers.io())
                    .subscribe(datePrices -> {
                    }, Timber::e);
            manageSubscription(returnMinPricesLoadingSubscription);
        }
    }
}
