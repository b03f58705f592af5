/*
 * Wraps CoreUtilsModule.provideDistanceFormatter behind Factory. Unlike the Resources-based
 * factories, it takes a Provider of StringProvider, so each get builds the formatter over whatever
 * StringProvider that provider yields at that moment.
 */
package com.calbelor.utils.di;

import com.ixdelia.utils.resources.StringProvider;
import com.calbelor.utils.DistanceFormatter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CoreUtilsModule_ProvideDistanceFormatterFactory implements Factory<DistanceFormatter> {
  private final CoreUtilsModule module;

  private final Provider<StringProvider> stringProvider;

  public CoreUtilsModule_ProvideDistanceFormatterFactory(CoreUtilsModule module,
      Provider<StringProvider> stringProvider) {
    this.module = module;
    this.stringProvider = stringProvider;
  }

  @Override
  public DistanceFormatter get() {
    // Makes a new DistanceFormatter on every get; nothing is kept.
    return provideDistanceFormatter(module, stringProvider.get());
  }

  public static CoreUtilsModule_ProvideDistanceFormatterFactory create(CoreUtilsModule module,
      Provider<StringProvider> stringProvider) {
    return new CoreUtilsModule_ProvideDistanceFormatterFactory(module, stringProvider);
  }

  /**
   * DaggerCoreUtilsComponent calls this directly and passes its own stringProvider().
   */
  public static DistanceFormatter provideDistanceFormatter(CoreUtilsModule instance,
      StringProvider stringProvider) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideDistanceFormatter(stringProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
