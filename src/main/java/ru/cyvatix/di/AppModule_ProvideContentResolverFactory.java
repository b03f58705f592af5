/*
 * Supplies a ContentResolver by passing the Application from appProvider to
 * AppModule.provideContentResolver and null-checking what it returns.
 */
package ru.cyvatix.di;

import android.app.Application;
import android.content.ContentResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideContentResolverFactory implements Factory<ContentResolver> {
  public final AppModule module;

  public final Provider<Application> appProvider;

  public AppModule_ProvideContentResolverFactory(AppModule module,
      Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  /**
   * Resolves the Application on every call; this factory keeps no resolver.
   */
  @Override
  public ContentResolver get() {
    return provideContentResolver(module, appProvider.get());
  }

  public static AppModule_ProvideContentResolverFactory create(AppModule module,
      Provider<Application> appProvider) {
    return new AppModule_ProvideContentResolverFactory(module, appProvider);
  }

  /**
   * Callable without a factory instance; a null resolver from the module throws
   * NullPointerException.
   */
  public static ContentResolver provideContentResolver(AppModule instance, Application app) {
    return Preconditions.checkNotNull(instance.provideContentResolver(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
