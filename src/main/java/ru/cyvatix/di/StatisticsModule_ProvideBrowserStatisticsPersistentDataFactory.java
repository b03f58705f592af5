/*
 * Supplies a BuyStatisticsPersistentData from
 * StatisticsModule.provideBrowserStatisticsPersistentData, with no other dependencies. The type it
 * produces is named differently from the factory and the module method, so go by the declared type
 * Factory<BuyStatisticsPersistentData>.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.cyvatix.statistics.data.BuyStatisticsPersistentData;

public final class StatisticsModule_ProvideBrowserStatisticsPersistentDataFactory implements Factory<BuyStatisticsPersistentData> {
    public final StatisticsModule module;

    public StatisticsModule_ProvideBrowserStatisticsPersistentDataFactory(StatisticsModule module) {
        this.module = module;
    }

    @Override
    public BuyStatisticsPersistentData get() {
        // The module method runs on each call; no instance is kept here.
        return provideBrowserStatisticsPersistentData(module);
    }

    public static StatisticsModule_ProvideBrowserStatisticsPersistentDataFactory create(StatisticsModule module) {
        return new StatisticsModule_ProvideBrowserStatisticsPersistentDataFactory(module);
    }

    public static BuyStatisticsPersistentData provideBrowserStatisticsPersistentData(StatisticsModule instance) {
        // Null from the module is turned into a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideBrowserStatisticsPersistentData(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
