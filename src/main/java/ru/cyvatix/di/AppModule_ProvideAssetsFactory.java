/*
 * Supplies an AssetManager by passing the Application from appProvider to AppModule.provideAssets,
 * with a null check on the result.
 */
package ru.cyvatix.di;

import android.app.Application;
import android.content.res.AssetManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAssetsFactory implements Factory<AssetManager> {
  public final AppModule module;

  public final Provider<Application> appProvider;

  public AppModule_ProvideAssetsFactory(AppModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  /**
   * The Application is fetched from its provider on every call before the module is asked.
   */
  @Override
  public AssetManager get() {
    return provideAssets(module, appProvider.get());
  }

  public static AppModule_ProvideAssetsFactory create(AppModule module,
      Provider<Application> appProvider) {
    return new AppModule_ProvideAssetsFactory(module, appProvider);
  }

  /**
   * Usable without a factory instance; a null from the module throws NullPointerException.
   */
  public static AssetManager provideAssets(AppModule instance, Application app) {
    return Preconditions.checkNotNull(instance.provideAssets(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
