/*
 * Produces a TwitterNetwork from the Application and BuildInfo held by two providers, passing them
 * to AuthFeatureModule.provideTwitterNetwork. The constructor and create only store references.
 * Each get reads both providers and runs through the static method's null check.
 */
package com.calbelor.feature.auth.di;

import android.app.Application;

import com.ixdelia.core.socialauth.twitter.TwitterNetwork;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthFeatureModule_ProvideTwitterNetworkFactory
    implements Factory<TwitterNetwork> {
  public final AuthFeatureModule module;

  public final Provider<Application> appProvider;

  public final Provider<BuildInfo> buildInfoProvider;

  /**
   * No argument is checked here, so a null provider fails only when get calls it.
   */
  public AuthFeatureModule_ProvideTwitterNetworkFactory(
      AuthFeatureModule module,
      Provider<Application> appProvider,
      Provider<BuildInfo> buildInfoProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.buildInfoProvider = buildInfoProvider;
  }

  @Override
  public TwitterNetwork get() {
    return provideTwitterNetwork(module, appProvider.get(), buildInfoProvider.get());
  }

  public static AuthFeatureModule_ProvideTwitterNetworkFactory create(
      AuthFeatureModule module,
      Provider<Application> appProvider,
      Provider<BuildInfo> buildInfoProvider) {
    return new AuthFeatureModule_ProvideTwitterNetworkFactory(
        module, appProvider, buildInfoProvider);
  }

  public static TwitterNetwork provideTwitterNetwork(
      AuthFeatureModule instance, Application app, BuildInfo buildInfo) {
    // When the module returns null, this throws NullPointerException with the given message
    // instead of returning null.
    return Preconditions.checkNotNull(
        instance.provideTwitterNetwork(app, buildInfo),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
