/*
 * Builds the distance target card's Interactor from the search repository, filters repository,
 * profile preferences, string provider and distance formatter. get resolves the five providers in
 * that order and passes them to the module's provideInteractor. The static provideInteractor makes
 * the same call with resolved values and throws a NullPointerException when the module returns
 * null. DistanceTargetCardDependenciesComponent exposes all five of these types through its
 * accessors.
 */
package com.calbelor.ui.screen.search.list.card.distancetarget;

import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.sdk.SearchRepository;
import com.calbelor.utils.DistanceFormatter;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DistanceTargetCardModule_ProvideInteractorFactory implements Factory<DistanceTargetCardContract.Interactor> {
  public final DistanceTargetCardModule module;

  /**
   * The search repository is the one input here that the distance filter card's interactor factory
   * does not take.
   */
  public final Provider<SearchRepository> searchRepositoryProvider;

  public final Provider<FiltersRepository> filtersRepositoryProvider;

  public final Provider<ProfilePreferences> profilePreferencesProvider;

  public final Provider<StringProvider> stringProvider;

  public final Provider<DistanceFormatter> distanceFormatterProvider;

  public DistanceTargetCardModule_ProvideInteractorFactory(DistanceTargetCardModule module,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<StringProvider> stringProvider,
      Provider<DistanceFormatter> distanceFormatterProvider) {
    this.module = module;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
    this.stringProvider = stringProvider;
    this.distanceFormatterProvider = distanceFormatterProvider;
  }

  @Override
  public DistanceTargetCardContract.Interactor get() {
    // Each provider is resolved on every call, left to right. If one throws, the later ones are
    // not touched and the module is never called.
    return provideInteractor(module, searchRepositoryProvider.get(), filtersRepositoryProvider.get(), profilePreferencesProvider.get(), stringProvider.get(), distanceFormatterProvider.get());
  }

  public static DistanceTargetCardModule_ProvideInteractorFactory create(
      DistanceTargetCardModule module, Provider<SearchRepository> searchRepositoryProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<ProfilePreferences> profilePreferencesProvider, Provider<StringProvider> stringProvider,
      Provider<DistanceFormatter> distanceFormatterProvider) {
    // create stores the providers as given without checking them, so a null provider fails only
    // when get calls it.
    return new DistanceTargetCardModule_ProvideInteractorFactory(module, searchRepositoryProvider, filtersRepositoryProvider, profilePreferencesProvider, stringProvider, distanceFormatterProvider);
  }

  public static DistanceTargetCardContract.Interactor provideInteractor(
      DistanceTargetCardModule instance, SearchRepository searchRepository,
      FiltersRepository filtersRepository, ProfilePreferences profilePreferences,
      StringProvider stringProvider, DistanceFormatter distanceFormatter) {
    // The argument order here (search, filters, preferences, strings, formatter) must match the
    // module method's signature, not the order used by the distance filter card's factory.
    return Preconditions.checkNotNull(instance.provideInteractor(searchRepository, filtersRepository, profilePreferences, stringProvider, distanceFormatter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
