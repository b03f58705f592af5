/*
 * Adapts AppModule.provideColorProvider into a Dagger Factory of ColorProvider that depends on
 * Resources. get() resolves Resources through resourcesProvider and passes them to the static
 * provideColorProvider. Code built with create, and direct callers, can also use that static
 * method. The module's result is checked for null before it is returned.
 */
package com.calbelor.app.di;

import android.content.res.Resources;

import com.ixdelia.utils.resources.ColorProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideColorProviderFactory implements Factory<ColorProvider> {
  public final AppModule module;

  public final Provider<Resources> resourcesProvider;

  public AppModule_ProvideColorProviderFactory(AppModule module,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ColorProvider get() {
    // Resources are requested again on every call, and the resulting ColorProvider is not stored.
    return provideColorProvider(module, resourcesProvider.get());
  }

  public static AppModule_ProvideColorProviderFactory create(AppModule module,
      Provider<Resources> resourcesProvider) {
    return new AppModule_ProvideColorProviderFactory(module, resourcesProvider);
  }

  public static ColorProvider provideColorProvider(AppModule instance, Resources resources) {
    // A null ColorProvider throws NullPointerException here.
    return Preconditions.checkNotNull(instance.provideColorProvider(resources), "Cannot return null from a non-@Nullable @Provides method");
  }
}
