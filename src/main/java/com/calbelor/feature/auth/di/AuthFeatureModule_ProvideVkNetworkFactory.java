/*
 * Produces a VkNetwork from the Application and BuildInfo supplied by two providers, handing them
 * to AuthFeatureModule.provideVkNetwork. Building waits until get runs, and create simply calls
 * the constructor.
 */
package com.calbelor.feature.auth.di;

import android.app.Application;

import com.ixdelia.core.socialauth.vk.VkNetwork;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthFeatureModule_ProvideVkNetworkFactory implements Factory<VkNetwork> {
  public final AuthFeatureModule module;

  public final Provider<Application> appProvider;

  public final Provider<BuildInfo> buildInfoProvider;

  public AuthFeatureModule_ProvideVkNetworkFactory(
      AuthFeatureModule module,
      Provider<Application> appProvider,
      Provider<BuildInfo> buildInfoProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public VkNetwork get() {
    // Both providers are read again on every call, app first, and nothing is cached, so each get
    // runs the module method once.
    return provideVkNetwork(module, appProvider.get(), buildInfoProvider.get());
  }

  public static AuthFeatureModule_ProvideVkNetworkFactory create(
      AuthFeatureModule module,
      Provider<Application> appProvider,
      Provider<BuildInfo> buildInfoProvider) {
    return new AuthFeatureModule_ProvideVkNetworkFactory(module, appProvider, buildInfoProvider);
  }

  public static VkNetwork provideVkNetwork(
      AuthFeatureModule instance, Application app, BuildInfo buildInfo) {
    // Rejects a null module result by throwing NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideVkNetwork(app, buildInfo),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
