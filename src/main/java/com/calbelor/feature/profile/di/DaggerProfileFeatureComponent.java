/*
 * Builds the profile feature's presenters from one ProfileFeatureDependencies object, which must
 * be supplied through the Builder. The constructor stores that object and runs initialize.
 * initialize wraps each needed dependency method in a small Provider adapter and passes them to a
 * ProfilePresenter factory whose result is cached for the life of the component. The about-us,
 * account-info and currency child components are inner classes, created anew on every accessor
 * call. They read the outer instance's dependencies field or provider fields, so they rely on
 * initialize having finished. The adapters call the dependency object again on every get(), so
 * caching comes only from the DoubleCheck wrappers.
 */
package com.calbelor.feature.profile.di;

import com.calbelor.analytics.prefererences.AnalyticsPreferences;
import com.calbelor.core.auth.feature.AuthFeatureAvailability;
import com.calbelor.core.auth.processor.AuthProcessor;
import com.calbelor.core.developer.feature.DeveloperFeatureAvailability;
import com.calbelor.core.email.composer.FeedbackEmailComposer;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.core.rateus.tracker.RateUsConditionsTracker;
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository;
import com.calbelor.feature.profile.aboutus.AboutUsComponent;
import com.calbelor.feature.profile.aboutus.AboutUsPresenter;
import com.calbelor.feature.profile.account.AccountInfoComponent;
import com.calbelor.feature.profile.account.AccountInfoPresenter;
import com.calbelor.feature.profile.currency.CurrencyComponent;
import com.calbelor.feature.profile.currency.CurrencyPresenter;
import com.calbelor.feature.profile.currency.CurrencyPresenter_Factory;
import com.calbelor.feature.profile.di.dependencies.ProfileFeatureExternalNavigator;
import com.calbelor.feature.profile.main.ProfilePresenter;
import com.calbelor.feature.profile.main.ProfilePresenter_Factory;
import com.calbelor.sdk.CurrencyRepository;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.navigation.AppRouter;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * One instance is one profile-feature graph: the cached ProfilePresenter and the component itself
 * are shared by everything obtained from it.
 */
public final class DaggerProfileFeatureComponent implements ProfileFeatureComponent {
  /**
   * All provider fields are public and non-final but are assigned only inside initialize;
   * reassigning one afterwards would not reach the presenter factory, which already captured the
   * earlier provider objects.
   */
  public Provider<AppRouter> appRouterProvider;

  public Provider<String> appVersionProvider;

  public Provider<Integer> appVersionCodeProvider;

  /**
   * Lets ProfilePresenter receive the component itself, so it can reach other members of the same
   * graph through the ProfileFeatureComponent interface.
   */
  public Provider<ProfileFeatureComponent> profileFeatureComponentProvider;

  public Provider<AnalyticsPreferences> analyticsPreferencesProvider;

  public Provider<AuthFeatureAvailability> authAvailabilityProvider;

  public Provider<AuthProcessor> authProcessorProvider;

  public Provider<BuildInfo> buildInfoProvider;

  public Provider<DeveloperFeatureAvailability> developerFeatureAvailabilityProvider;

  public Provider<FeedbackEmailComposer> feedbackEmailComposerProvider;

  public Provider<ProfileFeatureExternalNavigator> externalNavigatorProvider;

  public Provider<ProfilePreferences> profilePreferencesProvider;

  public Provider<RateUsConditionsTracker> rateUsConditionsTrackerProvider;

  public Provider<HlRemoteConfigRepository> remoteConfigRepositoryProvider;

  public Provider<SearchRepository> searchRepositoryProvider;

  public Provider<RxSchedulers> rxSchedulersProvider;

  public Provider<StringProvider> stringProvider;

  /**
   * Set to a DoubleCheck-wrapped factory, so the first get() builds the presenter and later calls
   * return that same object, even under concurrent access.
   */
  public Provider<ProfilePresenter> profilePresenterProvider;

  /**
   * Used only by CurrencyComponentImpl; it is kept on the outer component so every currency child
   * component shares the same adapter.
   */
  public Provider<CurrencyRepository> currencyRepositoryProvider;

  /**
   * Read directly by AboutUsComponentImpl and AccountInfoComponentImpl, which call dependency
   * methods such as accountApi and application that have no provider field here.
   */
  public final ProfileFeatureDependencies profileFeatureDependencies;

