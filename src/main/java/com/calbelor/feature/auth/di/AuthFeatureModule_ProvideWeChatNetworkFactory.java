/*
 * Supplies a WeChatNetwork by passing BuildInfo from its provider into
 * AuthFeatureModule.provideWeChatNetwork. Construction only stores references, and get does the
 * work.
 */
package com.calbelor.feature.auth.di;

import com.ixdelia.core.socialauth.wechat.WeChatNetwork;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthFeatureModule_ProvideWeChatNetworkFactory
    implements Factory<WeChatNetwork> {
  public final AuthFeatureModule module;

  public final Provider<BuildInfo> buildInfoProvider;

  public AuthFeatureModule_ProvideWeChatNetworkFactory(
      AuthFeatureModule module, Provider<BuildInfo> buildInfoProvider) {
    this.module = module;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public WeChatNetwork get() {
    // Each get reads BuildInfo anew and calls the module again, keeping no instance.
    return provideWeChatNetwork(module, buildInfoProvider.get());
  }

  public static AuthFeatureModule_ProvideWeChatNetworkFactory create(
      AuthFeatureModule module, Provider<BuildInfo> buildInfoProvider) {
    return new AuthFeatureModule_ProvideWeChatNetworkFactory(module, buildInfoProvider);
  }

  public static WeChatNetwork provideWeChatNetwork(
      AuthFeatureModule instance, BuildInfo buildInfo) {
    // Throws NullPointerException with this message if the module yields null, so callers never
    // receive null from get or from this method.
    return Preconditions.checkNotNull(
        instance.provideWeChatNetwork(buildInfo),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
