/*
 * Dagger members injector for MainActivity: it holds one Provider for each dependency and writes
 * the provided objects straight into the activity's fields. Construction only stores the
 * providers. Each injectMembers call asks every provider for a value, so whether two activities
 * share an object depends on each provider's scoping, not on this class. The static inject methods
 * do the actual writes, and a component can call them one by one without building an injector.
 * Because they assign the fields directly, those MainActivity fields cannot be private.
 */
package ru.cyvatix.ui.activity;

import com.ixdelia.navigation.AppRouter;
import com.ixdelia.navigation.NavigatorHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.cyvatix.api.mobiletracking.AppInstallTracker;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.locale.LocaleRepository;
import ru.cyvatix.hotels.HotelsPreferencesObserver;
import ru.cyvatix.repositories.searching.SearchParamsStorage;
import ru.cyvatix.screen.initial.LaunchStatsInteractor;
import ru.cyvatix.screen.initial.TokenRelationsInteractor;

/**
 * Assigns the MainActivity's dependencies straight into its fields.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Only the provider is kept here; its get() runs at injection time, not when the injector is
   * built.
   */
  public final Provider<AppRouter> appRouterProvider;

  public final Provider<NavigatorHolder> navigatorHolderProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  public final Provider<LocaleRepository> localeRepositoryProvider;

  public final Provider<LaunchStatsInteractor> launchStatsInteractorProvider;

  public final Provider<TokenRelationsInteractor> tokenRelationsInteractorProvider;

  public final Provider<AppInstallTracker> appInstallTrackerProvider;

  public final Provider<SearchParamsStorage> searchParamsStorageProvider;

  public final Provider<HotelsPreferencesObserver> hotelsPreferencesObserverProvider;

  /**
   * Providers are stored unchecked, so a null provider fails only later, when injectMembers calls
   * get() on it.
   */
  public MainActivity_MembersInjector(Provider<AppRouter> appRouterProvider,
      Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<LocaleRepository> localeRepositoryProvider,
      Provider<LaunchStatsInteractor> launchStatsInteractorProvider,
      Provider<TokenRelationsInteractor> tokenRelationsInteractorProvider,
      Provider<AppInstallTracker> appInstallTrackerProvider,
      Provider<SearchParamsStorage> searchParamsStorageProvider,
      Provider<HotelsPreferencesObserver> hotelsPreferencesObserverProvider) {
    this.appRouterProvider = appRouterProvider;
    this.navigatorHolderProvider = navigatorHolderProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.localeRepositoryProvider = localeRepositoryProvider;
    this.launchStatsInteractorProvider = launchStatsInteractorProvider;
    this.tokenRelationsInteractorProvider = tokenRelationsInteractorProvider;
    this.appInstallTrackerProvider = appInstallTrackerProvider;
    this.searchParamsStorageProvider = searchParamsStorageProvider;
    this.hotelsPreferencesObserverProvider = hotelsPreferencesObserverProvider;
  }

  /**
   * Static factory that only forwards to the constructor, in the same argument order.
   */
  public static MembersInjector<MainActivity> create(Provider<AppRouter> appRouterProvider,
      Provider<NavigatorHolder> navigatorHolderProvider,
      Provider<AppPreferences> appPreferencesProvider,
      Provider<LocaleRepository> localeRepositoryProvider,
      Provider<LaunchStatsInteractor> launchStatsInteractorProvider,
      Provider<TokenRelationsInteractor> tokenRelationsInteractorProvider,
      Provider<AppInstallTracker> appInstallTrackerProvider,
      Provider<SearchParamsStorage> searchParamsStorageProvider,
      Provider<HotelsPreferencesObserver> hotelsPreferencesObserverProvider) {
    return new MainActivity_MembersInjector(appRouterProvider, navigatorHolderProvider,
        appPreferencesProvider, localeRepositoryProvider, launchStatsInteractorProvider, tokenRelationsInteractorProvider,
        appInstallTrackerProvider, searchParamsStorageProvider, hotelsPreferencesObserverProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectAppRouter(instance, appRouterProvider.get());
    injectNavigatorHolder(instance, navigatorHolderProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectLocaleRepository(instance, localeRepositoryProvider.get());
    injectLaunchStatsInteractor(instance, launchStatsInteractorProvider.get());
    injectTokenRelationsInteractor(instance, tokenRelationsInteractorProvider.get());
    injectAppInstallTracker(instance, appInstallTrackerProvider.get());
    injectSearchParamsStorage(instance, searchParamsStorageProvider.get());
    injectHotelsPreferencesObserver(instance, hotelsPreferencesObserverProvider.get());
  }

  /**
   * Writes the value as given, with no null check. A null here shows up only when the activity
   * uses the field.
   */
  public static void injectHotelsPreferencesObserver(MainActivity instance,
      HotelsPreferencesObserver hotelsPreferencesObserver) {
    instance.hotelsPreferencesObserver = hotelsPreferencesObserver;
  }

  public static void injectSearchParamsStorage(MainActivity instance, SearchParamsStorage searchParamsStorage) {
    instance.searchParamsStorage = searchParamsStorage;
  }

  /**
   * Like the other static injectors, this writes a single field. It can run alone to replace one
   * dependency without touching the others.
   */
  public static void injectAppRouter(MainActivity instance, AppRouter appRouter) {
    instance.appRouter = appRouter;
  }

  public static void injectNavigatorHolder(MainActivity instance,
      NavigatorHolder navigatorHolder) {
    instance.navigatorHolder = navigatorHolder;
  }

  public static void injectAppPreferences(MainActivity instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectLocaleRepository(MainActivity instance,
      LocaleRepository localeRepository) {
    instance.localeRepository = localeRepository;
  }

  public static void injectLaunchStatsInteractor(MainActivity instance,
      LaunchStatsInteractor launchStatsInteractor) {
    instance.launchStatsInteractor = launchStatsInteractor;
  }

  public static void injectTokenRelationsInteractor(MainActivity instance,
      TokenRelationsInteractor tokenRelationsInteractor) {
    instance.tokenRelationsInteractor = tokenRelationsInteractor;
  }

  public static void injectAppInstallTracker(MainActivity instance,
      AppInstallTracker appInstallTracker) {
    instance.appInstallTracker = appInstallTracker;
  }
}
