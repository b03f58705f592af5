/*
 * Keeps one SearchParams value in the sdk's search preferences as the only state. Every read goes
 * through getLatestData and every write through save. The updateData overloads rebuild the whole
 * value around one new part, so the parts always travel together in a single object, and each
 * write is stamped with the current time in milliseconds. observeData writes the profile currency
 * into that value before handing the stored params to the form.
 */
package com.calbelor.ui.screen.searchform.nested.interactor;

import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.core.searchform.SearchFormSource;
import com.calbelor.di.scope.FeatureScope;
import com.calbelor.sdk.SearchPreferences;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.sdk.model.SearchParams;
import com.calbelor.sdk.model.params.AdditionalData;
import com.calbelor.sdk.model.params.CalendarData;
import com.calbelor.sdk.model.params.DestinationData;
import com.calbelor.sdk.model.params.GuestsData;

import io.reactivex.Observable;

import javax.inject.Inject;

import org.jetbrains.annotations.Nullable;

/**
 * The search form's params, kept in the sdk's search preferences: each picker replaces its part,
 * and the form follows every change.
 */
@FeatureScope
public class SearchFormDataInteractor {

  private final SearchPreferences searchPreferences;
  private final ProfilePreferences profilePreferences;

  @Inject
  public SearchFormDataInteractor(SearchPreferences searchPreferences,
      ProfilePreferences profilePreferences, SearchRepository searchRepository,
      @Nullable SearchParams initialSearchParams, SearchFormSource searchFormSource) {
    this.searchPreferences = searchPreferences;
    this.profilePreferences = profilePreferences;
    // Given params (from a deeplink or the flight search) replace the kept ones.
    if (initialSearchParams != null) {
      // Done at construction, so the stored params are replaced once per interactor, before any
      // observer subscribes.
      searchPreferences.getSearchParams().set(initialSearchParams);
    }
  }

  public SearchParams getLatestData() {
    return searchPreferences.getSearchParams().get();
  }

  /**
   * The current params, then the params after each change; they take the profile's currency, in
   * which the search runs.
   */
  public Observable<SearchParams> observeData() {
    // Each currency emission is written into the additional data first, keeping the current
    // selection. Only then does switchMap subscribe afresh to the params and drop the previous
    // subscription, so the params that follow already carry the new currency.
    return profilePreferences.getCurrency().asObservable()
        .doOnNext(currency -> updateData(new AdditionalData(currency, getLatestData().getAdditionalData().getSelection())))
        .switchMap(currency -> searchPreferences.getSearchParams().asObservable());
  }

  public void updateData(DestinationData destinationData) {
    SearchParams data = getLatestData();
    // Read, replace one part, write: the other three parts come from the latest stored value, so
    // an update never resets them.
    save(new SearchParams(destinationData, data.getCalendarData(), data.getGuestsData(), data.getAdditionalData(), System.currentTimeMillis()));
  }

  public void updateData(CalendarData calendarData) {
    SearchParams data = getLatestData();
    save(new SearchParams(data.getDestinationData(), calendarData, data.getGuestsData(), data.getAdditionalData(), System.currentTimeMillis()));
  }

  public void updateData(GuestsData guestsData) {
    SearchParams data = getLatestData();
    save(new SearchParams(data.getDestinationData(), data.getCalendarData(), guestsData, data.getAdditionalData(), System.currentTimeMillis()));
  }

  public void updateData(AdditionalData additionalData) {
    SearchParams data = getLatestData();
    save(new SearchParams(data.getDestinationData(), data.getCalendarData(), data.getGuestsData(), additionalData, System.currentTimeMillis()));
  }

  private void save(SearchParams searchParams) {
    searchPreferences.getSearchParams().set(searchParams);
  }
}
