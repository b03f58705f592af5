/*
 * Wires a SearchResultsNotifier out of four dependency interfaces. Builder collects the four
 * interfaces. build checks that all are set and calls the private constructor, which runs
 * initialize. initialize wraps each needed interface method in a Provider and feeds them to
 * SearchResultsNotifier_Factory. DoubleCheck memoizes the notifier and AppForegroundStateProvider
 * Providers, so searchResultsNotifier returns the same object for one component's life; the other
 * Providers call their interface method on every get.
 */
package com.calbelor.notifier.di;

import android.app.Application;
import com.calbelor.analytics.search.SearchAnalytics;
import com.calbelor.analytics.search.SearchAnalyticsApi;
import com.calbelor.analytics.search.SearchAnalyticsData;
import com.calbelor.app.ApplicationApi;
import com.calbelor.notifier.SearchResultsNotifier;
import com.calbelor.notifier.SearchResultsNotifier_Factory;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.AppForegroundStateProvider;
import com.calbelor.utils.AppForegroundStateProvider_Factory;
import com.calbelor.utils.di.CoreUtilsApi;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerSearchResultsNotifierComponent implements SearchResultsNotifierComponent {
  private Provider<Application> applicationProvider;

  private Provider<SearchRepository> searchRepositoryProvider;

  private Provider<AppForegroundStateProvider> appForegroundStateProvider;

  private Provider<StringProvider> stringProvider;

  private Provider<RxSchedulers> rxSchedulersProvider;

  private Provider<SearchAnalytics> searchAnalyticsProvider;

  private Provider<SearchAnalyticsData> searchAnalyticsDataProvider;

  private Provider<SearchResultsNotifier> searchResultsNotifierProvider;

  /**
   * Private, so the only way in is Builder.build, which has already checked that none of the four
   * arguments is null.
   */
  private DaggerSearchResultsNotifierComponent(ApplicationApi applicationApiParam,
      CalbelorSdkApi calbelorSdkApiParam, CoreUtilsApi coreUtilsApiParam,
      SearchAnalyticsApi searchAnalyticsApiParam) {
    initialize(applicationApiParam, calbelorSdkApiParam, coreUtilsApiParam, searchAnalyticsApiParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationApi applicationApiParam,
      final CalbelorSdkApi calbelorSdkApiParam, final CoreUtilsApi coreUtilsApiParam,
      final SearchAnalyticsApi searchAnalyticsApiParam) {
    // Each of these anonymous Providers calls its interface method again on every get. If that
    // method returns null, the Provider throws NullPointerException with the message shown, so
    // null never reaches a constructor.
    this.applicationProvider = new Provider<Application>() {
      @Override
      public Application get() {
        return Preconditions.checkNotNull(applicationApiParam.application(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.searchRepositoryProvider = new Provider<SearchRepository>() {
      @Override
      public SearchRepository get() {
        return Preconditions.checkNotNull(calbelorSdkApiParam.searchRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Memoized: the first get builds one AppForegroundStateProvider from the Application and
    // returns it on every later get. This must be assigned after applicationProvider, because
    // create captures that field's current value; before that assignment the field is still null.
    this.appForegroundStateProvider = DoubleCheck.provider(AppForegroundStateProvider_Factory.create(applicationProvider));
    this.stringProvider = new Provider<StringProvider>() {
      @Override
      public StringProvider get() {
        return Preconditions.checkNotNull(coreUtilsApiParam.stringProvider(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.rxSchedulersProvider = new Provider<RxSchedulers>() {
      @Override
      public RxSchedulers get() {
        return Preconditions.checkNotNull(coreUtilsApiParam.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.searchAnalyticsProvider = new Provider<SearchAnalytics>() {
      @Override
      public SearchAnalytics get() {
        return Preconditions.checkNotNull(searchAnalyticsApiParam.searchAnalytics(), "Cannot return null from a non-@Nullable component method");
      }
    };
    this.searchAnalyticsDataProvider = new Provider<SearchAnalyticsData>() {
      @Override
      public SearchAnalyticsData get() {
        return Preconditions.checkNotNull(searchAnalyticsApiParam.searchAnalyticsData(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // Assigned last because it captures the six Providers above as they are now. DoubleCheck makes
    // the first get call the factory and keep its result, so every later call returns that same
    // notifier.
    this.searchResultsNotifierProvider = DoubleCheck.provider(SearchResultsNotifier_Factory.create(applicationProvider, searchRepositoryProvider, appForegroundStateProvider, stringProvider, rxSchedulersProvider, searchAnalyticsProvider, searchAnalyticsDataProvider));
  }

  @Override
  public SearchResultsNotifier searchResultsNotifier() {
    // The first call builds the notifier and reads every dependency; later calls return the kept
    // instance.
    return searchResultsNotifierProvider.get();
  }

  /**
   * Each setter rejects null at once with NullPointerException, so an interface left unset is
   * caught only in build.
   */
  public static final class Builder {
    private ApplicationApi applicationApi;

    private CalbelorSdkApi calbelorSdkApi;

    private CoreUtilsApi coreUtilsApi;

    private SearchAnalyticsApi searchAnalyticsApi;

    private Builder() {
    }

    public Builder applicationApi(ApplicationApi applicationApi) {
      this.applicationApi = Preconditions.checkNotNull(applicationApi);
      return this;
    }

    public Builder calbelorSdkApi(CalbelorSdkApi calbelorSdkApi) {
      this.calbelorSdkApi = Preconditions.checkNotNull(calbelorSdkApi);
      return this;
    }

    public Builder coreUtilsApi(CoreUtilsApi coreUtilsApi) {
      this.coreUtilsApi = Preconditions.checkNotNull(coreUtilsApi);
      return this;
    }

    public Builder searchAnalyticsApi(SearchAnalyticsApi searchAnalyticsApi) {
      this.searchAnalyticsApi = Preconditions.checkNotNull(searchAnalyticsApi);
      return this;
    }

    /**
     * Throws IllegalStateException naming the first unset interface in the order checked here; for
     * example, with only applicationApi set, it reports CalbelorSdkApi.
     */
    public SearchResultsNotifierComponent build() {
      Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
      Preconditions.checkBuilderRequirement(calbelorSdkApi, CalbelorSdkApi.class);
      Preconditions.checkBuilderRequirement(coreUtilsApi, CoreUtilsApi.class);
      Preconditions.checkBuilderRequirement(searchAnalyticsApi, SearchAnalyticsApi.class);
      return new DaggerSearchResultsNotifierComponent(applicationApi, calbelorSdkApi, coreUtilsApi, searchAnalyticsApi);
    }
  }
}
