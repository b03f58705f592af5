/*
 * Drives the open-jaw search form: it loads the form's view model through the interactor and
 * pushes each new model to the attached view. A click on a segment's origin, destination or date
 * records that segment in selectedSegmentNumber and opens a picker tagged with a fixed request
 * code. The picker's result comes back as an event on the shared bus, and only events carrying
 * that code are applied, always to the recorded segment. The presenter is registered on the bus
 * only between attachView and detachView, so results posted while it is detached are not received.
 * Starting a search validates the model first, then posts an event, starts the search and opens
 * the searching screen.
 */
package ru.cyvatix.screen.searchform.openjaw.presenter;

import android.annotation.SuppressLint;
import android.os.Parcelable;

import com.squareup.otto.Subscribe;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;

import ru.cyvatix.BusProvider;
import ru.cyvatix.constants.SearchSource;
import ru.cyvatix.mvp.util.BasePresenter;
import ru.cyvatix.otto_events.search.PassengersChangedEvent;
import ru.cyvatix.otto_events.search.SearchParamsChangedEvent;
import ru.cyvatix.otto_events.search.SearchStartedSuccessfullyEvent;
import ru.cyvatix.otto_events.search.StartOpenJawSearchEvent;
import ru.cyvatix.otto_events.search.TripClassSelectedEvent;
import ru.cyvatix.repositories.searching.models.openjaw.OpenJawSearchFormViewModel;
import ru.cyvatix.screen.airportselector.events.AirportSelectedEvent;
import ru.cyvatix.screen.calendar.events.CalendarPickerDateSelectedEvent;
import ru.cyvatix.screen.searchform.openjaw.interactor.OpenJawSearchFormInteractor;
import ru.cyvatix.screen.searchform.openjaw.view.OpenJawMvpView;
import ru.cyvatix.screen.searchform.openjaw.view.OpenJawView;
import ru.cyvatix.screen.searchform.openjaw.view.OpenJawViewSavedState;
import ru.cyvatix.screen.searchform.rootsearchform.interactor.CommonSearchViewInteractor;
import ru.cyvatix.screen.searchform.rootsearchform.router.SearchFormRouter;
import ru.cyvatix.screen.searchform.simple.validator.ValidationResult;

import timber.log.Timber;

public class OpenJawSearchFormPresenter extends BasePresenter<OpenJawMvpView> implements OpenJawView.OpenJawSearchViewListener {

    /**
     * Tag sent with every picker request from this presenter and compared against incoming request
     * codes, so picker results requested by other screens on the same bus are ignored.
     */
    private static final String OPEN_JAW_REQUEST_CODE = "open_jaw_request_code";

    public CommonSearchViewInteractor commonSearchViewInteractor;
    public OpenJawSearchFormInteractor openJawSearchInteractor;
    public SearchFormRouter searchFormRouter;
    /**
     * The segment the open picker was opened for. It is set before routing and read when the
     * result event arrives. It survives recreation through onSaveInstanceState and
     * onRestoreInstanceState, so a late result still lands on the right segment.
     */
    public int selectedSegmentNumber;

    @Inject
    public OpenJawSearchFormPresenter(OpenJawSearchFormInteractor openJawSearchInteractor,
                                      CommonSearchViewInteractor commonSearchViewInteractor,
                                      SearchFormRouter searchFormRouter) {
        this.openJawSearchInteractor = openJawSearchInteractor;
        this.commonSearchViewInteractor = commonSearchViewInteractor;
        this.searchFormRouter = searchFormRouter;
    }

    /**
     * super.attachView must run first so that getView() returns this view for the listener call
     * and the initial load.
     */
    @Override
    public void attachView(OpenJawMvpView openJawMvpView) {
        super.attachView(openJawMvpView);
        BusProvider.getInstance().register(this);
        getView().setOpenJawSearchViewListener(this);
        loadOpenJawSearchViewModel();
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Unregisters before the base class drops the view, so no bus handler can call getView()
        // after the view is gone.
        BusProvider.getInstance().unregister(this);
        super.detachView(retainInstance);
    }

