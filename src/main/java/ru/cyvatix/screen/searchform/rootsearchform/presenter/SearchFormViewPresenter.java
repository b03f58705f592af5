/*
 * Presenter for the root search form and its pager of search pages. On attach it registers on the
 * Otto bus, has the view load its pages using the open-jaw segment count, and shows the selected
 * page; detach unregisters. It tracks the selected page through the pager callback and saved
 * state. It also opens the passengers and trip class screen after loading its model off the UI
 * thread, and reacts to bus events for a started search and a closed passengers screen.
 */
package ru.cyvatix.screen.searchform.rootsearchform.presenter;

import android.os.Parcelable;

import com.ixdelia.utils.rx.RxSchedulers;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import ru.cyvatix.BusProvider;
import ru.cyvatix.mvp.util.BasePresenter;
import ru.cyvatix.otto_events.search.PassengersClosedEvent;
import ru.cyvatix.otto_events.search.SearchStartedSuccessfullyEvent;
import ru.cyvatix.screen.searchform.rootsearchform.adapter.SearchFormPagerAdapter;
import ru.cyvatix.screen.searchform.rootsearchform.interactor.CommonSearchViewInteractor;
import ru.cyvatix.screen.searchform.rootsearchform.router.SearchFormRouter;
import ru.cyvatix.screen.searchform.rootsearchform.view.SearchFormMvpView;
import ru.cyvatix.screen.searchform.rootsearchform.view.SearchViewSavedState;

import timber.log.Timber;

public class SearchFormViewPresenter extends BasePresenter<SearchFormMvpView> implements SearchFormPagerAdapter.Callback {

    public SearchFormRouter searchFormRouter;
    public CommonSearchViewInteractor interactor;
    public RxSchedulers rxSchedulers;

    /**
     * Pager position, starting at 1 and kept across recreation through SearchViewSavedState.
     */
    public int selectedPage = 1;

    @Inject
    public SearchFormViewPresenter(SearchFormRouter searchFormRouter, CommonSearchViewInteractor interactor,
                                   RxSchedulers rxSchedulers) {
        this.searchFormRouter = searchFormRouter;
        this.interactor = interactor;
        this.rxSchedulers = rxSchedulers;
    }

    @Override
    public void attachView(SearchFormMvpView view) {
        super.attachView(view);
        // Needed for the @Subscribe methods below to receive events; undone in detachView.
        BusProvider.getInstance().register(this);

        loadViews();
        switchToState(false);
    }

    public void onPageSelected(int position) {
        selectedPage = position;
    }

    public final void loadViews() {
        getView().loadViews(interactor.getNumberOfOpenJawSegments());
    }

    public final void switchToState(final boolean updateValues) {
        getView().switchToPage(selectedPage, updateValues);
    }

    @Override
    public void detachView(boolean retainInstance) {
        // Unregisters first, pairing with the registration in attachView.
        BusProvider.getInstance().unregister(this);
        super.detachView(retainInstance);
    }

    public void openPassengersView() {
        // Loads the model on the io scheduler and opens the screen on the ui scheduler; a failure
        // is only logged.
        manageSubscription(interactor.getPassengersAndTripClass()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui())
                .subscribe(
                        model -> searchFormRouter.showPassengersAndTripClassView(model),
                        Timber::e)
        );
    }

    /**
     * Writes only the page; the passengers flag in the state is left as the caller set it.
     */
    public Parcelable onSaveInstanceState(SearchViewSavedState parcelableState) {
        parcelableState.setSelectedPage(selectedPage);
        return parcelableState;
    }

    @Subscribe
    public void onSearchStartedSuccessfully(SearchStartedSuccessfullyEvent event) {
        getView().onSearchStarted();
    }

    @Subscribe
    public void onPassengersClosedEvent(PassengersClosedEvent event) {
        searchFormRouter.closePassengersAndTripClassView();
    }

    public void onRestoreInstanceState(SearchViewSavedState parcelableState) {
        selectedPage = parcelableState.getSelectedPage();
        // Restore can come before the view is attached; then only the page is stored, and
        // attachView shows it later.
        if (isViewAttached()) {
            loadViews();
            switchToState(false);
        }
    }

    @Override
    public void onOutdatedHistoryItemSelected(int page) {
        // Shows the other page with its calendar: an item from page 1 opens the open-jaw calendar
        // on page 2, and any other page opens the simple calendar on page 1.
        if (page == 1) {
            getView().switchToPage(2, false);
            getView().openOpenJawCalendar();
        } else {
            getView().switchToPage(1, false);
            getView().openSimpleSearchCalendar();
        }
    }

}
