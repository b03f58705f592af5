/*
 * Supplies SearchInitialData for the rating filter card in the same way as the price card's
 * factory. Each get() takes a SearchRepository from the provider and passes it to this module's
 * provideSearchInitialData, and create() does the same as the constructor.
 */
package com.calbelor.ui.screen.search.list.card.rating;

import com.calbelor.sdk.SearchRepository;
import com.calbelor.sdk.model.SearchInitialData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RatingFilterCardModule_ProvideSearchInitialDataFactory implements Factory<SearchInitialData> {
  /**
   * The module is stored unchecked, so a null module only fails with NullPointerException when
   * get() or the static helper calls into it.
   */
  public final RatingFilterCardModule module;

  public final Provider<SearchRepository> searchRepositoryProvider;

  public RatingFilterCardModule_ProvideSearchInitialDataFactory(RatingFilterCardModule module,
      Provider<SearchRepository> searchRepositoryProvider) {
    this.module = module;
    this.searchRepositoryProvider = searchRepositoryProvider;
  }

  @Override
  public SearchInitialData get() {
    return provideSearchInitialData(module, searchRepositoryProvider.get());
  }

  public static RatingFilterCardModule_ProvideSearchInitialDataFactory create(
      RatingFilterCardModule module, Provider<SearchRepository> searchRepositoryProvider) {
    return new RatingFilterCardModule_ProvideSearchInitialDataFactory(module, searchRepositoryProvider);
  }

  public static SearchInitialData provideSearchInitialData(RatingFilterCardModule instance,
      SearchRepository searchRepository) {
    // If the module returns null, this throws NullPointerException with the given message.
    return Preconditions.checkNotNull(instance.provideSearchInitialData(searchRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