    /**
     * Loads on the io scheduler and delivers on the main thread, where the view is updated. Errors
     * are only logged, so the view keeps what it showed before.
     */
    public void loadOpenJawSearchViewModel() {
        manageSubscription(openJawSearchInteractor.loadViewModel()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(viewModel -> getView().updateView(viewModel),
                        Timber::e));
    }

    /**
     * Each segment change returns the whole updated view model, which replaces what the view
     * shows.
     */
    @Override
    public void onAddOpenJawSegmentClicked() {
        manageSubscription(openJawSearchInteractor.addNewSegment()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(viewModel -> getView().updateView(viewModel),
                        Timber::e));
    }

    @Override
    public void onRemoveOpenJawSegmentClicked() {
        // Always removes the last segment, never a segment chosen by the user.
        manageSubscription(openJawSearchInteractor.removeLastSegment()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(viewModel -> getView().updateView(viewModel),
                        Timber::e));
    }

    /**
     * Records the segment before routing. The airport result arrives later through
     * onAirportSelectedEvent, which reads this field.
     */
    @Override
    public void onOpenJawDepartPlaceClicked(int segmentNumber) {
        selectedSegmentNumber = segmentNumber;
        searchFormRouter.openOriginAirportPickerScreen(OPEN_JAW_REQUEST_CODE);
    }

    @Override
    public void onOpenJawArrivalPlaceClicked(int segmentNumber) {
        selectedSegmentNumber = segmentNumber;
        searchFormRouter.openDestinationAirportPickerScreen(OPEN_JAW_REQUEST_CODE);
    }

    /**
     * The current model is needed to compute the calendar's arguments, so it is fetched first. The
     * segment number is stored only after the model arrives, inside
     * openOpenJawSearchCalendarScreen.
     */
    @Override
    public void onOpenJawDateClicked(int segmentNumber) {
        manageSubscription(openJawSearchInteractor.getViewModel()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(viewModel -> openOpenJawSearchCalendarScreen(segmentNumber, viewModel),
                        Timber::e));

    }

