/*
 * Wires the filters feature's object graph. A builder collects the application, profile, developer
 * and SDK APIs plus an optional CoreFiltersModule, and build() hands them to a private constructor
 * that fills every provider field once in initialize. Values from the external APIs come through
 * small adapter providers that call the API on every request. FiltersPreferences and
 * FiltersRepository are wrapped in DoubleCheck, so each is created once per component and then
 * shared, and the repository gets the same preferences instance that filtersPreferences() returns.
 */
package com.calbelor.core.filters.di;

import android.app.Application;
import com.calbelor.app.ApplicationApi;
import com.calbelor.core.developer.CoreDeveloperApi;
import com.calbelor.core.developer.preferences.DeveloperPreferences;
import com.calbelor.core.filters.FiltersPreferences;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.profile.CoreProfileApi;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository;
import com.calbelor.sdk.CalbelorSdkApi;
import com.calbelor.sdk.SearchRepository;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerCoreFiltersComponent implements CoreFiltersComponent {
  /**
   * These fields are assigned only in initialize, which the constructor calls, and all of them are
   * non-null once the constructor returns.
   */
  private Provider<SearchRepository> searchRepositoryProvider;

  private Provider<Application> applicationProvider;

  private Provider<FiltersPreferences> provideFiltersPreferencesProvider;

  private Provider<ProfilePreferences> profilePreferencesProvider;

  private Provider<DeveloperPreferences> developerPreferencesProvider;

  private Provider<HlRemoteConfigRepository> remoteConfigRepositoryProvider;

  private Provider<FiltersRepository> provideFiltersRepositoryProvider;

  /**
   * Private, so the only way in is Builder.build(), which has already checked that the required
   * APIs are present.
   */
  private DaggerCoreFiltersComponent(CoreFiltersModule coreFiltersModuleParam,
      ApplicationApi applicationApiParam, CoreProfileApi coreProfileApiParam,
      CoreDeveloperApi coreDeveloperApiParam, CalbelorSdkApi calbelorSdkApiParam) {
    initialize(coreFiltersModuleParam, applicationApiParam, coreProfileApiParam, coreDeveloperApiParam, calbelorSdkApiParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final CoreFiltersModule coreFiltersModuleParam,
      final ApplicationApi applicationApiParam, final CoreProfileApi coreProfileApiParam,
      final CoreDeveloperApi coreDeveloperApiParam, final CalbelorSdkApi calbelorSdkApiParam) {
    // Order matters: create() stores the provider reference it is given, so each field must be
    // assigned before a later line passes it on. Moving the FiltersRepository line above the
    // preferences line would hand the factory a null provider.
    this.searchRepositoryProvider = new com_calbelor_sdk_CalbelorSdkApi_searchRepository(calbelorSdkApiParam);
    this.applicationProvider = new com_calbelor_app_ApplicationApi_application(applicationApiParam);
    // DoubleCheck makes this lazy and memoized: the first get() builds the preferences from the
    // Application, and later calls return that same object.
    this.provideFiltersPreferencesProvider = DoubleCheck.provider(CoreFiltersModule_ProvideFiltersPreferencesFactory.create(coreFiltersModuleParam, applicationProvider));
    this.profilePreferencesProvider = new com_calbelor_core_profile_CoreProfileApi_profilePreferences(coreProfileApiParam);
    this.developerPreferencesProvider = new com_calbelor_core_developer_CoreDeveloperApi_developerPreferences(coreDeveloperApiParam);
    this.remoteConfigRepositoryProvider = new com_calbelor_app_ApplicationApi_remoteConfigRepository(applicationApiParam);
    // Also memoized, so the five dependencies are resolved only on the first filtersRepository()
    // call. Later calls reuse that repository even if the external APIs would now return different
    // objects.
    this.provideFiltersRepositoryProvider = DoubleCheck.provider(CoreFiltersModule_ProvideFiltersRepositoryFactory.create(coreFiltersModuleParam, searchRepositoryProvider, provideFiltersPreferencesProvider, profilePreferencesProvider, developerPreferencesProvider, remoteConfigRepositoryProvider));
  }

  @Override
  public FiltersRepository filtersRepository() {
    // Returns this component's single repository instance; a second DaggerCoreFiltersComponent
    // would build its own.
    return provideFiltersRepositoryProvider.get();
  }

  @Override
  public FiltersPreferences filtersPreferences() {
    return provideFiltersPreferencesProvider.get();
  }

  /**
   * Each setter rejects null at once with a NullPointerException, and calling a setter twice keeps
   * the last value.
   */
  public static final class Builder {
    private CoreFiltersModule coreFiltersModule;

    private ApplicationApi applicationApi;

    private CoreProfileApi coreProfileApi;

    private CoreDeveloperApi coreDeveloperApi;

    private CalbelorSdkApi calbelorSdkApi;

    private Builder() {
    }

    public Builder coreFiltersModule(CoreFiltersModule coreFiltersModule) {
      this.coreFiltersModule = Preconditions.checkNotNull(coreFiltersModule);
      return this;
    }

    public Builder applicationApi(ApplicationApi applicationApi) {
      this.applicationApi = Preconditions.checkNotNull(applicationApi);
      return this;
    }

    public Builder coreProfileApi(CoreProfileApi coreProfileApi) {
      this.coreProfileApi = Preconditions.checkNotNull(coreProfileApi);
      return this;
    }

    public Builder coreDeveloperApi(CoreDeveloperApi coreDeveloperApi) {
      this.coreDeveloperApi = Preconditions.checkNotNull(coreDeveloperApi);
      return this;
    }

    public Builder calbelorSdkApi(CalbelorSdkApi calbelorSdkApi) {
      this.calbelorSdkApi = Preconditions.checkNotNull(calbelorSdkApi);
      return this;
    }

    /**
     * The module has a no-argument default and is created here when it was not set. The four APIs
     * are required: checkBuilderRequirement throws IllegalStateException naming the missing class.
     */
    public CoreFiltersComponent build() {
      if (coreFiltersModule == null) {
        this.coreFiltersModule = new CoreFiltersModule();
      }
      Preconditions.checkBuilderRequirement(applicationApi, ApplicationApi.class);
      Preconditions.checkBuilderRequirement(coreProfileApi, CoreProfileApi.class);
      Preconditions.checkBuilderRequirement(coreDeveloperApi, CoreDeveloperApi.class);
      Preconditions.checkBuilderRequirement(calbelorSdkApi, CalbelorSdkApi.class);
      return new DaggerCoreFiltersComponent(coreFiltersModule, applicationApi, coreProfileApi, coreDeveloperApi, calbelorSdkApi);
    }
  }

  /**
   * Adapters like this one expose a method of an external API as a Provider. They keep no cache,
   * so every get() calls the API again and throws NullPointerException if it returns null.
   */
  private static class com_calbelor_sdk_CalbelorSdkApi_searchRepository implements Provider<SearchRepository> {
    private final CalbelorSdkApi calbelorSdkApi;

    com_calbelor_sdk_CalbelorSdkApi_searchRepository(CalbelorSdkApi calbelorSdkApi) {
      this.calbelorSdkApi = calbelorSdkApi;
    }

    @Override
    public SearchRepository get() {
      return Preconditions.checkNotNull(calbelorSdkApi.searchRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_calbelor_app_ApplicationApi_application implements Provider<Application> {
    private final ApplicationApi applicationApi;

    com_calbelor_app_ApplicationApi_application(ApplicationApi applicationApi) {
      this.applicationApi = applicationApi;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(applicationApi.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_calbelor_core_profile_CoreProfileApi_profilePreferences implements Provider<ProfilePreferences> {
    private final CoreProfileApi coreProfileApi;

    com_calbelor_core_profile_CoreProfileApi_profilePreferences(CoreProfileApi coreProfileApi) {
      this.coreProfileApi = coreProfileApi;
    }

    @Override
    public ProfilePreferences get() {
      return Preconditions.checkNotNull(coreProfileApi.profilePreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_calbelor_core_developer_CoreDeveloperApi_developerPreferences implements Provider<DeveloperPreferences> {
    private final CoreDeveloperApi coreDeveloperApi;

    com_calbelor_core_developer_CoreDeveloperApi_developerPreferences(
        CoreDeveloperApi coreDeveloperApi) {
      this.coreDeveloperApi = coreDeveloperApi;
    }

    @Override
    public DeveloperPreferences get() {
      return Preconditions.checkNotNull(coreDeveloperApi.developerPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads the remote config repository from ApplicationApi, the same API that supplies the
   * Application, through a separate adapter so each type has its own Provider.
   */
  private static class com_calbelor_app_ApplicationApi_remoteConfigRepository implements Provider<HlRemoteConfigRepository> {
    private final ApplicationApi applicationApi;

    com_calbelor_app_ApplicationApi_remoteConfigRepository(ApplicationApi applicationApi) {
      this.applicationApi = applicationApi;
    }

    @Override
    public HlRemoteConfigRepository get() {
      return Preconditions.checkNotNull(applicationApi.remoteConfigRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
