/*
 * Supplies a value provider from the module, given the Resources binding. Each get reads Resources
 * from its provider and builds a new value provider through the module. A null from the module
 * throws with the message shown instead of being passed on.
 */
package com.calbelor.ui.screen.search.map;

import android.content.res.Resources;
import com.ixdelia.utils.resources.ValueProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ResultsMapModule_ProvideValueProviderFactory implements Factory<ValueProvider> {
  private final ResultsMapModule module;

  private final Provider<Resources> resourcesProvider;

  public ResultsMapModule_ProvideValueProviderFactory(ResultsMapModule module,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ValueProvider get() {
    return provideValueProvider(module, resourcesProvider.get());
  }

  public static ResultsMapModule_ProvideValueProviderFactory create(ResultsMapModule module,
      Provider<Resources> resourcesProvider) {
    return new ResultsMapModule_ProvideValueProviderFactory(module, resourcesProvider);
  }

  /**
   * get also goes through this method, so both paths reject a null from the module.
   */
  public static ValueProvider provideValueProvider(ResultsMapModule instance, Resources resources) {
    return Preconditions.checkNotNull(instance.provideValueProvider(resources), "Cannot return null from a non-@Nullable @Provides method");
  }
}
