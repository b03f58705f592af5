/*
 * Supplies the ForceABInterceptor by feeding BuildInfo and DeveloperPreferences from their
 * providers into the module's provideForceABInterceptor. Both providers are resolved only inside
 * get, with BuildInfo first. The result passes through a null check before it is returned.
 */
package com.calbelor.api.di;

import com.calbelor.api.interceptor.ForceABInterceptor;
import com.calbelor.core.developer.preferences.DeveloperPreferences;
import com.ixdelia.utils.BuildInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NetworkModule_ProvideForceABInterceptorFactory implements Factory<ForceABInterceptor> {
  public final NetworkModule module;

  public final Provider<BuildInfo> buildInfoProvider;

  public final Provider<DeveloperPreferences> developerPreferencesProvider;

  /**
   * Only stores the references; a null provider passed here is not caught until get calls it.
   */
  public NetworkModule_ProvideForceABInterceptorFactory(NetworkModule module,
      Provider<BuildInfo> buildInfoProvider,
      Provider<DeveloperPreferences> developerPreferencesProvider) {
    this.module = module;
    this.buildInfoProvider = buildInfoProvider;
    this.developerPreferencesProvider = developerPreferencesProvider;
  }

  @Override
  public ForceABInterceptor get() {
    // Order matters only for side effects: buildInfoProvider is asked before
    // developerPreferencesProvider.
    return provideForceABInterceptor(module, buildInfoProvider.get(), developerPreferencesProvider.get());
  }

  public static NetworkModule_ProvideForceABInterceptorFactory create(NetworkModule module,
      Provider<BuildInfo> buildInfoProvider,
      Provider<DeveloperPreferences> developerPreferencesProvider) {
    return new NetworkModule_ProvideForceABInterceptorFactory(module, buildInfoProvider, developerPreferencesProvider);
  }

  public static ForceABInterceptor provideForceABInterceptor(NetworkModule instance,
      BuildInfo buildInfo, DeveloperPreferences developerPreferences) {
    // The module must return a non-null interceptor; otherwise this throws NullPointerException
    // with this message.
    return Preconditions.checkNotNull(instance.provideForceABInterceptor(buildInfo, developerPreferences), "Cannot return null from a non-@Nullable @Provides method");
  }
}
