/*
 * Wraps the search params storage and the device's network check for the search forms. Reads and
 * writes are turned into lazy RxJava sources, so they run only when subscribed and on whatever
 * scheduler the caller picks. The network check and the open-jaw legs' count are plain synchronous
 * calls.
 */
package ru.cyvatix.screen.searchform.rootsearchform.interactor;

import io.reactivex.Completable;
import io.reactivex.Single;

import javax.inject.Inject;

import ru.cyvatix.core.search.params.Passengers;
import ru.cyvatix.core.search.params.SearchParams;
import ru.cyvatix.repositories.searching.SearchParamsStorage;
import ru.cyvatix.source.DeviceDataProvider;

/**
 * What both forms share: the passengers and trip class, the open-jaw legs' count and the network.
 */
public class CommonSearchViewInteractor {

    public final SearchParamsStorage searchParamsStorage;
    public final DeviceDataProvider deviceDataProvider;

    @Inject
    public CommonSearchViewInteractor(SearchParamsStorage searchParamsStorage, DeviceDataProvider deviceDataProvider) {
        this.searchParamsStorage = searchParamsStorage;
        this.deviceDataProvider = deviceDataProvider;
    }

    public boolean isInternetAvailable() {
        return deviceDataProvider.isInternetAvailable();
    }

    public int getNumberOfOpenJawSegments() {
        return searchParamsStorage.getOpenJawSegmentsCount();
    }

    /**
     * The stored params, of which the picker shows the passengers and the trip class.
     */
    public Single<SearchParams> getPassengersAndTripClass() {
        // The storage is read on each subscription, not when this method is called, so a later
        // change to the passengers or trip class shows in the next subscription.
        return Single.fromCallable(() -> searchParamsStorage.getSimpleSearchParams(".search"));
    }

    public Completable savePassengers(Passengers passengers) {
        return Completable.fromAction(() -> searchParamsStorage.savePassengers(passengers));
    }

    public Completable saveTripClass(String tripClass) {
        return Completable.fromAction(() -> searchParamsStorage.saveTripClass(tripClass));
    }
}
