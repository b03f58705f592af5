/*
 * Builds a StatsPrefsRepository for Dagger by handing one SharedPreferences from its provider to
 * StatisticsModule.provideStatsPrefsRepository. get resolves the preferences at call time, and the
 * static method turns a null result from the module into a NullPointerException with the fixed
 * message, so callers never receive null.
 */
package ru.cyvatix.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.repositories.statistics.StatsPrefsRepository;

public final class StatisticsModule_ProvideStatsPrefsRepositoryFactory implements Factory<StatsPrefsRepository> {
  public final StatisticsModule module;

  public final Provider<SharedPreferences> prefsProvider;

  public StatisticsModule_ProvideStatsPrefsRepositoryFactory(StatisticsModule module,
      Provider<SharedPreferences> prefsProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public StatsPrefsRepository get() {
    // Nothing is cached here: each call reads the provider again and asks the module again.
    return provideStatsPrefsRepository(module, prefsProvider.get());
  }

  public static StatisticsModule_ProvideStatsPrefsRepositoryFactory create(StatisticsModule module,
      Provider<SharedPreferences> prefsProvider) {
    return new StatisticsModule_ProvideStatsPrefsRepositoryFactory(module, prefsProvider);
  }

  public static StatsPrefsRepository provideStatsPrefsRepository(StatisticsModule instance,
      SharedPreferences prefs) {
    return Preconditions.checkNotNull(instance.provideStatsPrefsRepository(prefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
