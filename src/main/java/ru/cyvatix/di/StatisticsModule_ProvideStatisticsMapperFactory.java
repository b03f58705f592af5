/*
 * Supplies a StatisticsMapper by resolving a LocaleRepository from its provider and passing it to
 * StatisticsModule.provideStatisticsMapper. get() is the graph's entry point: it looks up the
 * repository and delegates to the static method. create builds the factory from a module and a
 * repository provider.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.analytics.StatisticsMapper;
import ru.cyvatix.repositories.locale.LocaleRepository;

public final class StatisticsModule_ProvideStatisticsMapperFactory implements Factory<StatisticsMapper> {
    public final StatisticsModule module;
    /**
     * Consulted on each get(); the repository it returns is handed straight to the module.
     */
    public final Provider<LocaleRepository> localeRepositoryProvider;

    public StatisticsModule_ProvideStatisticsMapperFactory(StatisticsModule module, Provider<LocaleRepository> localeRepositoryProvider) {
        this.module = module;
        this.localeRepositoryProvider = localeRepositoryProvider;
    }

    @Override
    public StatisticsMapper get() {
        // Nothing is cached, so each call repeats the repository lookup and the module call.
        return provideStatisticsMapper(module, localeRepositoryProvider.get());
    }

    public static StatisticsModule_ProvideStatisticsMapperFactory create(StatisticsModule module, Provider<LocaleRepository> localeRepositoryProvider) {
        return new StatisticsModule_ProvideStatisticsMapperFactory(module, localeRepositoryProvider);
    }

    public static StatisticsMapper provideStatisticsMapper(StatisticsModule instance, LocaleRepository localeRepository) {
        // If the module returns null, checkNotNull throws a NullPointerException with this message
        // instead of returning it.
        return Preconditions.checkNotNull(instance.provideStatisticsMapper(localeRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
