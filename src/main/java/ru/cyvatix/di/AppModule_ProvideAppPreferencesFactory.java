/*
 * Supplies AppPreferences built by AppModule.provideAppPreferences from the Application that
 * appProvider gives. The instance get and the static provideAppPreferences share one path, so
 * direct callers get the same null check.
 */
package ru.cyvatix.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.preferences.AppPreferences;

public final class AppModule_ProvideAppPreferencesFactory implements Factory<AppPreferences> {
  public final AppModule module;

  public final Provider<Application> appProvider;

  public AppModule_ProvideAppPreferencesFactory(AppModule module,
      Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  /**
   * Resolves the Application on each call, then asks the module; no result is stored here.
   */
  @Override
  public AppPreferences get() {
    return provideAppPreferences(module, appProvider.get());
  }

  public static AppModule_ProvideAppPreferencesFactory create(AppModule module,
      Provider<Application> appProvider) {
    return new AppModule_ProvideAppPreferencesFactory(module, appProvider);
  }

  /**
   * A null from the module ends in NullPointerException rather than an empty binding.
   */
  public static AppPreferences provideAppPreferences(AppModule instance, Application app) {
    return Preconditions.checkNotNull(instance.provideAppPreferences(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