  /**
   * Private so that instances come only from Builder.build, which has already checked that the
   * dependencies are non-null. The field is assigned before initialize runs.
   */
  private DaggerProfileFeatureComponent(ProfileFeatureDependencies profileFeatureDependenciesParam) {
    this.profileFeatureDependencies = profileFeatureDependenciesParam;
    initialize(profileFeatureDependenciesParam);
  }

  /**
   * Entry point: call profileFeatureDependencies(...) and then build(); build() fails if the
   * dependencies were never set.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters. Every provider passed to ProfilePresenter_Factory.create must
   * already hold its adapter, because the factory receives the field values at this point; a
   * provider assigned later would be captured as null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ProfileFeatureDependencies profileFeatureDependenciesParam) {
    // Each adapter only keeps the dependencies reference; no dependency method is called until
    // something calls get().
    this.appVersionProvider = new com_calbelor_feature_profile_di_ProfileFeatureDependencies_appVersion(profileFeatureDependenciesParam);
    this.appVersionCodeProvider = new com_calbelor_feature_profile_di_ProfileFeatureDependencies_appVersionCode(profileFeatureDependenciesParam);
    // Hands out this very component. Passing this during construction is acceptable because the
    // provider is not read until get() is called.
    this.profileFeatureComponentProvider = InstanceFactory.create(this);
    this.analyticsPreferencesProvider = new com_calbelor_feature_profile_di_ProfileFeatureDependencies_analyticsPreferences(profileFeatureDependenciesParam);
    this.authAvailabilityProvider = new com_calbelor_feature_profile_di_ProfileFeatureDependencies_authAvailability(profileFeatureDependenciesParam);
    this.authProcessorProvider = new com_calbelor_feature_profile_di_ProfileFeatureDependencies_authProcessor(profileFeatureDependenciesParam);
    this.buildInfoProvider = new com_calbelor_feature_profile_di_ProfileFeatureDependencies_buildInfo(profileFeatureDependenciesParam);
    this.developerFeatureAvailabilityProvider = new com_calbelor_feature_profile_di_ProfileFeatureDependencies_developerFeatureAvailability(profileFeatureDependenciesParam);
    this.feedbackEmailComposerProvider = new com_calbelor_feature_profile_di_ProfileFeatureDependencies_feedbackEmailComposer(profileFeatureDependenciesParam);
    this.externalNavigatorProvider = new com_calbelor_feature_profile_di_ProfileFeatureDependencies_externalNavigator(profileFeatureDependenciesParam);
    this.profilePreferencesProvider = new com_calbelor_feature_profile_di_ProfileFeatureDependencies_profilePreferences(profileFeatureDependenciesParam);
    this.rateUsConditionsTrackerProvider = new com_calbelor_feature_profile_di_ProfileFeatureDependencies_rateUsConditionsTracker(profileFeatureDependenciesParam);
    this.remoteConfigRepositoryProvider = new com_calbelor_feature_profile_di_ProfileFeatureDependencies_remoteConfigRepository(profileFeatureDependenciesParam);
    this.appRouterProvider = new com_calbelor_feature_profile_di_ProfileFeatureDependencies_appRouter(profileFeatureDependenciesParam);
    this.searchRepositoryProvider = new com_calbelor_feature_profile_di_ProfileFeatureDependencies_searchRepository(profileFeatureDependenciesParam);
    this.rxSchedulersProvider = new com_calbelor_feature_profile_di_ProfileFeatureDependencies_rxSchedulers(profileFeatureDependenciesParam);
    this.stringProvider = new com_calbelor_feature_profile_di_ProfileFeatureDependencies_stringProvider(profileFeatureDependenciesParam);
    // The seventeen providers are passed in the order of the factory's parameters. Reordering two
    // of the same type, such as appVersionProvider and stringProvider, would not compile, but two
    // providers of the same type could be silently swapped.
    this.profilePresenterProvider = DoubleCheck.provider(ProfilePresenter_Factory.create(appVersionProvider, appVersionCodeProvider, profileFeatureComponentProvider, analyticsPreferencesProvider, authAvailabilityProvider, authProcessorProvider, buildInfoProvider, developerFeatureAvailabilityProvider, feedbackEmailComposerProvider, externalNavigatorProvider, profilePreferencesProvider, rateUsConditionsTrackerProvider, remoteConfigRepositoryProvider, appRouterProvider, searchRepositoryProvider, rxSchedulersProvider, stringProvider));
    // Assigned after the presenter factory because ProfilePresenter does not use it. Its only
    // reader is CurrencyComponentImpl, which is created after construction has completed.
    this.currencyRepositoryProvider = new com_calbelor_feature_profile_di_ProfileFeatureDependencies_currencyRepository(profileFeatureDependenciesParam);
  }

  /**
   * Returns the same ProfilePresenter on every call for this component instance. The first call
   * triggers the factory, and through it the dependency adapters.
   */
  @Override
  public ProfilePresenter profilePresenter() {
    return profilePresenterProvider.get();
  }

