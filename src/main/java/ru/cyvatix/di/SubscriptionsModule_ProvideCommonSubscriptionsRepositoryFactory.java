/*
 * Assembles a CommonSubscriptionsRepository for Dagger out of eleven collaborators, each held
 * behind its own Provider. The constructor and create only store the module and the providers, so
 * nothing is resolved until get runs. get then asks every provider once, in constructor order, and
 * feeds the values to the static provideCommonSubscriptionsRepository. That method forwards them
 * to SubscriptionsModule and rejects a null return. The static method can also be called directly
 * when the arguments are already at hand, skipping the providers.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.api.notifications.NotificationsService;
import ru.cyvatix.api.subscriptions.SubscriptionsService;
import ru.cyvatix.db.subscriptions_v5.dao.FlexibleSubscriptionsDao;
import ru.cyvatix.firebase.instanceid.FirebaseInstanceIdInterface;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.profile.ProfileStorage;
import ru.cyvatix.repositories.searching.SearchDataRepository;
import ru.cyvatix.repositories.subscriptions.CommonSubscriptionsRepository;
import ru.cyvatix.repositories.subscriptions.SubscriptionsPreferences;
import ru.cyvatix.repositories.subscriptions.SubscriptionsStatistics;
import ru.cyvatix.source.DeviceDataProvider;
import ru.cyvatix.subscriptions_v3.SubscriptionsDBHandler;

public final class SubscriptionsModule_ProvideCommonSubscriptionsRepositoryFactory implements Factory<CommonSubscriptionsRepository> {
  /**
   * This module does the actual construction; it is not checked here, so a null module surfaces as
   * a NullPointerException only at the first get, not when the factory is built.
   */
  public final SubscriptionsModule module;

  /**
   * Each provider field is resolved only inside get, once per call, and its result is not kept
   * between calls.
   */
  public final Provider<AppPreferences> appPreferencesProvider;

  public final Provider<DeviceDataProvider> deviceDataProvider;

  public final Provider<FirebaseInstanceIdInterface> firebaseInstanceIdProvider;

  public final Provider<NotificationsService> notificationsServiceProvider;

  public final Provider<ProfileStorage> profileStorageProvider;

  public final Provider<SearchDataRepository> searchDataRepositoryProvider;

  public final Provider<SubscriptionsDBHandler> subscriptionsDBHandlerProvider;

  public final Provider<SubscriptionsPreferences> subscriptionsPreferencesProvider;

  public final Provider<SubscriptionsService> subscriptionsServiceProvider;

  public final Provider<SubscriptionsStatistics> subscriptionsStatisticsProvider;

  /**
   * The one dependency from the subscriptions_v5 package; the database handler above comes from
   * subscriptions_v3, so the repository receives one object from each package.
   */
  public final Provider<FlexibleSubscriptionsDao> flexibleSubscriptionsDaoProvider;

  /**
   * Stores the twelve references as given, without validation. Every provider has a distinct type,
   * so a swapped argument fails to compile rather than wiring the wrong dependency.
   */
  public SubscriptionsModule_ProvideCommonSubscriptionsRepositoryFactory(
      SubscriptionsModule module,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<FirebaseInstanceIdInterface> firebaseInstanceIdProvider,
      Provider<NotificationsService> notificationsServiceProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<SubscriptionsDBHandler> subscriptionsDBHandlerProvider,
      Provider<SubscriptionsPreferences> subscriptionsPreferencesProvider,
      Provider<SubscriptionsService> subscriptionsServiceProvider,
      Provider<SubscriptionsStatistics> subscriptionsStatisticsProvider,
      Provider<FlexibleSubscriptionsDao> flexibleSubscriptionsDaoProvider) {
    this.module = module;
    this.appPreferencesProvider = appPreferencesProvider;
    this.deviceDataProvider = deviceDataProvider;
    this.firebaseInstanceIdProvider = firebaseInstanceIdProvider;
    this.notificationsServiceProvider = notificationsServiceProvider;
    this.profileStorageProvider = profileStorageProvider;
    this.searchDataRepositoryProvider = searchDataRepositoryProvider;
    this.subscriptionsDBHandlerProvider = subscriptionsDBHandlerProvider;
    this.subscriptionsPreferencesProvider = subscriptionsPreferencesProvider;
    this.subscriptionsServiceProvider = subscriptionsServiceProvider;
    this.subscriptionsStatisticsProvider = subscriptionsStatisticsProvider;
    this.flexibleSubscriptionsDaoProvider = flexibleSubscriptionsDaoProvider;
  }

  @Override
  public CommonSubscriptionsRepository get() {
    // Java evaluates arguments left to right, so providers are asked in field order,
    // appPreferences first and flexibleSubscriptionsDao last; if one throws, later providers are
    // not consulted and no repository is built.
    return provideCommonSubscriptionsRepository(module, appPreferencesProvider.get(), deviceDataProvider.get(), firebaseInstanceIdProvider.get(), notificationsServiceProvider.get(), profileStorageProvider.get(), searchDataRepositoryProvider.get(), subscriptionsDBHandlerProvider.get(), subscriptionsPreferencesProvider.get(), subscriptionsServiceProvider.get(), subscriptionsStatisticsProvider.get(), flexibleSubscriptionsDaoProvider.get());
  }

  /**
   * Static entry point used in place of the constructor; it returns a new factory each time and
   * resolves nothing.
   */
  public static SubscriptionsModule_ProvideCommonSubscriptionsRepositoryFactory create(
      SubscriptionsModule module,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<DeviceDataProvider> deviceDataProvider,
      Provider<FirebaseInstanceIdInterface> firebaseInstanceIdProvider,
      Provider<NotificationsService> notificationsServiceProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<SearchDataRepository> searchDataRepositoryProvider,
      Provider<SubscriptionsDBHandler> subscriptionsDBHandlerProvider,
      Provider<SubscriptionsPreferences> subscriptionsPreferencesProvider,
      Provider<SubscriptionsService> subscriptionsServiceProvider,
      Provider<SubscriptionsStatistics> subscriptionsStatisticsProvider,
      Provider<FlexibleSubscriptionsDao> flexibleSubscriptionsDaoProvider) {
    return new SubscriptionsModule_ProvideCommonSubscriptionsRepositoryFactory(module, appPreferencesProvider, deviceDataProvider, firebaseInstanceIdProvider, notificationsServiceProvider, profileStorageProvider, searchDataRepositoryProvider, subscriptionsDBHandlerProvider, subscriptionsPreferencesProvider, subscriptionsServiceProvider, subscriptionsStatisticsProvider, flexibleSubscriptionsDaoProvider);
  }

  /**
   * Takes already resolved values, so a caller holding the instances can build the repository
   * without any Provider.
   */
  public static CommonSubscriptionsRepository provideCommonSubscriptionsRepository(
      SubscriptionsModule instance,
      AppPreferences appPreferences,
      DeviceDataProvider deviceDataProvider,
      FirebaseInstanceIdInterface firebaseInstanceId,
      NotificationsService notificationsService,
      ProfileStorage profileStorage,
      SearchDataRepository searchDataRepository,
      SubscriptionsDBHandler subscriptionsDBHandler,
      SubscriptionsPreferences subscriptionsPreferences,
      SubscriptionsService subscriptionsService,
      SubscriptionsStatistics subscriptionsStatistics,
      FlexibleSubscriptionsDao flexibleSubscriptionsDao) {
    // Null arguments pass through untouched; only the module's return value is checked, and a null
    // there becomes a NullPointerException with the fixed message.
    return Preconditions.checkNotNull(instance.provideCommonSubscriptionsRepository(appPreferences, deviceDataProvider, firebaseInstanceId, notificationsService, profileStorage, searchDataRepository, subscriptionsDBHandler, subscriptionsPreferences, subscriptionsService, subscriptionsStatistics, flexibleSubscriptionsDao), "Cannot return null from a non-@Nullable @Provides method");
  }
}
