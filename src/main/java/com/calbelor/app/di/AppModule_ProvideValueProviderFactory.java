/*
 * Wraps AppModule.provideValueProvider as a Dagger Factory of ValueProvider that depends on
 * Resources. get() fetches Resources through resourcesProvider and then calls the static
 * provideValueProvider. That static form lets code that already has Resources skip the provider.
 */
package com.calbelor.app.di;

import android.content.res.Resources;

import com.ixdelia.utils.resources.ValueProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideValueProviderFactory implements Factory<ValueProvider> {
  public final AppModule module;

  public final Provider<Resources> resourcesProvider;

  public AppModule_ProvideValueProviderFactory(AppModule module,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ValueProvider get() {
    return provideValueProvider(module, resourcesProvider.get());
  }

  public static AppModule_ProvideValueProviderFactory create(AppModule module,
      Provider<Resources> resourcesProvider) {
    return new AppModule_ProvideValueProviderFactory(module, resourcesProvider);
  }

  public static ValueProvider provideValueProvider(AppModule instance, Resources resources) {
    // If the module returns null, checkNotNull throws NullPointerException with this message, so a
    // ValueProvider obtained this way is never null.
    return Preconditions.checkNotNull(instance.provideValueProvider(resources), "Cannot return null from a non-@Nullable @Provides method");
  }
}
