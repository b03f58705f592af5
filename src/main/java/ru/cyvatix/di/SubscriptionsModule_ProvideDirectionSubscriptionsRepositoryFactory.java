/*
 * Builds a DirectionSubscriptionsRepository for Dagger from nine collaborators. One of them is a
 * CommonSubscriptionsRepository, so each get also resolves that repository through its provider.
 * The constructor and create only store the module and providers. get pulls each value in
 * parameter order and hands them to the static provideDirectionSubscriptionsRepository, which
 * delegates to SubscriptionsModule and refuses a null result.
 */
package ru.cyvatix.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.BusProvider;
import ru.cyvatix.api.subscriptions.SubscriptionsService;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.subscriptions.CommonSubscriptionsRepository;
import ru.cyvatix.repositories.subscriptions.DirectionSubscriptionsRepository;
import ru.cyvatix.repositories.subscriptions.SubscriptionTasksRepository;
import ru.cyvatix.repositories.subscriptions.SubscriptionsStatistics;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.subscriptions_v3.SubscriptionsDBHandler;

public final class SubscriptionsModule_ProvideDirectionSubscriptionsRepositoryFactory implements Factory<DirectionSubscriptionsRepository> {
  public final SubscriptionsModule module;

  public final Provider<SearchDataRepository> searchDataRepositoryProvider;

  public final Provider<SubscriptionsService> subscriptionsServiceProvider;

  public final Provider<DeviceDataProvider> deviceDataProvider;

  public final Provider<SubscriptionTasksRepository> subscriptionTasksRepositoryProvider;

  public final Provider<SubscriptionsStatistics> subscriptionsStatisticsProvider;

  /**
   * Resolved on each get like the others; whether that yields a shared or a new
   * CommonSubscriptionsRepository depends on the provider passed in, not on this class.
   */
  public final Provider<CommonSubscriptionsRepository> commonSubscriptionsRepositoryProvider;

  /**
   * Named databaseProvider but typed as a SubscriptionsDBHandler provider; the static method
   * receives its value as the database parameter.
   */
  public final Provider<SubscriptionsDBHandler> databaseProvider;

  public final Provider<Application> appProvider;

  /**
   * Typed Provider<BusProvider>; its value reaches the module unchanged as the eventBus argument.
   */
  public final Provider<BusProvider> eventBusProvider;

  /**
   * Only stores references. Each parameter type is distinct, so reordering arguments here or in
   * create would fail to compile rather than miswire.
   */
  public SubscriptionsModule_ProvideDirectionSubscriptionsRepositoryFactory(
      SubscriptionsModule module,
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<SubscriptionsService> subscriptionsServiceProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<SubscriptionTasksRepository> subscriptionTasksRepositoryProvider,
      Provider<SubscriptionsStatistics> subscriptionsStatisticsProvider,
      Provider<CommonSubscriptionsRepository> commonSubscriptionsRepositoryProvider,
      Provider<SubscriptionsDBHandler> databaseProvider, Provider<Application> appProvider,
      Provider<BusProvider> eventBusProvider) {
    this.module = module;
    this.searchDataRepositoryProvider = searchDataRepositoryProvider;
    this.subscriptionsServiceProvider = subscriptionsServiceProvider;
    this.deviceDataProvider = deviceDataProvider;
    this.subscriptionTasksRepositoryProvider = subscriptionTasksRepositoryProvider;
    this.subscriptionsStatisticsProvider = subscriptionsStatisticsProvider;
    this.commonSubscriptionsRepositoryProvider = commonSubscriptionsRepositoryProvider;
    this.databaseProvider = databaseProvider;
    this.appProvider = appProvider;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public DirectionSubscriptionsRepository get() {
    // Arguments are evaluated left to right, so searchDataRepositoryProvider is asked first and
    // eventBusProvider last; an exception from any provider stops the call before the module runs.
    return provideDirectionSubscriptionsRepository(module, searchDataRepositoryProvider.get(), subscriptionsServiceProvider.get(), deviceDataProvider.get(), subscriptionTasksRepositoryProvider.get(), subscriptionsStatisticsProvider.get(), commonSubscriptionsRepositoryProvider.get(), databaseProvider.get(), appProvider.get(), eventBusProvider.get());
  }

  /**
   * Returns a new factory on every call; no provider is touched until get.
   */
  public static SubscriptionsModule_ProvideDirectionSubscriptionsRepositoryFactory create(
      SubscriptionsModule module, Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<SubscriptionsService> subscriptionsServiceProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<SubscriptionTasksRepository> subscriptionTasksRepositoryProvider,
      Provider<SubscriptionsStatistics> subscriptionsStatisticsProvider,
      Provider<CommonSubscriptionsRepository> commonSubscriptionsRepositoryProvider,
      Provider<SubscriptionsDBHandler> databaseProvider, Provider<Application> appProvider,
      Provider<BusProvider> eventBusProvider) {
    return new SubscriptionsModule_ProvideDirectionSubscriptionsRepositoryFactory(module, searchDataRepositoryProvider, subscriptionsServiceProvider, deviceDataProvider, subscriptionTasksRepositoryProvider, subscriptionsStatisticsProvider, commonSubscriptionsRepositoryProvider, databaseProvider, appProvider, eventBusProvider);
  }

  /**
   * Usable without providers when all nine values are already resolved. The instance parameter is
   * dereferenced directly, so it must be non-null.
   */
  public static DirectionSubscriptionsRepository provideDirectionSubscriptionsRepository(
      SubscriptionsModule instance, SearchDataRepository searchDataRepository,
      SubscriptionsService subscriptionsService, DeviceDataProvider deviceDataProvider,
      SubscriptionTasksRepository subscriptionTasksRepository,
      SubscriptionsStatistics subscriptionsStatistics,
      CommonSubscriptionsRepository commonSubscriptionsRepository,
      SubscriptionsDBHandler database, Application app, BusProvider eventBus) {
    // Only the module's result is checked; a null there throws NullPointerException with the fixed
    // message, while null arguments reach the module unchanged.
    return Preconditions.checkNotNull(instance.provideDirectionSubscriptionsRepository(searchDataRepository, subscriptionsService, deviceDataProvider, subscriptionTasksRepository, subscriptionsStatistics, commonSubscriptionsRepository, database, app, eventBus), "Cannot return null from a non-@Nullable @Provides method");
  }
}
