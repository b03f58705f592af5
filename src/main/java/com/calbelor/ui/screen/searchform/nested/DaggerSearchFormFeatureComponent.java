/*
 * Builds the search form feature's object graph from one SearchFormFeatureDependencies object
 * supplied through Builder. initialize wraps each needed dependency accessor in a small Provider
 * adapter, then chains those into memoized providers for the data interactor, the router and the
 * presenter. As a result, this component and its nested dates, destination and guests picker
 * components all share one interactor and one router. The picker components are inner classes that
 * read the outer instance's providers and dependencies directly, but they build a new presenter on
 * every call.
 */
package com.calbelor.ui.screen.searchform.nested;

import com.calbelor.core.db.api.storage.DestinationHistoryStorage;
import com.calbelor.core.location.LastKnownLocationProvider;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.core.searchform.SearchFormSource;
import com.calbelor.sdk.SearchPreferences;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.sdk.model.SearchParams;
import com.calbelor.ui.screen.searchform.nested.calendar.DatesPickerComponent;
import com.calbelor.ui.screen.searchform.nested.calendar.DatesPickerComponent_DatesPickerModule_ProvideTypeFactory;
import com.calbelor.ui.screen.searchform.nested.calendar.DatesPickerPresenter;
import com.calbelor.ui.screen.searchform.nested.calendar.DatesPickerType;
import com.calbelor.ui.screen.searchform.nested.destination.DestinationPickerComponent;
import com.calbelor.ui.screen.searchform.nested.destination.DestinationPickerPresenter;
import com.calbelor.ui.screen.searchform.nested.guests.GuestsPickerComponent;
import com.calbelor.ui.screen.searchform.nested.guests.GuestsPickerPresenter;
import com.calbelor.ui.screen.searchform.nested.interactor.SearchFormDataInteractor;
import com.calbelor.ui.screen.searchform.nested.interactor.SearchFormDataInteractor_Factory;
import com.calbelor.ui.screen.searchform.nested.navigator.SearchFormFeatureExternalNavigator;
import com.ixdelia.navigation.AppRouter;
import com.ixdelia.permissions.MrButler;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

public final class DaggerSearchFormFeatureComponent implements SearchFormFeatureComponent {
  /**
   * Kept as a field so the inner picker components can fetch analytics, schedulers and other
   * values on demand, without going through a Provider field.
   */
  public final SearchFormFeatureDependencies searchFormFeatureDependencies;

  /**
   * All Provider fields are assigned in initialize during construction, so none is null once the
   * constructor returns. The adapter-backed ones query the dependencies object again on every
   * get().
   */
  public Provider<BuildInfo> buildInfoProvider;

  public Provider<SearchPreferences> searchPreferencesProvider;

  public Provider<ProfilePreferences> profilePrefrencesProvider;

  public Provider<SearchRepository> searchRepositoryProvider;

  /**
   * This is the only adapter whose result is not null-checked, so the interactor factory can
   * receive null initial parameters.
   */
  public Provider<SearchParams> initialSearchParamsProvider;

  public Provider<SearchFormSource> searchFormSourceProvider;

  public Provider<SearchFormDataInteractor> searchFormDataInteractorProvider;

  public Provider<DestinationHistoryStorage> destinationHistoryStorageProvider;

  public Provider<LastKnownLocationProvider> lastKnownLocationProvider;

  public Provider<MrButler> mrButlerProvider;

  /**
   * Wraps this component itself so the router factory can be handed the component that owns it.
   */
  public Provider<SearchFormFeatureComponent> searchFormFeatureComponentProvider;

  public Provider<AppRouter> appRouterProvider;

  public Provider<StringProvider> stringProvider;

  public Provider<SearchFormFeatureExternalNavigator> externalNavigatorProvider;

  public Provider<SearchFormRouter> searchFormRouterProvider;

  public Provider<SearchFormPresenter> searchFormPresenterProvider;

