/*
 * Creates an RxPermissions object for Dagger from a BaseActivityProvider. get resolves that value
 * and passes it through the static provideRxPermissions to ViewModule.provideRxPermissions, which
 * must not return null.
 */
package ru.cyvatix.di;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;

public final class ViewModule_ProvideRxPermissionsFactory implements Factory<RxPermissions> {
  public final ViewModule module;

  /**
   * Resolved on every get, so the module receives whatever BaseActivityProvider this provider
   * returns at that moment.
   */
  public final Provider<BaseActivityProvider> providerProvider;

  public ViewModule_ProvideRxPermissionsFactory(ViewModule module,
      Provider<BaseActivityProvider> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public RxPermissions get() {
    return provideRxPermissions(module, providerProvider.get());
  }

  public static ViewModule_ProvideRxPermissionsFactory create(ViewModule module,
      Provider<BaseActivityProvider> providerProvider) {
    return new ViewModule_ProvideRxPermissionsFactory(module, providerProvider);
  }

  public static RxPermissions provideRxPermissions(ViewModule instance,
      BaseActivityProvider provider) {
    // The provider value itself is not checked; only a null RxPermissions from the module raises
    // NullPointerException.
    return Preconditions.checkNotNull(instance.provideRxPermissions(provider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
