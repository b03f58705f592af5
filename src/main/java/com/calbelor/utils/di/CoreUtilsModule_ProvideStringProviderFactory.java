/*
 * Wraps CoreUtilsModule.provideStringProvider behind Factory: get takes Resources from its
 * Provider at call time and returns a new StringProvider over them.
 */
package com.calbelor.utils.di;

import android.content.res.Resources;
import com.ixdelia.utils.resources.StringProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CoreUtilsModule_ProvideStringProviderFactory implements Factory<StringProvider> {
  private final CoreUtilsModule module;

  private final Provider<Resources> resourcesProvider;

  public CoreUtilsModule_ProvideStringProviderFactory(CoreUtilsModule module,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public StringProvider get() {
    return provideStringProvider(module, resourcesProvider.get());
  }

  public static CoreUtilsModule_ProvideStringProviderFactory create(CoreUtilsModule module,
      Provider<Resources> resourcesProvider) {
    return new CoreUtilsModule_ProvideStringProviderFactory(module, resourcesProvider);
  }

  /**
   * Static, so DaggerCoreUtilsComponent can call it without building the factory; both
   * stringProvider() and distanceFormatter() there come through it.
   */
  public static StringProvider provideStringProvider(CoreUtilsModule instance, Resources resources) {
    // A null from the module throws NullPointerException with this message, so callers never
    // receive null.
    return Preconditions.checkNotNull(instance.provideStringProvider(resources), "Cannot return null from a non-@Nullable @Provides method");
  }
}