  /**
   * Reached only through Builder.build, which has already rejected missing dependencies.
   */
  private DaggerSearchFormFeatureComponent(SearchFormFeatureDependencies searchFormFeatureDependenciesParam) {
    this.searchFormFeatureDependencies = searchFormFeatureDependenciesParam;
    initialize(searchFormFeatureDependenciesParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each Factory.create call captures the provider fields as they are at that
   * moment, so the interactor must be assigned before the router and presenter, and the router
   * before the presenter. Moving a line above its inputs would pass a null provider.
   */
  private void initialize(final SearchFormFeatureDependencies searchFormFeatureDependenciesParam) {
    this.buildInfoProvider = new com_calbelor_ui_screen_searchform_nested_SearchFormFeatureDependencies_buildInfo(searchFormFeatureDependenciesParam);
    this.searchPreferencesProvider = new com_calbelor_ui_screen_searchform_nested_SearchFormFeatureDependencies_searchPreferences(searchFormFeatureDependenciesParam);
    this.profilePrefrencesProvider = new com_calbelor_ui_screen_searchform_nested_SearchFormFeatureDependencies_profilePrefrences(searchFormFeatureDependenciesParam);
    this.searchRepositoryProvider = new com_calbelor_ui_screen_searchform_nested_SearchFormFeatureDependencies_searchRepository(searchFormFeatureDependenciesParam);
    this.initialSearchParamsProvider = new com_calbelor_ui_screen_searchform_nested_SearchFormFeatureDependencies_initialSearchParams(searchFormFeatureDependenciesParam);
    this.searchFormSourceProvider = new com_calbelor_ui_screen_searchform_nested_SearchFormFeatureDependencies_searchFormSource(searchFormFeatureDependenciesParam);
    // DoubleCheck keeps the first instance it builds, so the interactor is created at most once
    // per component even though the router, the presenter and all three picker components ask for
    // it.
    this.searchFormDataInteractorProvider = DoubleCheck.provider(SearchFormDataInteractor_Factory.create(searchPreferencesProvider, profilePrefrencesProvider, searchRepositoryProvider, initialSearchParamsProvider, searchFormSourceProvider));
    this.destinationHistoryStorageProvider = new com_calbelor_ui_screen_searchform_nested_SearchFormFeatureDependencies_destinationHistoryStorage(searchFormFeatureDependenciesParam);
    this.lastKnownLocationProvider = new com_calbelor_ui_screen_searchform_nested_SearchFormFeatureDependencies_lastKnownLocationProvider(searchFormFeatureDependenciesParam);
    this.mrButlerProvider = new com_calbelor_ui_screen_searchform_nested_SearchFormFeatureDependencies_mrButler(searchFormFeatureDependenciesParam);
    // Passing this out before the constructor finishes works because the router is only created
    // when something first calls get() on its DoubleCheck provider, and by then initialize has
    // finished.
    this.searchFormFeatureComponentProvider = InstanceFactory.create((SearchFormFeatureComponent) (this));
    this.appRouterProvider = new com_calbelor_ui_screen_searchform_nested_SearchFormFeatureDependencies_appRouter(searchFormFeatureDependenciesParam);
    this.stringProvider = new com_calbelor_ui_screen_searchform_nested_SearchFormFeatureDependencies_stringProvider(searchFormFeatureDependenciesParam);
    this.externalNavigatorProvider = new com_calbelor_ui_screen_searchform_nested_SearchFormFeatureDependencies_externalNavigator(searchFormFeatureDependenciesParam);
    // The router takes both the interactor and this component. It is memoized as well, so every
    // router() call here and in the picker components returns the same instance.
    this.searchFormRouterProvider = DoubleCheck.provider(SearchFormRouter_Factory.create(searchFormFeatureComponentProvider, appRouterProvider, stringProvider, externalNavigatorProvider, searchFormDataInteractorProvider));
    // The presenter draws on nine providers, including the memoized interactor and router, so its
    // single instance works on the same objects those two hold.
    this.searchFormPresenterProvider = DoubleCheck.provider(SearchFormPresenter_Factory.create(buildInfoProvider, searchFormDataInteractorProvider, destinationHistoryStorageProvider, lastKnownLocationProvider, mrButlerProvider, profilePrefrencesProvider, searchFormRouterProvider, searchPreferencesProvider, searchRepositoryProvider));
  }

  @Override
  public SearchFormPresenter presenter() {
    // Returns the same presenter on every call because its provider is DoubleCheck-wrapped.
    return searchFormPresenterProvider.get();
  }

  @Override
  public SearchFormRouter router() {
    return searchFormRouterProvider.get();
  }

  @Override
  public SearchFormDataInteractor dataRepository() {
    // Exposes the shared interactor under this accessor name; it is the same object the presenter,
    // router and pickers receive.
    return searchFormDataInteractorProvider.get();
  }

  @Override
  public DatesPickerComponent.Builder datesPickerComponentBuilder() {
    // Returns a new builder on each call. Each build gives a separate dates picker component, but
    // all of them use this component's single interactor and router.
    return new DatesPickerComponentBuilder();
  }

  @Override
  public DestinationPickerComponent destinationPickerComponent() {
    // Returns a new lightweight wrapper each time. The wrapper holds no state of its own and reads
    // everything from the outer instance.
    return new DestinationPickerComponentImpl();
  }

  @Override
  public GuestsPickerComponent guestsPickerComponent() {
    // Like the destination picker, the guests picker has no module and draws only on the outer
    // component's memoized providers.
    return new GuestsPickerComponentImpl();
  }

  public static final class Builder {
    public SearchFormFeatureDependencies searchFormFeatureDependencies;

    private Builder() {
    }

    public Builder searchFormFeatureDependencies(SearchFormFeatureDependencies searchFormFeatureDependencies) {
      // A null argument throws NullPointerException here, at set time, rather than later in build.
      this.searchFormFeatureDependencies = Preconditions.checkNotNull(searchFormFeatureDependencies);
      return this;
    }

    public SearchFormFeatureComponent build() {
      // Throws IllegalStateException if the dependencies setter was never called, so a component
      // cannot exist without its dependencies object.
      Preconditions.checkBuilderRequirement(searchFormFeatureDependencies, SearchFormFeatureDependencies.class);
      return new DaggerSearchFormFeatureComponent(searchFormFeatureDependencies);
    }
  }

  /**
   * Declared as a non-static inner class so the components it builds can reach the outer
   * instance's memoized providers.
   */
  public final class DatesPickerComponentBuilder implements DatesPickerComponent.Builder {
    public DatesPickerComponent.DatesPickerModule datesPickerModule;

    private DatesPickerComponentBuilder() {
    }

    @Override
    public DatesPickerComponentBuilder typeModule(DatesPickerComponent.DatesPickerModule datesPickerModule) {
      // The module is required. Null is rejected at once, and skipping this call makes build throw
      // IllegalStateException.
      this.datesPickerModule = Preconditions.checkNotNull(datesPickerModule);
      return this;
    }

    @Override
    public DatesPickerComponent build() {
      Preconditions.checkBuilderRequirement(datesPickerModule, DatesPickerComponent.DatesPickerModule.class);
      return new DatesPickerComponentImpl(datesPickerModule);
    }
  }

  /**
   * Holds only the module; the interactor, router, analytics and schedulers are all borrowed from
   * the enclosing component.
   */
  public final class DatesPickerComponentImpl implements DatesPickerComponent {
    public final DatesPickerModule datesPickerModule;

    private DatesPickerComponentImpl(DatesPickerModule datesPickerModuleParam) {
      this.datesPickerModule = datesPickerModuleParam;

    }

    @Override
    public DatesPickerType type() {
      // The module is asked again on each call and the result is not stored.
      return DatesPickerComponent_DatesPickerModule_ProvideTypeFactory.provideType(datesPickerModule);
    }

    @Override
    public DatesPickerPresenter presenter() {
      // Builds a new presenter per call and computes the type again, separately from type(). It
      // reuses the parent's single interactor and router. Analytics and schedulers are read
      // straight from the dependencies object and null-checked on each call.
      return new DatesPickerPresenter(DatesPickerComponent_DatesPickerModule_ProvideTypeFactory.provideType(datesPickerModule), searchFormDataInteractorProvider.get(), searchFormRouterProvider.get(), Preconditions.checkNotNull(searchFormFeatureDependencies.appAnalytics(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(searchFormFeatureDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public SearchFormRouter router() {
      // Same router instance that the parent and the other pickers return.
      return searchFormRouterProvider.get();
    }
  }

  public final class GuestsPickerComponentImpl implements GuestsPickerComponent {
    private GuestsPickerComponentImpl() {
    }

    @Override
    public GuestsPickerPresenter presenter() {
      // Creates a new presenter on every call, but always over the shared interactor and router,
      // so separate guests presenters act on the same interactor.
      return new GuestsPickerPresenter(searchFormDataInteractorProvider.get(), searchFormRouterProvider.get());
    }

    @Override
    public SearchFormDataInteractor dataInteractor() {
      // Returns the parent's memoized interactor, not a copy scoped to this picker.
      return searchFormDataInteractorProvider.get();
    }
  }

  public final class DestinationPickerComponentImpl implements DestinationPickerComponent {
    private DestinationPickerComponentImpl() {
    }

    @Override
    public DestinationPickerPresenter presenter() {
      // Unlike the main presenter, this one takes its analytics interactor, build info, history
      // storage, API, location source, schedulers and strings directly from the dependencies
      // object instead of through the provider fields. Only the interactor and router come from
      // the memoized providers. Any of the direct calls returning null throws NullPointerException
      // with the given message.
      return new DestinationPickerPresenter(Preconditions.checkNotNull(searchFormFeatureDependencies.appAnalyticsInteractor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(searchFormFeatureDependencies.buildInfo(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(searchFormFeatureDependencies.destinationHistoryStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(searchFormFeatureDependencies.calbelorApi(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(searchFormFeatureDependencies.nearestLocationsProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(searchFormFeatureDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method"), searchFormDataInteractorProvider.get(), searchFormRouterProvider.get(), Preconditions.checkNotNull(searchFormFeatureDependencies.stringProvider(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public SearchFormRouter router() {
      return searchFormRouterProvider.get();
    }
  }

  /**
   * Each adapter below forwards get() to one accessor on the dependencies object. None caches its
   * result, and all except the initial search params adapter turn a null result into a
   * NullPointerException.
   */
  public static class com_calbelor_ui_screen_searchform_nested_SearchFormFeatureDependencies_externalNavigator implements Provider<SearchFormFeatureExternalNavigator> {
    public final SearchFormFeatureDependencies searchFormFeatureDependencies;

    public com_calbelor_ui_screen_searchform_nested_SearchFormFeatureDependencies_externalNavigator(SearchFormFeatureDependencies searchFormFeatureDependencies) {
      this.searchFormFeatureDependencies = searchFormFeatureDependencies;
    }

    @Override
    public SearchFormFeatureExternalNavigator get() {
      // Read only when the router is first built, since the router provider is memoized.
      return Preconditions.checkNotNull(searchFormFeatureDependencies.externalNavigator(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_calbelor_ui_screen_searchform_nested_SearchFormFeatureDependencies_stringProvider implements Provider<StringProvider> {
    public final SearchFormFeatureDependencies searchFormFeatureDependencies;

    public com_calbelor_ui_screen_searchform_nested_SearchFormFeatureDependencies_stringProvider(SearchFormFeatureDependencies searchFormFeatureDependencies) {
      this.searchFormFeatureDependencies = searchFormFeatureDependencies;
    }

    @Override
    public StringProvider get() {
      // The destination picker bypasses this adapter and calls stringProvider() on the
      // dependencies object itself.
      return Preconditions.checkNotNull(searchFormFeatureDependencies.stringProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_calbelor_ui_screen_searchform_nested_SearchFormFeatureDependencies_appRouter implements Provider<AppRouter> {
    public final SearchFormFeatureDependencies searchFormFeatureDependencies;

    public com_calbelor_ui_screen_searchform_nested_SearchFormFeatureDependencies_appRouter(SearchFormFeatureDependencies searchFormFeatureDependencies) {
      this.searchFormFeatureDependencies = searchFormFeatureDependencies;
    }

    @Override
    public AppRouter get() {
      // Like the external navigator, this value is consumed once, by the memoized router.
      return Preconditions.checkNotNull(searchFormFeatureDependencies.appRouter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_calbelor_ui_screen_searchform_nested_SearchFormFeatureDependencies_mrButler implements Provider<MrButler> {
    public final SearchFormFeatureDependencies searchFormFeatureDependencies;

    public com_calbelor_ui_screen_searchform_nested_SearchFormFeatureDependencies_mrButler(SearchFormFeatureDependencies searchFormFeatureDependencies) {
      this.searchFormFeatureDependencies = searchFormFeatureDependencies;
    }

    @Override
    public MrButler get() {
      // Feeds only the main presenter, so it is read once, when that presenter is first created.
      return Preconditions.checkNotNull(searchFormFeatureDependencies.mrButler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_calbelor_ui_screen_searchform_nested_SearchFormFeatureDependencies_lastKnownLocationProvider implements Provider<LastKnownLocationProvider> {
    public final SearchFormFeatureDependencies searchFormFeatureDependencies;

    public com_calbelor_ui_screen_searchform_nested_SearchFormFeatureDependencies_lastKnownLocationProvider(SearchFormFeatureDependencies searchFormFeatureDependencies) {
      this.searchFormFeatureDependencies = searchFormFeatureDependencies;
    }

    @Override
    public LastKnownLocationProvider get() {
      // Read once, by the main presenter factory, on first presenter() call.
      return Preconditions.checkNotNull(searchFormFeatureDependencies.lastKnownLocationProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_calbelor_ui_screen_searchform_nested_SearchFormFeatureDependencies_destinationHistoryStorage implements Provider<DestinationHistoryStorage> {
    public final SearchFormFeatureDependencies searchFormFeatureDependencies;

    public com_calbelor_ui_screen_searchform_nested_SearchFormFeatureDependencies_destinationHistoryStorage(SearchFormFeatureDependencies searchFormFeatureDependencies) {
      this.searchFormFeatureDependencies = searchFormFeatureDependencies;
    }

    @Override
    public DestinationHistoryStorage get() {
      // The main presenter gets storage through this adapter, while the destination picker calls
      // destinationHistoryStorage() directly, so the two may hold different objects if the
      // dependency returns a new one per call.
      return Preconditions.checkNotNull(searchFormFeatureDependencies.destinationHistoryStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_calbelor_ui_screen_searchform_nested_SearchFormFeatureDependencies_searchFormSource implements Provider<SearchFormSource> {
    public final SearchFormFeatureDependencies searchFormFeatureDependencies;

    public com_calbelor_ui_screen_searchform_nested_SearchFormFeatureDependencies_searchFormSource(SearchFormFeatureDependencies searchFormFeatureDependencies) {
      this.searchFormFeatureDependencies = searchFormFeatureDependencies;
    }

    @Override
    public SearchFormSource get() {
      // Consumed only by the interactor factory, so it is read once per component.
      return Preconditions.checkNotNull(searchFormFeatureDependencies.searchFormSource(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_calbelor_ui_screen_searchform_nested_SearchFormFeatureDependencies_initialSearchParams implements Provider<SearchParams> {
    public final SearchFormFeatureDependencies searchFormFeatureDependencies;

    public com_calbelor_ui_screen_searchform_nested_SearchFormFeatureDependencies_initialSearchParams(SearchFormFeatureDependencies searchFormFeatureDependencies) {
      this.searchFormFeatureDependencies = searchFormFeatureDependencies;
    }

    @Override
    @Nullable
    public SearchParams get() {
      return searchFormFeatureDependencies.initialSearchParams();
    }
  }

  public static class com_calbelor_ui_screen_searchform_nested_SearchFormFeatureDependencies_searchRepository implements Provider<SearchRepository> {
    public final SearchFormFeatureDependencies searchFormFeatureDependencies;

    public com_calbelor_ui_screen_searchform_nested_SearchFormFeatureDependencies_searchRepository(SearchFormFeatureDependencies searchFormFeatureDependencies) {
      this.searchFormFeatureDependencies = searchFormFeatureDependencies;
    }

    @Override
    public SearchRepository get() {
      // Used by both the interactor and the presenter factories, so it is read up to twice, once
      // for each when first created.
      return Preconditions.checkNotNull(searchFormFeatureDependencies.searchRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_calbelor_ui_screen_searchform_nested_SearchFormFeatureDependencies_profilePrefrences implements Provider<ProfilePreferences> {
    public final SearchFormFeatureDependencies searchFormFeatureDependencies;

    public com_calbelor_ui_screen_searchform_nested_SearchFormFeatureDependencies_profilePrefrences(SearchFormFeatureDependencies searchFormFeatureDependencies) {
      this.searchFormFeatureDependencies = searchFormFeatureDependencies;
    }

    @Override
    public ProfilePreferences get() {
      // Also read by both the interactor and presenter factories. Because this adapter does not
      // cache, each factory triggers its own call to the dependency.
      return Preconditions.checkNotNull(searchFormFeatureDependencies.profilePrefrences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_calbelor_ui_screen_searchform_nested_SearchFormFeatureDependencies_searchPreferences implements Provider<SearchPreferences> {
    public final SearchFormFeatureDependencies searchFormFeatureDependencies;

    public com_calbelor_ui_screen_searchform_nested_SearchFormFeatureDependencies_searchPreferences(SearchFormFeatureDependencies searchFormFeatureDependencies) {
      this.searchFormFeatureDependencies = searchFormFeatureDependencies;
    }

    @Override
    public SearchPreferences get() {
      // Like profile preferences, this value feeds both the interactor and the presenter, each via
      // its own get().
      return Preconditions.checkNotNull(searchFormFeatureDependencies.searchPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_calbelor_ui_screen_searchform_nested_SearchFormFeatureDependencies_buildInfo implements Provider<BuildInfo> {
    public final SearchFormFeatureDependencies searchFormFeatureDependencies;

    public com_calbelor_ui_screen_searchform_nested_SearchFormFeatureDependencies_buildInfo(SearchFormFeatureDependencies searchFormFeatureDependencies) {
      this.searchFormFeatureDependencies = searchFormFeatureDependencies;
    }

    @Override
    public BuildInfo get() {
      // Used by the main presenter. The destination picker calls buildInfo() on the dependencies
      // object directly and does not go through this adapter.
      return Preconditions.checkNotNull(searchFormFeatureDependencies.buildInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
