/*
 * Supplies the injected token string by passing the Application to NetworkKeysModule.provideToken.
 * get() resolves the Application and calls the module each time, caching nothing itself.
 */
package com.calbelor.api.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("PMD")
public final class NetworkKeysModule_ProvideTokenFactory implements Factory<String> {
  public final NetworkKeysModule module;

  public final Provider<Application> appProvider;

  public NetworkKeysModule_ProvideTokenFactory(
          NetworkKeysModule module,
          Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public String get() {
    return provideToken(module, appProvider.get());
  }

  public static NetworkKeysModule_ProvideTokenFactory create(
          NetworkKeysModule module,
          Provider<Application> appProvider) {
    return new NetworkKeysModule_ProvideTokenFactory(module, appProvider);
  }

  /**
   * A null token from the module is rejected here with a NullPointerException instead of being
   * injected.
   */
  public static String provideToken(NetworkKeysModule instance, Application app) {
    return Preconditions.checkNotNull(instance.provideToken(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
