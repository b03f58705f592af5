/*
 * Supplies a ResultsStatsPersistentData taken from StatisticsModule.provideResultsPersistentData,
 * with no dependencies of its own. get() forwards to the static method, and create builds the
 * factory around a module.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.cyvatix.statistics.data.ResultsStatsPersistentData;

public final class StatisticsModule_ProvideResultsPersistentDataFactory implements Factory<ResultsStatsPersistentData> {
    public final StatisticsModule module;

    public StatisticsModule_ProvideResultsPersistentDataFactory(StatisticsModule module) {
        this.module = module;
    }

    @Override
    public ResultsStatsPersistentData get() {
        // The module is called on every invocation, as no result is held here.
        return provideResultsPersistentData(module);
    }

    public static StatisticsModule_ProvideResultsPersistentDataFactory create(StatisticsModule module) {
        return new StatisticsModule_ProvideResultsPersistentDataFactory(module);
    }

    public static ResultsStatsPersistentData provideResultsPersistentData(StatisticsModule instance) {
        // If the module returns null, a NullPointerException with this message is thrown.
        return Preconditions.checkNotNull(instance.provideResultsPersistentData(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
