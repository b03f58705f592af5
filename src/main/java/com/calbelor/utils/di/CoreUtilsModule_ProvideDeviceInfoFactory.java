/*
 * Wraps CoreUtilsModule.provideDeviceInfo behind Factory. Each get reads the current Resources
 * from its Provider and returns a new DeviceInfo, and a null from the module ends in
 * NullPointerException.
 */
package com.calbelor.utils.di;

import android.content.res.Resources;
import com.ixdelia.utils.DeviceInfo;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CoreUtilsModule_ProvideDeviceInfoFactory implements Factory<DeviceInfo> {
  private final CoreUtilsModule module;

  private final Provider<Resources> resourcesProvider;

  public CoreUtilsModule_ProvideDeviceInfoFactory(CoreUtilsModule module,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public DeviceInfo get() {
    return provideDeviceInfo(module, resourcesProvider.get());
  }

  /**
   * create and the public constructor give the same factory.
   */
  public static CoreUtilsModule_ProvideDeviceInfoFactory create(CoreUtilsModule module,
      Provider<Resources> resourcesProvider) {
    return new CoreUtilsModule_ProvideDeviceInfoFactory(module, resourcesProvider);
  }

  /**
   * DaggerCoreUtilsComponent calls this directly, without a factory object.
   */
  public static DeviceInfo provideDeviceInfo(CoreUtilsModule instance, Resources resources) {
    return Preconditions.checkNotNull(instance.provideDeviceInfo(resources), "Cannot return null from a non-@Nullable @Provides method");
  }
}
