/*
 * Exposes CoreUtilsModule.provideColorProvider as a Factory. get fetches Resources from its
 * Provider on each call and passes them to the static method, which throws NullPointerException
 * with that message if the module returns null.
 */
package com.calbelor.utils.di;

import android.content.res.Resources;
import com.ixdelia.utils.resources.ColorProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CoreUtilsModule_ProvideColorProviderFactory implements Factory<ColorProvider> {
  private final CoreUtilsModule module;

  private final Provider<Resources> resourcesProvider;

  public CoreUtilsModule_ProvideColorProviderFactory(CoreUtilsModule module,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ColorProvider get() {
    // Nothing is cached: each get makes a new ColorProvider.
    return provideColorProvider(module, resourcesProvider.get());
  }

  public static CoreUtilsModule_ProvideColorProviderFactory create(CoreUtilsModule module,
      Provider<Resources> resourcesProvider) {
    return new CoreUtilsModule_ProvideColorProviderFactory(module, resourcesProvider);
  }

  /**
   * Static, so a component can call it without a factory object, as DaggerCoreUtilsComponent does.
   */
  public static ColorProvider provideColorProvider(CoreUtilsModule instance, Resources resources) {
    return Preconditions.checkNotNull(instance.provideColorProvider(resources), "Cannot return null from a non-@Nullable @Provides method");
  }
}