  /**
   * A new child object on each call; it holds no state, and its presenter method builds a new
   * AboutUsPresenter every time.
   */
  @Override
  public AboutUsComponent aboutUsComponent() {
    return new AboutUsComponentImpl();
  }

  /**
   * A new child object on each call; its presenter method builds a new AccountInfoPresenter every
   * time, using nine freshly fetched dependencies.
   */
  @Override
  public AccountInfoComponent accountInfoComponent() {
    return new AccountInfoComponentImpl();
  }

  /**
   * A new child object on each call, so each one caches its own CurrencyPresenter. Two calls give
   * two components and therefore two different presenters.
   */
  @Override
  public CurrencyComponent currencyComponent() {
    return new CurrencyComponentImpl();
  }

  /**
   * Collects the one required input before the component is built; it can be reused, and each
   * build() returns a new independent component.
   */
  public static final class Builder {
    /**
     * Stays null until the setter is called; build() checks for that case.
     */
    public ProfileFeatureDependencies profileFeatureDependencies;

    private Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException, so a missing object is caught at the call
     * site rather than later in build().
     */
    public Builder profileFeatureDependencies(
        ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = Preconditions.checkNotNull(profileFeatureDependencies);
      return this;
    }

    /**
     * Throws IllegalStateException if profileFeatureDependencies was never set. Otherwise it
     * builds a new component around the stored object.
     */
    public ProfileFeatureComponent build() {
      Preconditions.checkBuilderRequirement(profileFeatureDependencies, ProfileFeatureDependencies.class);
      return new DaggerProfileFeatureComponent(profileFeatureDependencies);
    }
  }

  /**
   * Adapter pattern shared by all the classes below: each wraps one ProfileFeatureDependencies
   * method as a Provider and forwards each get() to it with no caching.
   */
  public static class com_calbelor_feature_profile_di_ProfileFeatureDependencies_appVersion implements Provider<String> {
    public final ProfileFeatureDependencies profileFeatureDependencies;