    @Override
    public void onSearchButtonClicked() {
        // Checked before any work, so nothing is saved or started while offline.
        if (!commonSearchViewInteractor.isInternetAvailable()) {
            getView().showNoInternetToast();
            return;
        }
        // doOnSuccess runs on the io thread, before observeOn, so saveOpenJawSearch is called
        // before startOpenJawSearch runs on the main thread. It is called even if validation then
        // rejects the model.
        manageSubscription(openJawSearchInteractor.loadViewModel()
                .doOnSuccess(openJawSearchViewModel -> openJawSearchInteractor.saveOpenJawSearch())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::startOpenJawSearch,
                        Timber::e));
    }

    @SuppressLint("SwitchIntDef")
    @Subscribe
    public void onCalendarPickerDateSelectedEvent(CalendarPickerDateSelectedEvent calendarPickerDateSelectedEvent) {
        String requestCode = calendarPickerDateSelectedEvent.requestCode;
        // The comparison handles null, so events from pickers without a request code are ignored.
        if (requestCode != null && requestCode.equals(OPEN_JAW_REQUEST_CODE)) {
            openJawCalendarDateSelected(calendarPickerDateSelectedEvent);
        }
    }

    @Subscribe
    public void onAirportSelectedEvent(AirportSelectedEvent airportSelectedEvent) {
        String requestCode = airportSelectedEvent.requestCode;
        if (requestCode != null && requestCode.equals(OPEN_JAW_REQUEST_CODE)) {
            saveOpenJawSelectedAirport(airportSelectedEvent);
        }
    }

    /**
     * Same chain as onSearchButtonClicked but without the internet check.
     */
    @Subscribe
    public void onStartOpenJawSearchEvent(StartOpenJawSearchEvent startOpenJawSearchEvent) {
        manageSubscription(openJawSearchInteractor.loadViewModel()
                .doOnSuccess(openJawSearchViewModel -> openJawSearchInteractor.saveOpenJawSearch())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::startOpenJawSearch,
                        Timber::e));
    }

    /**
     * Any change of search parameters reloads the whole model instead of patching it.
     */
    @Subscribe
    public void onUpdateSearchParamsEvent(SearchParamsChangedEvent event) {
        loadOpenJawSearchViewModel();
    }

    @Subscribe
    public void onPassengersChangedEvent(PassengersChangedEvent event) {
        // andThen subscribes to the reload only after the passengers are saved, so the view shows
        // the saved values. Unlike the handlers above, this chain sets no schedulers.
        manageSubscription(commonSearchViewInteractor.savePassengers(event.passengers)
                .andThen(openJawSearchInteractor.loadViewModel())
                .subscribe(viewModel -> getView().updateView(viewModel),
                        Timber::e));
    }

    @Subscribe
    public void onTripClassSelectedEvent(TripClassSelectedEvent event) {
        // Same save-then-reload order as for passengers, applied to the trip class.
        manageSubscription(commonSearchViewInteractor.saveTripClass(event.getTripClass())
                .andThen(openJawSearchInteractor.loadViewModel())
                .subscribe(viewModel -> getView().updateView(viewModel),
                        Timber::e));
    }

    /**
     * A valid model posts SearchStartedSuccessfullyEvent, starts the search with the search-form
     * source and opens the searching screen, in that order. An invalid model only shows its error
     * message.
     */
    public final void startOpenJawSearch(OpenJawSearchFormViewModel viewModel) {
        ValidationResult validationResult = openJawSearchInteractor.validateSearchModelForRestrictions(viewModel);
        if (validationResult.isValid) {
            BusProvider.getInstance().post(new SearchStartedSuccessfullyEvent());
            openJawSearchInteractor.startSearch(SearchSource.SEARCH_FORM);
            searchFormRouter.showSearchingScreen();
        } else {
            getView().showErrorToast(validationResult.errorMessage);
        }
    }

    public final void openJawCalendarDateSelected(CalendarPickerDateSelectedEvent calendarPickerDateSelectedEvent) {
        // Writes the date into the segment recorded when the calendar was opened, then shows the
        // returned model.
        manageSubscription(openJawSearchInteractor.saveCalendarDate(calendarPickerDateSelectedEvent.date, selectedSegmentNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(viewModel -> getView().updateView(viewModel),
                        Timber::e));

    }

    public final void saveOpenJawSelectedAirport(AirportSelectedEvent airportSelectedEvent) {
        // Passes the picker type along with the place and the recorded segment, so the interactor
        // can tell the origin pick from the destination pick.
        manageSubscription(openJawSearchInteractor.saveSelectedAirport(airportSelectedEvent.placeData,
                airportSelectedEvent.airportPickerType, selectedSegmentNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(viewModel -> getView().updateView(viewModel),
                        Timber::e));

    }

    /**
     * segmentNumber is used as an index into the model's segments. The calendar receives the
     * minimum date computed for this segment, the selected-date list built from the whole model,
     * and this segment's current date.
     */
    public final void openOpenJawSearchCalendarScreen(int segmentNumber, OpenJawSearchFormViewModel openJawSearchFormViewModel) {
        selectedSegmentNumber = segmentNumber;
        searchFormRouter.showOpenJawSearchCalendarScreen(openJawSearchInteractor.getMinAvailableDate(openJawSearchFormViewModel, segmentNumber),
                openJawSearchInteractor.getSelectedDateList(openJawSearchFormViewModel),
                openJawSearchFormViewModel.segments.get(segmentNumber).date,
                OPEN_JAW_REQUEST_CODE);
    }

    @NotNull
    public Parcelable onSaveInstanceState(@NotNull OpenJawViewSavedState openJawSearchViewSavedState) {
        openJawSearchViewSavedState.setSelectedSegment(selectedSegmentNumber);
        return openJawSearchViewSavedState;
    }

    /**
     * Restores only the segment number. The view model itself is reloaded when attachView runs.
     */
    public void onRestoreInstanceState(@NotNull OpenJawViewSavedState openJawSearchViewSavedState) {
        selectedSegmentNumber = openJawSearchViewSavedState.getSelectedSegment();
    }
}
