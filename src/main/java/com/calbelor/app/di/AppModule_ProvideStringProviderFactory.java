/*
 * Creates a StringProvider from Resources through AppModule.provideStringProvider. get() resolves
 * Resources from resourcesProvider and passes them to the static provideStringProvider. Factories
 * built with create and direct callers both reach that method. A null module result throws
 * NullPointerException.
 */
package com.calbelor.app.di;

import android.content.res.Resources;

import com.ixdelia.utils.resources.StringProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideStringProviderFactory implements Factory<StringProvider> {
  public final AppModule module;

  public final Provider<Resources> resourcesProvider;

  public AppModule_ProvideStringProviderFactory(AppModule module,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public StringProvider get() {
    // Resources are requested on each call, and nothing returned is stored by this class.
    return provideStringProvider(module, resourcesProvider.get());
  }

  public static AppModule_ProvideStringProviderFactory create(AppModule module,
      Provider<Resources> resourcesProvider) {
    return new AppModule_ProvideStringProviderFactory(module, resourcesProvider);
  }

  public static StringProvider provideStringProvider(AppModule instance, Resources resources) {
    return Preconditions.checkNotNull(instance.provideStringProvider(resources), "Cannot return null from a non-@Nullable @Provides method");
  }
}
