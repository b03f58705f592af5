/*
 * Supplies a BaseActivityProvider by calling provideMainActivityProvider on the held
 * FragmentModule each time get() runs. The static helpers let callers either build the factory or
 * call the module method directly, and both paths reject a null result.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;

public final class FragmentModule_ProvideMainActivityProviderFactory implements Factory<BaseActivityProvider> {
  public final FragmentModule module;

  public FragmentModule_ProvideMainActivityProviderFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public BaseActivityProvider get() {
    return provideMainActivityProvider(module);
  }

  public static FragmentModule_ProvideMainActivityProviderFactory create(FragmentModule module) {
    return new FragmentModule_ProvideMainActivityProviderFactory(module);
  }

  public static BaseActivityProvider provideMainActivityProvider(FragmentModule instance) {
    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null.
    return Preconditions.checkNotNull(instance.provideMainActivityProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
