/*
 * Supplies an OkNetwork by passing BuildInfo from its provider into
 * AuthFeatureModule.provideOkNetwork. The null check in the static method is shared by get and by
 * direct callers.
 */
package com.calbelor.feature.auth.di;

import com.ixdelia.core.socialauth.ok.OkNetwork;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthFeatureModule_ProvideOkNetworkFactory implements Factory<OkNetwork> {
  public final AuthFeatureModule module;

  public final Provider<BuildInfo> buildInfoProvider;

  public AuthFeatureModule_ProvideOkNetworkFactory(
      AuthFeatureModule module, Provider<BuildInfo> buildInfoProvider) {
    this.module = module;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public OkNetwork get() {
    // BuildInfo is fetched fresh and the module is called again on each get, and no result is
    // kept.
    return provideOkNetwork(module, buildInfoProvider.get());
  }

  public static AuthFeatureModule_ProvideOkNetworkFactory create(
      AuthFeatureModule module, Provider<BuildInfo> buildInfoProvider) {
    return new AuthFeatureModule_ProvideOkNetworkFactory(module, buildInfoProvider);
  }

  public static OkNetwork provideOkNetwork(AuthFeatureModule instance, BuildInfo buildInfo) {
    // A null return makes checkNotNull throw NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideOkNetwork(buildInfo),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
