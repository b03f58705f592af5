/*
 * Supplies a FiltersStatsPersistentData taken from StatisticsModule.provideFiltersPersistentData,
 * which needs no dependencies. get() forwards to the static method; create wraps a module in a new
 * factory.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.cyvatix.statistics.data.FiltersStatsPersistentData;

public final class StatisticsModule_ProvideFiltersPersistentDataFactory implements Factory<FiltersStatsPersistentData> {
    public final StatisticsModule module;

    public StatisticsModule_ProvideFiltersPersistentDataFactory(StatisticsModule module) {
        this.module = module;
    }

    @Override
    public FiltersStatsPersistentData get() {
        // Asks the module every time, as the factory itself holds no result.
        return provideFiltersPersistentData(module);
    }

    public static StatisticsModule_ProvideFiltersPersistentDataFactory create(StatisticsModule module) {
        return new StatisticsModule_ProvideFiltersPersistentDataFactory(module);
    }

    public static FiltersStatsPersistentData provideFiltersPersistentData(StatisticsModule instance) {
        // A null result is rejected with a NullPointerException carrying this message.
        return Preconditions.checkNotNull(instance.provideFiltersPersistentData(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
