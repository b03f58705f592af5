/*
 * Supplies the injected host string by calling NetworkKeysModule.provideHost with the current
 * DeviceInfo and BuildInfo. get() resolves both providers on every call and keeps nothing, so any
 * reuse must come from a wrapper such as DoubleCheck. The static provideHost is public so the same
 * logic can be called with values already in hand.
 */
package com.calbelor.api.di;

import com.ixdelia.utils.BuildInfo;
import com.ixdelia.utils.DeviceInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("PMD")
public final class NetworkKeysModule_ProvideHostFactory implements Factory<String> {
  public final NetworkKeysModule module;

  public final Provider<DeviceInfo> deviceInfoProvider;

  public final Provider<BuildInfo> buildInfoProvider;

  public NetworkKeysModule_ProvideHostFactory(
          NetworkKeysModule module,
          Provider<DeviceInfo> deviceInfoProvider,
          Provider<BuildInfo> buildInfoProvider) {
    this.module = module;
    this.deviceInfoProvider = deviceInfoProvider;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public String get() {
    return provideHost(module, deviceInfoProvider.get(), buildInfoProvider.get());
  }

  public static NetworkKeysModule_ProvideHostFactory create(
          NetworkKeysModule module,
          Provider<DeviceInfo> deviceInfoProvider,
          Provider<BuildInfo> buildInfoProvider) {
    return new NetworkKeysModule_ProvideHostFactory(module, deviceInfoProvider, buildInfoProvider);
  }

  /**
   * Throws a NullPointerException if the module returns null, because this binding is declared
   * non-null.
   */
  public static String provideHost(NetworkKeysModule instance, DeviceInfo deviceInfo, BuildInfo buildInfo) {
    return Preconditions.checkNotNull(instance.provideHost(deviceInfo, buildInfo), "Cannot return null from a non-@Nullable @Provides method");
  }
}
