/*
 * Supplies AsDns by passing a remote-config repository, a FirebaseTracker and
 * UserIdentificationPrefs to NetworkModule.provideAsDns. get() resolves the three providers in
 * that fixed order and forwards them with the module. provideAsDns rejects a null result, so
 * callers of either get() or the static helper can rely on a non-null AsDns.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.analytics.FirebaseTracker;
import ru.cyvatix.api.AsDns;
import ru.cyvatix.core.identification.UserIdentificationPrefs;
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository;

public final class NetworkModule_ProvideAsDnsFactory implements Factory<AsDns> {
  public final NetworkModule module;

  public final Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider;

  public final Provider<FirebaseTracker> firebaseTrackerProvider;

  public final Provider<UserIdentificationPrefs> userIdentificationPrefsProvider;

  /**
   * The three providers have distinct types, so a misordered argument list fails to compile
   * instead of silently swapping dependencies.
   */
  public NetworkModule_ProvideAsDnsFactory(NetworkModule module,
      Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<FirebaseTracker> firebaseTrackerProvider,
      Provider<UserIdentificationPrefs> userIdentificationPrefsProvider) {
    this.module = module;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.firebaseTrackerProvider = firebaseTrackerProvider;
    this.userIdentificationPrefsProvider = userIdentificationPrefsProvider;
  }

  @Override
  public AsDns get() {
    // No value is cached here: every get() asks all three providers again and calls the module
    // again.
    return provideAsDns(module, remoteConfigRepositoryProvider.get(), firebaseTrackerProvider.get(), userIdentificationPrefsProvider.get());
  }

  public static NetworkModule_ProvideAsDnsFactory create(NetworkModule module,
      Provider<AsRemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<FirebaseTracker> firebaseTrackerProvider,
      Provider<UserIdentificationPrefs> userIdentificationPrefsProvider) {
    return new NetworkModule_ProvideAsDnsFactory(module, remoteConfigRepositoryProvider, firebaseTrackerProvider, userIdentificationPrefsProvider);
  }

  public static AsDns provideAsDns(NetworkModule instance,
      AsRemoteConfigRepository remoteConfigRepository, FirebaseTracker firebaseTracker,
      UserIdentificationPrefs userIdentificationPrefs) {
    // Throws a NullPointerException with this message when the module hands back null.
    return Preconditions.checkNotNull(instance.provideAsDns(remoteConfigRepository, firebaseTracker, userIdentificationPrefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
