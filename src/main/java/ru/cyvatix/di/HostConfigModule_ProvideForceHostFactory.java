/*
 * Adapts the module's forced-host method to a Dagger Provider of String: get() fetches DevSettings
 * from its provider each time, and the static method calls the module and rejects a null result.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.preferences.DevSettings;

/**
 * Supplies the forced host string from the developer settings.
 */
public final class HostConfigModule_ProvideForceHostFactory implements Factory<String> {
  public final HostConfigModule module;

  public final Provider<DevSettings> devSettingsProvider;

  public HostConfigModule_ProvideForceHostFactory(HostConfigModule module,
      Provider<DevSettings> devSettingsProvider) {
    this.module = module;
    this.devSettingsProvider = devSettingsProvider;
  }

  @Override
  public String get() {
    // Nothing is cached, so each call reads the setting anew; the singleton HostsConfig calls it
    // only once.
    return provideForceHost(module, devSettingsProvider.get());
  }

  public static HostConfigModule_ProvideForceHostFactory create(HostConfigModule module,
      Provider<DevSettings> devSettingsProvider) {
    return new HostConfigModule_ProvideForceHostFactory(module, devSettingsProvider);
  }

  public static String provideForceHost(HostConfigModule instance, DevSettings devSettings) {
    // A null here fails at once with a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideForceHost(devSettings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
