/*
 * Fills five fields of an AssistedBookingActivity from dependency providers: injectMembers asks
 * each provider for a value and hands it to a static setter that writes the matching field
 * directly. The static setters also let a caller set a single field without going through the
 * providers.
 */
package ru.cyvatix.screen.assistedbooking;

import android.content.SharedPreferences;

import com.ixdelia.navigation.AppRouter;
import com.ixdelia.navigation.NavigatorHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.cyvatix.BusProvider;
import ru.cyvatix.utils.AppCrashHandler;

/**
 * Implements dagger's MembersInjector, so it sets fields on an activity that already exists rather
 * than constructing one.
 */
public final class AssistedBookingActivity_MembersInjector implements MembersInjector<AssistedBookingActivity> {
  public final Provider<AppRouter> appRouterProvider;
  public final Provider<NavigatorHolder> navigatorHolderProvider;
  public final Provider<BusProvider> eventBusProvider;
  public final Provider<SharedPreferences> sharedPreferencesProvider;
  public final Provider<AppCrashHandler> crashHandlerProvider;

  public AssistedBookingActivity_MembersInjector(Provider<AppRouter> appRouterProvider, Provider<NavigatorHolder> navigatorHolderProvider, Provider<BusProvider> eventBusProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<AppCrashHandler> crashHandlerProvider) {
    this.appRouterProvider = appRouterProvider;
    this.navigatorHolderProvider = navigatorHolderProvider;
    this.eventBusProvider = eventBusProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.crashHandlerProvider = crashHandlerProvider;
  }

  public static MembersInjector<AssistedBookingActivity> create(
      Provider<AppRouter> appRouterProvider, Provider<NavigatorHolder> navigatorHolderProvider, Provider<BusProvider> eventBusProvider, Provider<SharedPreferences> sharedPreferencesProvider, Provider<AppCrashHandler> crashHandlerProvider) {
    return new AssistedBookingActivity_MembersInjector(appRouterProvider, navigatorHolderProvider, eventBusProvider, sharedPreferencesProvider, crashHandlerProvider);
  }

  /**
   * Fields are written in the order router, navigator holder, event bus, shared preferences, crash
   * handler; if a provider's get throws, the fields after it stay unset. Each call asks the
   * providers again, so whether the activity receives a shared or a fresh object depends on how
   * each provider was bound.
   */
  @Override
  public void injectMembers(AssistedBookingActivity instance) {
    injectAppRouter(instance, appRouterProvider.get());
    injectNavigatorHolder(instance, navigatorHolderProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectCrashHandler(instance, crashHandlerProvider.get());
  }

  /**
   * Assigns the field directly, so the activity's field must be visible from this package.
   */
  public static void injectAppRouter(AssistedBookingActivity instance, AppRouter appRouter) {
    instance.appRouter = appRouter;
  }

  public static void injectNavigatorHolder(AssistedBookingActivity instance,
      NavigatorHolder navigatorHolder) {
    instance.navigatorHolder = navigatorHolder;
  }

  public static void injectEventBus(AssistedBookingActivity instance, BusProvider eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectSharedPreferences(AssistedBookingActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectCrashHandler(AssistedBookingActivity instance,
      AppCrashHandler crashHandler) {
    instance.crashHandler = crashHandler;
  }
}
