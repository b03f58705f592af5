/*
 * Supplies a LineNetwork: get reads BuildInfo from its provider and passes it to
 * AuthFeatureModule.provideLineNetwork, while the constructor and create only hold the module and
 * the provider.
 */
package com.calbelor.feature.auth.di;

import com.ixdelia.core.socialauth.line.LineNetwork;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthFeatureModule_ProvideLineNetworkFactory implements Factory<LineNetwork> {
  public final AuthFeatureModule module;

  public final Provider<BuildInfo> buildInfoProvider;

  public AuthFeatureModule_ProvideLineNetworkFactory(
      AuthFeatureModule module, Provider<BuildInfo> buildInfoProvider) {
    this.module = module;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public LineNetwork get() {
    // Nothing is cached, so every get reads BuildInfo again and builds through the module again.
    return provideLineNetwork(module, buildInfoProvider.get());
  }

  public static AuthFeatureModule_ProvideLineNetworkFactory create(
      AuthFeatureModule module, Provider<BuildInfo> buildInfoProvider) {
    return new AuthFeatureModule_ProvideLineNetworkFactory(module, buildInfoProvider);
  }

  public static LineNetwork provideLineNetwork(AuthFeatureModule instance, BuildInfo buildInfo) {
    // If the module returns null, checkNotNull throws NullPointerException with this message
    // rather than returning null.
    return Preconditions.checkNotNull(
        instance.provideLineNetwork(buildInfo),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
