/*
 * Creates the navigator component from a builder that requires only the application API. The
 * constructor wraps the search form navigator's creation in DoubleCheck, so it is built on first
 * request and then reused. The search, profile and hotel navigators are created on every call. All
 * navigators except the search one open screens through the application API they are given.
 */
package com.calbelor.dependencies.navigator;

import com.calbelor.app.ApplicationApi;
import com.calbelor.feature.profile.di.dependencies.ProfileFeatureExternalNavigator;
import com.calbelor.ui.screen.hotel.di.dependencies.HotelFeatureExternalNavigator;
import com.calbelor.ui.screen.search.navigator.SearchFeatureExternalNavigator;
import com.calbelor.ui.screen.searchform.nested.navigator.SearchFormFeatureExternalNavigator;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Makes each navigator over the ApplicationApi; the search form's, a singleton, once per component.
 */
@SuppressWarnings("unchecked")
public final class DaggerFeatureNavigatorComponent implements FeatureNavigatorComponent {
  private final ApplicationApi applicationApi;

  private Provider<SearchFormFeatureNavigatorImpl> searchFormFeatureNavigatorImplProvider;

  private DaggerFeatureNavigatorComponent(final ApplicationApi applicationApiParam) {
    this.applicationApi = applicationApiParam;
    // DoubleCheck runs the inner get() once and caches the result; for example, two calls to
    // searchFormFeatureNavigator return one instance, while two calls to profileFeatureNavigator
    // return two.
    this.searchFormFeatureNavigatorImplProvider = DoubleCheck.provider(new Provider<SearchFormFeatureNavigatorImpl>() {
      @Override
      public SearchFormFeatureNavigatorImpl get() {
        // The location picker navigator is created inside the cached block, so the single search
        // form navigator always holds the same picker navigator.
        return new SearchFormFeatureNavigatorImpl(new LocationPickerScreenNavigatorImpl(applicationApiParam));
      }
    });
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public SearchFormFeatureExternalNavigator searchFormFeatureNavigator() {
    return searchFormFeatureNavigatorImplProvider.get();
  }

  @Override
  public SearchFeatureExternalNavigator searchFeatureNavigator() {
    // Takes no dependencies, so a new plain instance is returned on each call.
    return new SearchFeatureNavigatorImpl();
  }

  @Override
  public ProfileFeatureExternalNavigator profileFeatureNavigator() {
    return new ProfileFeatureNavigatorImpl(applicationApi);
  }

  @Override
  public HotelFeatureExternalNavigator hotelFeatureNavigator() {
    return new HotelFeatureNavigatorImpl(applicationApi);
  }

  public static final class Builder {
    private ApplicationApi applicationApi;

    private Builder() {
    }

    public Builder applicationApi(ApplicationApi applicationApi) {
      this.applicationApi = Preconditions.checkNotNull(applicationApi);
      return this;
    }

    public FeatureNavigatorComponent build() {
      // Fails with IllegalStateException if applicationApi was never set; the setter already
      // rejects null.
      Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
      return new DaggerFeatureNavigatorComponent(applicationApi);
    }
  }
}
