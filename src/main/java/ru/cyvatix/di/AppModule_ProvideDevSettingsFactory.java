/*
 * Supplies DevSettings made by AppModule.provideDevSettings from the Application that appProvider
 * gives, with a null check on the result.
 */
package ru.cyvatix.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.preferences.DevSettings;

public final class AppModule_ProvideDevSettingsFactory implements Factory<DevSettings> {
  public final AppModule module;

  public final Provider<Application> appProvider;

  public AppModule_ProvideDevSettingsFactory(AppModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  /**
   * Each call reads the Application provider and asks the module again.
   */
  @Override
  public DevSettings get() {
    return provideDevSettings(module, appProvider.get());
  }

  public static AppModule_ProvideDevSettingsFactory create(AppModule module,
      Provider<Application> appProvider) {
    return new AppModule_ProvideDevSettingsFactory(module, appProvider);
  }

  /**
   * A null DevSettings from the module throws NullPointerException carrying the message below.
   */
  public static DevSettings provideDevSettings(AppModule instance, Application app) {
    return Preconditions.checkNotNull(instance.provideDevSettings(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
