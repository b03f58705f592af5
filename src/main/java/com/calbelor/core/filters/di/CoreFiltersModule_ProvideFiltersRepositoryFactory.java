/*
 * Builds a FiltersRepository by taking one value from each of five providers and passing them,
 * with the module, to CoreFiltersModule.provideFiltersRepository. The constructor only stores the
 * providers, so nothing is resolved until get() runs. Each get() call resolves all five
 * dependencies again and calls the module method again. The static provideFiltersRepository lets a
 * caller that already holds the dependencies skip the providers, and it turns a null result into a
 * NullPointerException.
 */
package com.calbelor.core.filters.di;

import com.calbelor.core.developer.preferences.DeveloperPreferences;
import com.calbelor.core.filters.FiltersPreferences;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository;
import com.calbelor.sdk.SearchRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CoreFiltersModule_ProvideFiltersRepositoryFactory implements Factory<FiltersRepository> {
  /**
   * The module instance whose provideFiltersRepository method actually builds the repository; this
   * factory only gathers its arguments.
   */
  private final CoreFiltersModule module;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<FiltersPreferences> filtersPreferencesProvider;

  private final Provider<ProfilePreferences> profilePreferencesProvider;

  private final Provider<DeveloperPreferences> developerPreferencesProvider;

  private final Provider<HlRemoteConfigRepository> remoteConfigRepositoryProvider;

  public CoreFiltersModule_ProvideFiltersRepositoryFactory(CoreFiltersModule module,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<FiltersPreferences> filtersPreferencesProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<DeveloperPreferences> developerPreferencesProvider,
      Provider<HlRemoteConfigRepository> remoteConfigRepositoryProvider) {
    this.module = module;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.filtersPreferencesProvider = filtersPreferencesProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
    this.developerPreferencesProvider = developerPreferencesProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
  }

  @Override
  public FiltersRepository get() {
    // Providers are read in the order of the module method's parameters. Any caching comes from
    // whoever wraps this factory, as DaggerCoreFiltersComponent does with DoubleCheck; on its own,
    // every call builds a new repository.
    return provideFiltersRepository(module, searchRepositoryProvider.get(), filtersPreferencesProvider.get(), profilePreferencesProvider.get(), developerPreferencesProvider.get(), remoteConfigRepositoryProvider.get());
  }

  /**
   * Same as calling the constructor and does no checks, so a null provider passed here only fails
   * on the first get().
   */
  public static CoreFiltersModule_ProvideFiltersRepositoryFactory create(CoreFiltersModule module,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<FiltersPreferences> filtersPreferencesProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<DeveloperPreferences> developerPreferencesProvider,
      Provider<HlRemoteConfigRepository> remoteConfigRepositoryProvider) {
    return new CoreFiltersModule_ProvideFiltersRepositoryFactory(module, searchRepositoryProvider, filtersPreferencesProvider, profilePreferencesProvider, developerPreferencesProvider, remoteConfigRepositoryProvider);
  }

  public static FiltersRepository provideFiltersRepository(CoreFiltersModule instance,
      SearchRepository searchRepository, FiltersPreferences filtersPreferences,
      ProfilePreferences profilePreferences, DeveloperPreferences developerPreferences,
      HlRemoteConfigRepository remoteConfigRepository) {
    // The module method is not marked @Nullable, so a null return becomes a NullPointerException
    // with this message rather than reaching callers.
    return Preconditions.checkNotNull(instance.provideFiltersRepository(searchRepository, filtersPreferences, profilePreferences, developerPreferences, remoteConfigRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
