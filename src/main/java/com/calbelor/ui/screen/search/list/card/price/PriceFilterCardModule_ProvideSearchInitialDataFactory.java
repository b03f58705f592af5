/*
 * Supplies SearchInitialData to the price filter card. Each get() takes a SearchRepository from
 * its provider and passes it to the module's provideSearchInitialData. create() does the same as
 * the constructor, and the static helper makes the module call with a null check.
 */
package com.calbelor.ui.screen.search.list.card.price;

import com.calbelor.sdk.SearchRepository;
import com.calbelor.sdk.model.SearchInitialData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PriceFilterCardModule_ProvideSearchInitialDataFactory implements Factory<SearchInitialData> {
  public final PriceFilterCardModule module;

  public final Provider<SearchRepository> searchRepositoryProvider;

  public PriceFilterCardModule_ProvideSearchInitialDataFactory(PriceFilterCardModule module,
      Provider<SearchRepository> searchRepositoryProvider) {
    this.module = module;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public SearchInitialData get() {
    return provideSearchInitialData(module, searchRepositoryProvider.get());
  }

  public static PriceFilterCardModule_ProvideSearchInitialDataFactory create(
      PriceFilterCardModule module, Provider<SearchRepository> searchRepositoryProvider) {
    return new PriceFilterCardModule_ProvideSearchInitialDataFactory(module, searchRepositoryProvider);
  }

  public static SearchInitialData provideSearchInitialData(PriceFilterCardModule instance,
      SearchRepository searchRepository) {
    // If the module returns null SearchInitialData, this throws NullPointerException with the
    // given message instead of handing null on.
    return Preconditions.checkNotNull(instance.provideSearchInitialData(searchRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
