/*
 * Builds the distance filter card's Interactor from four dependencies: the filters repository, the
 * distance formatter, the profile preferences and the string provider. get resolves each from its
 * provider and passes them to the module's provideInteractor. The static provideInteractor does
 * the same with resolved values and throws a NullPointerException if the module returns null. The
 * stored providers are not invoked before get, so building this factory constructs none of the
 * dependencies.
 */
package com.calbelor.ui.screen.search.list.card.distancefilter;

import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.utils.DistanceFormatter;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DistanceFilterCardModule_ProvideInteractorFactory implements Factory<DistanceFilterCardContract.Interactor> {
  public final DistanceFilterCardModule module;

  public final Provider<FiltersRepository> filtersRepositoryProvider;

  public final Provider<DistanceFormatter> distanceFormatterProvider;

  public final Provider<ProfilePreferences> profilePreferencesProvider;

  public final Provider<StringProvider> stringProvider;

  public DistanceFilterCardModule_ProvideInteractorFactory(DistanceFilterCardModule module,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<DistanceFormatter> distanceFormatterProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<StringProvider> stringProvider) {
    this.module = module;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
    this.distanceFormatterProvider = distanceFormatterProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public DistanceFilterCardContract.Interactor get() {
    // Providers are resolved left to right, so if an earlier one throws, the later ones are never
    // asked and no Interactor is built. Each call goes back to the module, so whether the same
    // Interactor returns is up to the module and to how this factory is scoped.
    return provideInteractor(module, filtersRepositoryProvider.get(), distanceFormatterProvider.get(), profilePreferencesProvider.get(), stringProvider.get());
  }

  public static DistanceFilterCardModule_ProvideInteractorFactory create(DistanceFilterCardModule module,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<DistanceFormatter> distanceFormatterProvider,
      Provider<ProfilePreferences> profilePreferencesProvider,
      Provider<StringProvider> stringProvider) {
    // create is an alias for the constructor and checks nothing, so a null provider only shows up
    // as a NullPointerException once get runs.
    return new DistanceFilterCardModule_ProvideInteractorFactory(module, filtersRepositoryProvider, distanceFormatterProvider, profilePreferencesProvider, stringProvider);
  }

  public static DistanceFilterCardContract.Interactor provideInteractor(
      DistanceFilterCardModule instance,
      FiltersRepository filtersRepository,
      DistanceFormatter distanceFormatter,
      ProfilePreferences profilePreferences,
      StringProvider stringProvider) {
    // The argument order (filters, formatter, preferences, strings) must match the module method's
    // signature. The distance target card factory uses a different order for its own module.
    return Preconditions.checkNotNull(instance.provideInteractor(filtersRepository, distanceFormatter, profilePreferences, stringProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
