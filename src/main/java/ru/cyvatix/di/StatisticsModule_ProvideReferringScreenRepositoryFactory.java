/*
 * Supplies a ReferringScreenRepositoryInterface from
 * StatisticsModule.provideReferringScreenRepository, which takes no arguments. The same interface
 * is one of the inputs the AsAppStatistics factory pulls from its providers.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.cyvatix.statistics.ReferringScreenRepositoryInterface;

public final class StatisticsModule_ProvideReferringScreenRepositoryFactory implements Factory<ReferringScreenRepositoryInterface> {
    public final StatisticsModule module;

    public StatisticsModule_ProvideReferringScreenRepositoryFactory(StatisticsModule module) {
        this.module = module;
    }

    @Override
    public ReferringScreenRepositoryInterface get() {
        // Each call reaches the module again; the factory keeps nothing between calls.
        return provideReferringScreenRepository(module);
    }

    public static StatisticsModule_ProvideReferringScreenRepositoryFactory create(StatisticsModule module) {
        return new StatisticsModule_ProvideReferringScreenRepositoryFactory(module);
    }

    public static ReferringScreenRepositoryInterface provideReferringScreenRepository(StatisticsModule instance) {
        // A null repository is rejected with a NullPointerException carrying this message.
        return Preconditions.checkNotNull(instance.provideReferringScreenRepository(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