    public com_calbelor_feature_profile_di_ProfileFeatureDependencies_appVersion(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public String get() {
      // A null return from the dependency method becomes a NullPointerException with this message,
      // at the moment get() is called rather than at build time.
      return Preconditions.checkNotNull(profileFeatureDependencies.appVersion(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Unlike the other adapters, this one forwards its Integer result without a null check.
   */
  public static class com_calbelor_feature_profile_di_ProfileFeatureDependencies_appVersionCode implements Provider<Integer> {
    public final ProfileFeatureDependencies profileFeatureDependencies;

    public com_calbelor_feature_profile_di_ProfileFeatureDependencies_appVersionCode(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public Integer get() {
      // Returns whatever appVersionCode() yields, including null; auto-unboxing that into an int
      // elsewhere would throw.
      return profileFeatureDependencies.appVersionCode();
    }
  }

  public static class com_calbelor_feature_profile_di_ProfileFeatureDependencies_analyticsPreferences implements Provider<AnalyticsPreferences> {
    public final ProfileFeatureDependencies profileFeatureDependencies;

    public com_calbelor_feature_profile_di_ProfileFeatureDependencies_analyticsPreferences(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public AnalyticsPreferences get() {
      return Preconditions.checkNotNull(profileFeatureDependencies.analyticsPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_calbelor_feature_profile_di_ProfileFeatureDependencies_authAvailability implements Provider<AuthFeatureAvailability> {
    public final ProfileFeatureDependencies profileFeatureDependencies;

    public com_calbelor_feature_profile_di_ProfileFeatureDependencies_authAvailability(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public AuthFeatureAvailability get() {
      return Preconditions.checkNotNull(profileFeatureDependencies.authAvailability(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_calbelor_feature_profile_di_ProfileFeatureDependencies_authProcessor implements Provider<AuthProcessor> {
    public final ProfileFeatureDependencies profileFeatureDependencies;

    public com_calbelor_feature_profile_di_ProfileFeatureDependencies_authProcessor(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public AuthProcessor get() {
      return Preconditions.checkNotNull(profileFeatureDependencies.authProcessor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_calbelor_feature_profile_di_ProfileFeatureDependencies_buildInfo implements Provider<BuildInfo> {
    public final ProfileFeatureDependencies profileFeatureDependencies;

    public com_calbelor_feature_profile_di_ProfileFeatureDependencies_buildInfo(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public BuildInfo get() {
      return Preconditions.checkNotNull(profileFeatureDependencies.buildInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_calbelor_feature_profile_di_ProfileFeatureDependencies_developerFeatureAvailability implements Provider<DeveloperFeatureAvailability> {
    public final ProfileFeatureDependencies profileFeatureDependencies;

    public com_calbelor_feature_profile_di_ProfileFeatureDependencies_developerFeatureAvailability(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public DeveloperFeatureAvailability get() {
      return Preconditions.checkNotNull(profileFeatureDependencies.developerFeatureAvailability(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_calbelor_feature_profile_di_ProfileFeatureDependencies_feedbackEmailComposer implements Provider<FeedbackEmailComposer> {
    public final ProfileFeatureDependencies profileFeatureDependencies;

    public com_calbelor_feature_profile_di_ProfileFeatureDependencies_feedbackEmailComposer(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public FeedbackEmailComposer get() {
      return Preconditions.checkNotNull(profileFeatureDependencies.feedbackEmailComposer(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_calbelor_feature_profile_di_ProfileFeatureDependencies_externalNavigator implements Provider<ProfileFeatureExternalNavigator> {
    public final ProfileFeatureDependencies profileFeatureDependencies;

    public com_calbelor_feature_profile_di_ProfileFeatureDependencies_externalNavigator(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public ProfileFeatureExternalNavigator get() {
      return Preconditions.checkNotNull(profileFeatureDependencies.externalNavigator(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_calbelor_feature_profile_di_ProfileFeatureDependencies_profilePreferences implements Provider<ProfilePreferences> {
    public final ProfileFeatureDependencies profileFeatureDependencies;

    public com_calbelor_feature_profile_di_ProfileFeatureDependencies_profilePreferences(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public ProfilePreferences get() {
      return Preconditions.checkNotNull(profileFeatureDependencies.profilePreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_calbelor_feature_profile_di_ProfileFeatureDependencies_rateUsConditionsTracker implements Provider<RateUsConditionsTracker> {
    public final ProfileFeatureDependencies profileFeatureDependencies;

    public com_calbelor_feature_profile_di_ProfileFeatureDependencies_rateUsConditionsTracker(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public RateUsConditionsTracker get() {
      return Preconditions.checkNotNull(profileFeatureDependencies.rateUsConditionsTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_calbelor_feature_profile_di_ProfileFeatureDependencies_remoteConfigRepository implements Provider<HlRemoteConfigRepository> {
    public final ProfileFeatureDependencies profileFeatureDependencies;

    public com_calbelor_feature_profile_di_ProfileFeatureDependencies_remoteConfigRepository(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public HlRemoteConfigRepository get() {
      return Preconditions.checkNotNull(profileFeatureDependencies.remoteConfigRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Shared by ProfilePresenter and CurrencyPresenter through appRouterProvider.
   * AboutUsComponentImpl and AccountInfoComponentImpl call appRouter() directly and bypass this
   * adapter.
   */
  public static class com_calbelor_feature_profile_di_ProfileFeatureDependencies_appRouter implements Provider<AppRouter> {
    public final ProfileFeatureDependencies profileFeatureDependencies;

    public com_calbelor_feature_profile_di_ProfileFeatureDependencies_appRouter(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public AppRouter get() {
      return Preconditions.checkNotNull(profileFeatureDependencies.appRouter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_calbelor_feature_profile_di_ProfileFeatureDependencies_searchRepository implements Provider<SearchRepository> {
    public final ProfileFeatureDependencies profileFeatureDependencies;

    public com_calbelor_feature_profile_di_ProfileFeatureDependencies_searchRepository(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public SearchRepository get() {
      return Preconditions.checkNotNull(profileFeatureDependencies.searchRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_calbelor_feature_profile_di_ProfileFeatureDependencies_rxSchedulers implements Provider<RxSchedulers> {
    public final ProfileFeatureDependencies profileFeatureDependencies;

    public com_calbelor_feature_profile_di_ProfileFeatureDependencies_rxSchedulers(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public RxSchedulers get() {
      return Preconditions.checkNotNull(profileFeatureDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_calbelor_feature_profile_di_ProfileFeatureDependencies_stringProvider implements Provider<StringProvider> {
    public final ProfileFeatureDependencies profileFeatureDependencies;

    public com_calbelor_feature_profile_di_ProfileFeatureDependencies_stringProvider(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public StringProvider get() {
      return Preconditions.checkNotNull(profileFeatureDependencies.stringProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Exists only for CurrencyPresenter, which gets it through the outer currencyRepositoryProvider
   * field.
   */
  public static class com_calbelor_feature_profile_di_ProfileFeatureDependencies_currencyRepository implements Provider<CurrencyRepository> {
    public final ProfileFeatureDependencies profileFeatureDependencies;

    public com_calbelor_feature_profile_di_ProfileFeatureDependencies_currencyRepository(ProfileFeatureDependencies profileFeatureDependencies) {
      this.profileFeatureDependencies = profileFeatureDependencies;
    }

    @Override
    public CurrencyRepository get() {
      return Preconditions.checkNotNull(profileFeatureDependencies.currencyRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Inner, non-static class, so it reads the enclosing component's profileFeatureDependencies
   * field.
   */
  public final class AboutUsComponentImpl implements AboutUsComponent {
    private AboutUsComponentImpl() {
    }

    @Override
    public AboutUsPresenter presenter() {
      // Calls appRouter() on each presenter() call, so the router is whatever the dependency
      // object returns at that moment, and a null result throws NullPointerException.
      return new AboutUsPresenter(Preconditions.checkNotNull(profileFeatureDependencies.appRouter(), "Cannot return null from a non-@Nullable component method"));
    }
  }

  /**
   * Inner, non-static class that takes every argument straight from the enclosing component's
   * profileFeatureDependencies rather than from its provider fields.
   */
  public final class AccountInfoComponentImpl implements AccountInfoComponent {
    private AccountInfoComponentImpl() {
    }

    @Override
    public AccountInfoPresenter presenter() {
      // Arguments are checked from left to right, so the first dependency method that returns null
      // throws before the later methods are called and before any presenter exists. accountApi and
      // application are fetched only here.
      return new AccountInfoPresenter(Preconditions.checkNotNull(profileFeatureDependencies.accountApi(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(profileFeatureDependencies.authProcessor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(profileFeatureDependencies.application(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(profileFeatureDependencies.appRouter(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(profileFeatureDependencies.externalNavigator(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(profileFeatureDependencies.feedbackEmailComposer(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(profileFeatureDependencies.profilePreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(profileFeatureDependencies.rxSchedulers(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(profileFeatureDependencies.stringProvider(), "Cannot return null from a non-@Nullable component method"));
    }
  }

  /**
   * Owns one memoized CurrencyPresenter, scoped to this child instance rather than to the outer
   * component.
   */
  public final class CurrencyComponentImpl implements CurrencyComponent {
    /**
     * Assigned once in the constructor through initialize; it wraps the outer component's shared
     * adapters.
     */
    public Provider<CurrencyPresenter> currencyPresenterProvider;

    /**
     * Runs while the outer component is already fully initialized, so the four outer provider
     * fields it reads are non-null.
     */
    private CurrencyComponentImpl() {
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // The DoubleCheck wrapper is created per child instance, so caching lasts only as long as
      // this CurrencyComponentImpl does. The provider order must match CurrencyPresenter_Factory's
      // parameters.
      this.currencyPresenterProvider = DoubleCheck.provider(CurrencyPresenter_Factory.create(appRouterProvider, currencyRepositoryProvider, profilePreferencesProvider, rxSchedulersProvider));
    }

    /**
     * The first call creates the presenter, and later calls on this same child return that cached
     * object.
     */
    @Override
    public CurrencyPresenter presenter() {
      return currencyPresenterProvider.get();
    }
  }
}
