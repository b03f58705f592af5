/*
 * Supplies a MailRuNetwork by passing BuildInfo from its provider into
 * AuthFeatureModule.provideMailRuNetwork. References are stored at construction, and reading and
 * building happen only in get.
 */
package com.calbelor.feature.auth.di;

import com.ixdelia.core.socialauth.mailru.MailRuNetwork;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthFeatureModule_ProvideMailRuNetworkFactory
    implements Factory<MailRuNetwork> {
  public final AuthFeatureModule module;

  public final Provider<BuildInfo> buildInfoProvider;

  /**
   * Arguments are stored without checks, so a null provider surfaces only as an exception on the
   * first get.
   */
  public AuthFeatureModule_ProvideMailRuNetworkFactory(
      AuthFeatureModule module, Provider<BuildInfo> buildInfoProvider) {
    this.module = module;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public MailRuNetwork get() {
    return provideMailRuNetwork(module, buildInfoProvider.get());
  }

  public static AuthFeatureModule_ProvideMailRuNetworkFactory create(
      AuthFeatureModule module, Provider<BuildInfo> buildInfoProvider) {
    return new AuthFeatureModule_ProvideMailRuNetworkFactory(module, buildInfoProvider);
  }

  public static MailRuNetwork provideMailRuNetwork(
      AuthFeatureModule instance, BuildInfo buildInfo) {
    // This static form lets callers that already hold a BuildInfo skip the provider but keep the
    // same null check, which throws NullPointerException.
    return Preconditions.checkNotNull(
        instance.provideMailRuNetwork(buildInfo),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
