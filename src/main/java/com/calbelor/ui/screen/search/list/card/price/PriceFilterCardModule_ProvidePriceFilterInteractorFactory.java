/*
 * Builds the price filter card's interactor for Dagger. The class holds the module and five
 * providers, and each get() pulls one value from every provider and passes them to the module's
 * providePriceFilterInteractor. The static providePriceFilterInteractor helper makes the module
 * call and the null check, so get() and any caller that already has the dependencies take the same
 * path. create() does the same as the constructor. Nothing is cached here, so whether repeated
 * get() calls return one interactor depends on the module and on the providers.
 */
package com.calbelor.ui.screen.search.list.card.price;

import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.profile.preferences.ProfilePreferences;
import com.calbelor.core.search.priceformatter.CurrencySignFormatter;
import com.calbelor.core.search.priceformatter.PriceFormatter;
import com.calbelor.sdk.SearchRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PriceFilterCardModule_ProvidePriceFilterInteractorFactory implements Factory<PriceFilterCardContract.Interactor> {
  /**
   * The module whose method builds the interactor. It is stored without a null check, so a null
   * module only fails at the first get(), with a NullPointerException.
   */
  public final PriceFilterCardModule module;

  public final Provider<SearchRepository> searchRepositoryProvider;

  public final Provider<FiltersRepository> filtersRepositoryProvider;

  public final Provider<PriceFormatter> priceFormatterProvider;

  public final Provider<CurrencySignFormatter> currencySignFormatterProvider;

  public final Provider<ProfilePreferences> profilePreferencesProvider;

  public PriceFilterCardModule_ProvidePriceFilterInteractorFactory(PriceFilterCardModule module,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<CurrencySignFormatter> currencySignFormatterProvider,
      Provider<ProfilePreferences> profilePreferencesProvider) {
    this.module = module;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
    this.priceFormatterProvider = priceFormatterProvider;
    this.currencySignFormatterProvider = currencySignFormatterProvider;
    this.profilePreferencesProvider = profilePreferencesProvider;
  }

  @Override
  public PriceFilterCardContract.Interactor get() {
    // Arguments are evaluated left to right: the search repository provider is asked first and the
    // profile preferences provider last. If one provider throws, the later ones are never asked,
    // and every provider is asked again on each call.
    return providePriceFilterInteractor(module, searchRepositoryProvider.get(), filtersRepositoryProvider.get(), priceFormatterProvider.get(), currencySignFormatterProvider.get(), profilePreferencesProvider.get());
  }

  public static PriceFilterCardModule_ProvidePriceFilterInteractorFactory create(
      PriceFilterCardModule module, Provider<SearchRepository> searchRepositoryProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<PriceFormatter> priceFormatterProvider,
      Provider<CurrencySignFormatter> currencySignFormatterProvider,
      Provider<ProfilePreferences> profilePreferencesProvider) {
    return new PriceFilterCardModule_ProvidePriceFilterInteractorFactory(module, searchRepositoryProvider, filtersRepositoryProvider, priceFormatterProvider, currencySignFormatterProvider, profilePreferencesProvider);
  }

  public static PriceFilterCardContract.Interactor providePriceFilterInteractor(
      PriceFilterCardModule instance, SearchRepository searchRepository,
      FiltersRepository filtersRepository, PriceFormatter priceFormatter,
      CurrencySignFormatter currencySignFormatter, ProfilePreferences profilePreferences) {
    // If the module returns null, this throws NullPointerException with the given message, so
    // users of the interactor never receive null.
    return Preconditions.checkNotNull(instance.providePriceFilterInteractor(searchRepository, filtersRepository, priceFormatter, currencySignFormatter, profilePreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
