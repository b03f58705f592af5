/*
 * Supplies a GoogleNetwork by reading BuildInfo from its provider and handing it to
 * AuthFeatureModule.provideGoogleNetwork. Construction only stores references, and every get goes
 * through the static method's null check.
 */
package com.calbelor.feature.auth.di;

import com.ixdelia.core.socialauth.google.GoogleNetwork;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthFeatureModule_ProvideGoogleNetworkFactory
    implements Factory<GoogleNetwork> {
  public final AuthFeatureModule module;

  public final Provider<BuildInfo> buildInfoProvider;

  public AuthFeatureModule_ProvideGoogleNetworkFactory(
      AuthFeatureModule module, Provider<BuildInfo> buildInfoProvider) {
    this.module = module;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public GoogleNetwork get() {
    // No instance is cached here, so each get reads BuildInfo and calls the module method again.
    return provideGoogleNetwork(module, buildInfoProvider.get());
  }

  public static AuthFeatureModule_ProvideGoogleNetworkFactory create(
      AuthFeatureModule module, Provider<BuildInfo> buildInfoProvider) {
    return new AuthFeatureModule_ProvideGoogleNetworkFactory(module, buildInfoProvider);
  }

  public static GoogleNetwork provideGoogleNetwork(
      AuthFeatureModule instance, BuildInfo buildInfo) {
    // A null result from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        instance.provideGoogleNetwork(buildInfo),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
