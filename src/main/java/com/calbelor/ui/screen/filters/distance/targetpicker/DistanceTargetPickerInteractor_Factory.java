/*
 * Builds a DistanceTargetPickerInteractor from five providers in its constructor's order: open
 * source, search repository, filters, sort and strings. get takes a value from each provider on
 * every call. The interactor's FeatureScope is kept by the component that wraps this factory, so
 * one component hands out one interactor. create wraps the providers, and newInstance calls the
 * constructor with ready values.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker;

import com.calbelor.core.filters.Filters;
import com.calbelor.core.filters.Sort;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps providers, not values, so dependencies are resolved only when get runs.
 */
public final class DistanceTargetPickerInteractor_Factory implements Factory<DistanceTargetPickerInteractor> {
  public final Provider<DistanceTargetPickerOpenSource> openSourceProvider;

  public final Provider<SearchRepository> searchRepositoryProvider;

  public final Provider<Filters> filtersProvider;

  public final Provider<Sort> sortProvider;

  public final Provider<StringProvider> stringProviderProvider;

  public DistanceTargetPickerInteractor_Factory(
      Provider<DistanceTargetPickerOpenSource> openSourceProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<Filters> filtersProvider,
      Provider<Sort> sortProvider,
      Provider<StringProvider> stringProviderProvider) {
    this.openSourceProvider = openSourceProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.filtersProvider = filtersProvider;
    this.sortProvider = sortProvider;
    this.stringProviderProvider = stringProviderProvider;
  }

  @Override
  public DistanceTargetPickerInteractor get() {
    // Each provider may do its own work here, such as the checkNotNull in
    // DistanceTargetPickerModule for Filters and Sort.
    return new DistanceTargetPickerInteractor(openSourceProvider.get(), searchRepositoryProvider.get(), filtersProvider.get(), sortProvider.get(), stringProviderProvider.get());
  }

  public static DistanceTargetPickerInteractor_Factory create(
      Provider<DistanceTargetPickerOpenSource> openSourceProvider,
      Provider<SearchRepository> searchRepositoryProvider,
      Provider<Filters> filtersProvider,
      Provider<Sort> sortProvider,
      Provider<StringProvider> stringProviderProvider) {
    return new DistanceTargetPickerInteractor_Factory(openSourceProvider, searchRepositoryProvider, filtersProvider, sortProvider, stringProviderProvider);
  }

  public static DistanceTargetPickerInteractor newInstance(
      DistanceTargetPickerOpenSource openSource,
      SearchRepository searchRepository,
      Filters filters,
      Sort sort,
      StringProvider stringProvider) {
    return new DistanceTargetPickerInteractor(openSource, searchRepository, filters, sort, stringProvider);
  }
}
