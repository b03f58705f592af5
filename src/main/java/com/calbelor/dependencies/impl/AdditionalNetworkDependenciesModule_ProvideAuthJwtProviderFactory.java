/*
 * Supplies an AuthJwtProvider to Dagger by reading ProfilePreferences from its provider and
 * handing them to the module's provideAuthJwtProvider method. Nothing is cached here: each get()
 * fetches the preferences again and calls the module again. The result is whatever the module
 * returns, as long as it is not null.
 */
package com.calbelor.dependencies.impl;

import com.calbelor.api.di.provider.AuthJwtProvider;
import com.calbelor.core.profile.preferences.ProfilePreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdditionalNetworkDependenciesModule_ProvideAuthJwtProviderFactory implements Factory<AuthJwtProvider> {
  public final AdditionalNetworkDependenciesModule module;

  public final Provider<ProfilePreferences> profilePreferencesProvider;

  public AdditionalNetworkDependenciesModule_ProvideAuthJwtProviderFactory(
      AdditionalNetworkDependenciesModule module,
      Provider<ProfilePreferences> profilePreferencesProvider) {
    this.module = module;
    this.profilePreferencesProvider = profilePreferencesProvider;
  }

  @Override
  public AuthJwtProvider get() {
    return provideAuthJwtProvider(module, profilePreferencesProvider.get());
  }

  public static AdditionalNetworkDependenciesModule_ProvideAuthJwtProviderFactory create(
      AdditionalNetworkDependenciesModule module,
      Provider<ProfilePreferences> profilePreferencesProvider) {
    return new AdditionalNetworkDependenciesModule_ProvideAuthJwtProviderFactory(module, profilePreferencesProvider);
  }

  public static AuthJwtProvider provideAuthJwtProvider(AdditionalNetworkDependenciesModule instance,
      ProfilePreferences profilePreferences) {
    // The module's result is checked before it is returned, so a null JWT provider fails here with
    // a NullPointerException instead of surfacing later where it is injected.
    return Preconditions.checkNotNull(instance.provideAuthJwtProvider(profilePreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
