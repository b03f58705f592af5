/*
 * Assembles the deeplink resolver object graph for Dagger from one DeeplinkResolverDependencies
 * instance supplied through the Builder. initialize wraps each method of that instance in a small
 * adapter Provider. It feeds those adapters into the factories for the interactor and the router,
 * and feeds those two into the presenter, whose provider in turn feeds the view delegate. The four
 * resulting providers are wrapped in DoubleCheck, so each component holds at most one interactor,
 * router, presenter and view delegate, and the three accessor methods hand out those shared
 * instances.
 */
package com.calbelor.deeplink;

import com.calbelor.api.CalbelorApi;
import com.calbelor.core.db.api.storage.DestinationHistoryStorage;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.SearchPreferences;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.core.shortener.UrlShortener;
import com.ixdelia.navigation.AppRouter;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDeeplinkResolverComponent implements DeeplinkResolverComponent {
  /**
   * Adapter providers like this one do not cache: every get() asks the dependencies object again.
   * The field is public and mutable, but reassigning it after initialize has no effect on
   * factories that already captured the old reference.
   */
  public Provider<CalbelorApi> calbelorApiProvider;

  public Provider<BuildInfo> buildInfoProvider;

  public Provider<UrlShortener> urlShortenerProvider;

  public Provider<RxSchedulers> rxSchedulersProvider;

  public Provider<SearchPreferences> searchPreferencesProvider;

  /**
   * Scoped by DoubleCheck: the first get() builds the interactor from the five adapter providers
   * above, and later calls return that same object.
   */
  public Provider<DeeplinkResolverInteractor> deeplinkResolverInteractorProvider;

  /**
   * Used only by the router factory, as are the next three providers.
   */
  public Provider<AppRouter> appRouterProvider;

  public Provider<DestinationHistoryStorage> destinationHistoryStorageProvider;

  public Provider<ProfilePreferences> profilePreferencesProvider;

  public Provider<SearchRepository> searchRepositoryProvider;

  /**
   * Also DoubleCheck-scoped, and handed to the presenter factory as this provider, so the
   * presenter shares the single router.
   */
  public Provider<DeeplinkResolverRouter> deeplinkResolverRouterProvider;

  /**
   * One presenter per component: the same object is returned by deeplinkResolverPresenter() and
   * given to the view delegate.
   */
  public Provider<DeeplinkResolverPresenter> deeplinkResolverPresenterProvider;

  public Provider<DeeplinkResolverViewDelegate> deeplinkResolverViewDelegateProvider;

  /**
   * Private, so instances come only from Builder.build, which has already rejected a missing
   * dependencies object.
   */
  private DaggerDeeplinkResolverComponent(DeeplinkResolverDependencies deeplinkResolverDependencies) {
    initialize(deeplinkResolverDependencies);
  }

  /**
   * Each builder yields an independent component with its own set of scoped instances.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each create call receives the current value of the provider fields passed to
   * it, so every input must be assigned before the factory that uses it. Moving the presenter line
   * above the router line, for example, would pass a null router provider into the presenter
   * factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final DeeplinkResolverDependencies deeplinkResolverDependencies) {
    this.calbelorApiProvider = new com_calbelor_deeplink_DeeplinkResolverDependencies_calbelorApi(deeplinkResolverDependencies);
    this.buildInfoProvider = new com_calbelor_deeplink_DeeplinkResolverDependencies_buildInfo(deeplinkResolverDependencies);
    this.urlShortenerProvider = new com_calbelor_deeplink_DeeplinkResolverDependencies_urlShortener(deeplinkResolverDependencies);
    this.rxSchedulersProvider = new com_calbelor_deeplink_DeeplinkResolverDependencies_rxSchedulers(deeplinkResolverDependencies);
    this.searchPreferencesProvider = new com_calbelor_deeplink_DeeplinkResolverDependencies_searchPreferences(deeplinkResolverDependencies);
    // Trace: the first deeplinkResolverInteractor() call reaches this DoubleCheck, which calls the
    // factory once and stores the result; a second call returns the stored object without calling
    // the factory again.
    this.deeplinkResolverInteractorProvider = DoubleCheck.provider(DeeplinkResolverInteractor_Factory.create(calbelorApiProvider, buildInfoProvider, urlShortenerProvider, rxSchedulersProvider, searchPreferencesProvider));
    this.appRouterProvider = new com_calbelor_deeplink_DeeplinkResolverDependencies_appRouter(deeplinkResolverDependencies);
    this.destinationHistoryStorageProvider = new com_calbelor_deeplink_DeeplinkResolverDependencies_destinationHistoryStorage(deeplinkResolverDependencies);
    this.profilePreferencesProvider = new com_calbelor_deeplink_DeeplinkResolverDependencies_profilePreferences(deeplinkResolverDependencies);
    this.searchRepositoryProvider = new com_calbelor_deeplink_DeeplinkResolverDependencies_searchRepository(deeplinkResolverDependencies);
    // buildInfoProvider and searchPreferencesProvider are the same adapter instances given to the
    // interactor, but since adapters do not cache, router and interactor each get whatever the
    // dependencies methods return when they are asked.
    this.deeplinkResolverRouterProvider = DoubleCheck.provider(DeeplinkResolverRouter_Factory.create(appRouterProvider, buildInfoProvider, destinationHistoryStorageProvider, profilePreferencesProvider, searchPreferencesProvider, searchRepositoryProvider));
    // The presenter receives the scoped interactor and router providers rather than the raw
    // factories, so it shares their single instances with the accessors; rxSchedulersProvider is
    // shared with the interactor.
    this.deeplinkResolverPresenterProvider = DoubleCheck.provider(DeeplinkResolverPresenter_Factory.create(deeplinkResolverInteractorProvider, deeplinkResolverRouterProvider, rxSchedulersProvider));
    // End of the chain: the view delegate's only input is the scoped presenter provider.
    this.deeplinkResolverViewDelegateProvider = DoubleCheck.provider(DeeplinkResolverViewDelegate_Factory.create(deeplinkResolverPresenterProvider));
  }

  @Override
  public DeeplinkResolverInteractor deeplinkResolverInteractor() {
    // Returns the same interactor on every call for this component; the first call creates it.
    return deeplinkResolverInteractorProvider.get();
  }

  @Override
  public DeeplinkResolverViewDelegate deeplinkResolverViewDelegate() {
    // The delegate built here holds the presenter that deeplinkResolverPresenter() returns,
    // whichever accessor is called first.
    return deeplinkResolverViewDelegateProvider.get();
  }

  @Override
  public DeeplinkResolverPresenter deeplinkResolverPresenter() {
    // Calling this before or after deeplinkResolverViewDelegate() yields the same presenter, since
    // both paths go through one DoubleCheck provider.
    return deeplinkResolverPresenterProvider.get();
  }

  /**
   * Collects the single required input. build can be called more than once, and each call creates
   * a separate component with separate scoped instances.
   */
  public static final class Builder {
    public DeeplinkResolverDependencies deeplinkResolverDependencies;

    private Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException, so a set value is never null; calling it
     * again replaces the earlier value.
     */
    public Builder deeplinkResolverDependencies(
            DeeplinkResolverDependencies deeplinkResolverDependencies) {
      this.deeplinkResolverDependencies = Preconditions.checkNotNull(deeplinkResolverDependencies);
      return this;
    }

    public DeeplinkResolverComponent build() {
      // Throws IllegalStateException naming DeeplinkResolverDependencies when the setter was never
      // called.
      Preconditions.checkBuilderRequirement(deeplinkResolverDependencies, DeeplinkResolverDependencies.class);
      return new DaggerDeeplinkResolverComponent(deeplinkResolverDependencies);
    }
  }

  /**
   * Adapts one dependencies method to a Provider; the other eight nested classes follow the same
   * pattern for the remaining methods.
   */
  public static class com_calbelor_deeplink_DeeplinkResolverDependencies_calbelorApi implements Provider<CalbelorApi> {
    public final DeeplinkResolverDependencies deeplinkResolverDependencies;

    public com_calbelor_deeplink_DeeplinkResolverDependencies_calbelorApi(DeeplinkResolverDependencies deeplinkResolverDependencies) {
      this.deeplinkResolverDependencies = deeplinkResolverDependencies;
    }

    @Override
    public CalbelorApi get() {
      // Every get() calls the dependencies method again and throws a NullPointerException with
      // this message if it returns null. A null dependency therefore surfaces when the object
      // needing it is built, not when the component is built.
      return Preconditions.checkNotNull(deeplinkResolverDependencies.calbelorApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_calbelor_deeplink_DeeplinkResolverDependencies_buildInfo implements Provider<BuildInfo> {
    public final DeeplinkResolverDependencies deeplinkResolverDependencies;

    public com_calbelor_deeplink_DeeplinkResolverDependencies_buildInfo(DeeplinkResolverDependencies deeplinkResolverDependencies) {
      this.deeplinkResolverDependencies = deeplinkResolverDependencies;
    }

    @Override
    public BuildInfo get() {
      // Shared by the interactor and router factories, with no caching in between.
      return Preconditions.checkNotNull(deeplinkResolverDependencies.buildInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_calbelor_deeplink_DeeplinkResolverDependencies_urlShortener implements Provider<UrlShortener> {
    public final DeeplinkResolverDependencies deeplinkResolverDependencies;

    public com_calbelor_deeplink_DeeplinkResolverDependencies_urlShortener(DeeplinkResolverDependencies deeplinkResolverDependencies) {
      this.deeplinkResolverDependencies = deeplinkResolverDependencies;
    }

    @Override
    public UrlShortener get() {
      // Feeds only the interactor factory.
      return Preconditions.checkNotNull(deeplinkResolverDependencies.urlShortener(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_calbelor_deeplink_DeeplinkResolverDependencies_rxSchedulers implements Provider<RxSchedulers> {
    public final DeeplinkResolverDependencies deeplinkResolverDependencies;

    public com_calbelor_deeplink_DeeplinkResolverDependencies_rxSchedulers(DeeplinkResolverDependencies deeplinkResolverDependencies) {
      this.deeplinkResolverDependencies = deeplinkResolverDependencies;
    }

    @Override
    public RxSchedulers get() {
      // Shared by the interactor and presenter factories.
      return Preconditions.checkNotNull(deeplinkResolverDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_calbelor_deeplink_DeeplinkResolverDependencies_searchPreferences implements Provider<SearchPreferences> {
    public final DeeplinkResolverDependencies deeplinkResolverDependencies;

    public com_calbelor_deeplink_DeeplinkResolverDependencies_searchPreferences(DeeplinkResolverDependencies deeplinkResolverDependencies) {
      this.deeplinkResolverDependencies = deeplinkResolverDependencies;
    }

    @Override
    public SearchPreferences get() {
      // Shared by the interactor and router factories, like the build info adapter.
      return Preconditions.checkNotNull(deeplinkResolverDependencies.searchPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_calbelor_deeplink_DeeplinkResolverDependencies_appRouter implements Provider<AppRouter> {
    public final DeeplinkResolverDependencies deeplinkResolverDependencies;

    public com_calbelor_deeplink_DeeplinkResolverDependencies_appRouter(DeeplinkResolverDependencies deeplinkResolverDependencies) {
      this.deeplinkResolverDependencies = deeplinkResolverDependencies;
    }

    @Override
    public AppRouter get() {
      // Feeds only the router factory; a null router from the dependencies throws here.
      return Preconditions.checkNotNull(deeplinkResolverDependencies.appRouter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_calbelor_deeplink_DeeplinkResolverDependencies_destinationHistoryStorage implements Provider<DestinationHistoryStorage> {
    public final DeeplinkResolverDependencies deeplinkResolverDependencies;

    public com_calbelor_deeplink_DeeplinkResolverDependencies_destinationHistoryStorage(DeeplinkResolverDependencies deeplinkResolverDependencies) {
      this.deeplinkResolverDependencies = deeplinkResolverDependencies;
    }

    @Override
    public DestinationHistoryStorage get() {
      // Router-only input with the same null check.
      return Preconditions.checkNotNull(deeplinkResolverDependencies.destinationHistoryStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_calbelor_deeplink_DeeplinkResolverDependencies_profilePreferences implements Provider<ProfilePreferences> {
    public final DeeplinkResolverDependencies deeplinkResolverDependencies;

    public com_calbelor_deeplink_DeeplinkResolverDependencies_profilePreferences(DeeplinkResolverDependencies deeplinkResolverDependencies) {
      this.deeplinkResolverDependencies = deeplinkResolverDependencies;
    }

    @Override
    public ProfilePreferences get() {
      // Router-only input with the same null check.
      return Preconditions.checkNotNull(deeplinkResolverDependencies.profilePreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_calbelor_deeplink_DeeplinkResolverDependencies_searchRepository implements Provider<SearchRepository> {
    public final DeeplinkResolverDependencies deeplinkResolverDependencies;

    public com_calbelor_deeplink_DeeplinkResolverDependencies_searchRepository(DeeplinkResolverDependencies deeplinkResolverDependencies) {
      this.deeplinkResolverDependencies = deeplinkResolverDependencies;
    }

    @Override
    public SearchRepository get() {
      // Last of the four router-only inputs; a null repository throws here like the rest.
      return Preconditions.checkNotNull(deeplinkResolverDependencies.searchRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
