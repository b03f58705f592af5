/*
 * Produces the BaseActivityProvider by calling ViewModule.provideMainActivityProvider with no
 * arguments, so the factory depends on nothing but the module instance.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;

public final class ViewModule_ProvideMainActivityProviderFactory implements Factory<BaseActivityProvider> {
  public final ViewModule module;

  public ViewModule_ProvideMainActivityProviderFactory(ViewModule module) {
    this.module = module;
  }

  @Override
  public BaseActivityProvider get() {
    return provideMainActivityProvider(module);
  }

  public static ViewModule_ProvideMainActivityProviderFactory create(ViewModule module) {
    return new ViewModule_ProvideMainActivityProviderFactory(module);
  }

  public static BaseActivityProvider provideMainActivityProvider(ViewModule instance) {
    // Each get calls the module again; a null result throws NullPointerException with the fixed
    // message.
    return Preconditions.checkNotNull(instance.provideMainActivityProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
