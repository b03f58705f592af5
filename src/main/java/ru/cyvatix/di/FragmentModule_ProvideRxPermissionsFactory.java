/*
 * Supplies RxPermissions from a FragmentModule, which needs a BaseActivityProvider taken from
 * another provider. get() fetches that provider's value first and hands it to the module. The
 * activity provider is therefore looked up on every call rather than at construction.
 */
package ru.cyvatix.di;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;

public final class FragmentModule_ProvideRxPermissionsFactory implements Factory<RxPermissions> {
  public final FragmentModule module;

  public final Provider<BaseActivityProvider> providerProvider;

  public FragmentModule_ProvideRxPermissionsFactory(FragmentModule module, Provider<BaseActivityProvider> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public RxPermissions get() {
    // The activity provider is passed on without a null check; only the RxPermissions result is
    // checked, in provideRxPermissions.
    return provideRxPermissions(module, providerProvider.get());
  }

  public static FragmentModule_ProvideRxPermissionsFactory create(FragmentModule module,
      Provider<BaseActivityProvider> providerProvider) {
    return new FragmentModule_ProvideRxPermissionsFactory(module, providerProvider);
  }

  public static RxPermissions provideRxPermissions(FragmentModule instance,
      BaseActivityProvider provider) {
    return Preconditions.checkNotNull(instance.provideRxPermissions(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
