/*
 * Dagger factory that makes FiltersInteractor instances from seven providers, one for each
 * constructor argument. get() pulls a value from every provider each time and builds a new
 * interactor, so nothing is cached here. newInstance is the static path for callers that already
 * hold the values. Argument order in every method matches the FiltersInteractor constructor and
 * must stay in step with it.
 */
package com.calbelor.ui.screen.filters;

import com.calbelor.core.filters.Filters;
import com.calbelor.core.filters.FiltersRepository;
import com.calbelor.core.filters.Sort;
import com.calbelor.sdk.SearchRepository;
import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.DeviceInfo;
import com.ixdelia.utils.resources.StringProvider;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FiltersInteractor_Factory implements Factory<FiltersInteractor> {
  /**
   * Providers are only stored here; none is queried until get() runs.
   */
  private final Provider<BuildInfo> buildInfoProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private final Provider<Filters> filtersProvider;

  private final Provider<FiltersRepository> filtersRepositoryProvider;

  private final Provider<SearchRepository> searchRepositoryProvider;

  private final Provider<Sort> sortProvider;

  private final Provider<StringProvider> stringProvider;

  public FiltersInteractor_Factory(Provider<BuildInfo> buildInfoProvider,
      Provider<DeviceInfo> deviceInfoProvider, Provider<Filters> filtersProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<SearchRepository> searchRepositoryProvider, Provider<Sort> sortProvider,
      Provider<StringProvider> stringProvider) {
    this.buildInfoProvider = buildInfoProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.filtersProvider = filtersProvider;
    this.filtersRepositoryProvider = filtersRepositoryProvider;
    this.searchRepositoryProvider = searchRepositoryProvider;
    this.sortProvider = sortProvider;
    this.stringProvider = stringProvider;
  }

  @Override
  public FiltersInteractor get() {
    // Queries each provider once per call, in constructor order; a provider that throws stops
    // construction.
    return newInstance(buildInfoProvider.get(), deviceInfoProvider.get(), filtersProvider.get(), filtersRepositoryProvider.get(), searchRepositoryProvider.get(), sortProvider.get(), stringProvider.get());
  }

  /**
   * Same as calling the constructor, offered as a static entry point.
   */
  public static FiltersInteractor_Factory create(Provider<BuildInfo> buildInfoProvider,
      Provider<DeviceInfo> deviceInfoProvider, Provider<Filters> filtersProvider,
      Provider<FiltersRepository> filtersRepositoryProvider,
      Provider<SearchRepository> searchRepositoryProvider, Provider<Sort> sortProvider,
      Provider<StringProvider> stringProvider) {
    return new FiltersInteractor_Factory(buildInfoProvider, deviceInfoProvider, filtersProvider, filtersRepositoryProvider, searchRepositoryProvider, sortProvider, stringProvider);
  }

  /**
   * Skips the providers and passes the given values straight to the constructor.
   */
  public static FiltersInteractor newInstance(BuildInfo buildInfo, DeviceInfo deviceInfo,
      Filters filters, FiltersRepository filtersRepository, SearchRepository searchRepository,
      Sort sort, StringProvider stringProvider) {
    return new FiltersInteractor(buildInfo, deviceInfo, filters, filtersRepository, searchRepository, sort, stringProvider);
  }
}
