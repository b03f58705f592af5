/*
 * Builds HostsConfig from a HostConfigModule, a forced-host string and an AbTestRepository. Both
 * inputs are fetched from their providers on each get() call, in that order because Java evaluates
 * arguments left to right. They go straight to the module method, whose result must not be null.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.abtests.AbTestRepository;
import ru.cyvatix.api.HostsConfig;

public final class HostConfigModule_ProvideHostConfigFactory implements Factory<HostsConfig> {
  public final HostConfigModule module;

  /**
   * Typed only as Provider<String>, so any string provider compiles here; the wiring must pass the
   * one meant for the forced host.
   */
  public final Provider<String> forceHostProvider;

  public final Provider<AbTestRepository> abTestRepositoryProvider;

  public HostConfigModule_ProvideHostConfigFactory(HostConfigModule module,
      Provider<String> forceHostProvider, Provider<AbTestRepository> abTestRepositoryProvider) {
    this.module = module;
    this.forceHostProvider = forceHostProvider;
    this.abTestRepositoryProvider = abTestRepositoryProvider;
  }

  @Override
  public HostsConfig get() {
    return provideHostConfig(module, forceHostProvider.get(), abTestRepositoryProvider.get());
  }

  public static HostConfigModule_ProvideHostConfigFactory create(HostConfigModule module,
      Provider<String> forceHostProvider, Provider<AbTestRepository> abTestRepositoryProvider) {
    return new HostConfigModule_ProvideHostConfigFactory(module, forceHostProvider, abTestRepositoryProvider);
  }

  public static HostsConfig provideHostConfig(HostConfigModule instance, String forceHost,
      AbTestRepository abTestRepository) {
    return Preconditions.checkNotNull(instance.provideHostConfig(forceHost, abTestRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
