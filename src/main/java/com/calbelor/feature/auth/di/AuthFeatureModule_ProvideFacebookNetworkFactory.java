/*
 * Produces a FacebookNetwork by fetching the Application and BuildInfo from their providers and
 * passing them to AuthFeatureModule.provideFacebookNetwork. The constructor and create only keep
 * references, so the providers are first read in get. The static method adds a null check that
 * both call paths share.
 */
package com.calbelor.feature.auth.di;

import android.app.Application;

import com.ixdelia.core.socialauth.facebook.FacebookNetwork;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthFeatureModule_ProvideFacebookNetworkFactory
    implements Factory<FacebookNetwork> {
  public final AuthFeatureModule module;

  public final Provider<Application> appProvider;

  public final Provider<BuildInfo> buildInfoProvider;

  public AuthFeatureModule_ProvideFacebookNetworkFactory(
      AuthFeatureModule module,
      Provider<Application> appProvider,
      Provider<BuildInfo> buildInfoProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public FacebookNetwork get() {
    // Providers are read on every call, app first and then buildInfo, and get stores no result.
    return provideFacebookNetwork(module, appProvider.get(), buildInfoProvider.get());
  }

  public static AuthFeatureModule_ProvideFacebookNetworkFactory create(
      AuthFeatureModule module,
      Provider<Application> appProvider,
      Provider<BuildInfo> buildInfoProvider) {
    return new AuthFeatureModule_ProvideFacebookNetworkFactory(
        module, appProvider, buildInfoProvider);
  }

  public static FacebookNetwork provideFacebookNetwork(
      AuthFeatureModule instance, Application app, BuildInfo buildInfo) {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(
        instance.provideFacebookNetwork(app, buildInfo),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
