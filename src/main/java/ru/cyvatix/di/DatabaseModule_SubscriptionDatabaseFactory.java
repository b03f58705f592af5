/*
 * Supplies a SubscriptionsDBHandler that DatabaseModule builds from three inputs: a
 * CyvatixDbManager, AppPreferences and a CurrencyRatesRepository. Each get() draws a fresh value
 * from all three providers and passes them with the module to the static subscriptionDatabase.
 * That method calls the module and turns a null result into NullPointerException. No handler is
 * cached, so every get() reaches the module again.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.db.CyvatixDbManager;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.repositories.currencies.CurrencyRatesRepository;
import ru.cyvatix.subscriptions_v3.SubscriptionsDBHandler;

public final class DatabaseModule_SubscriptionDatabaseFactory implements Factory<SubscriptionsDBHandler> {
    public final DatabaseModule module;

    /**
     * The first dependency resolved on each get().
     */
    public final Provider<CyvatixDbManager> cyvatixDbManagerProvider;

    public final Provider<AppPreferences> appPreferencesProvider;

    /**
     * This is resolved last, after the db manager and preferences, because Java evaluates
     * arguments left to right.
     */
    public final Provider<CurrencyRatesRepository> currencyRatesRepositoryProvider;

    public DatabaseModule_SubscriptionDatabaseFactory(DatabaseModule module, Provider<CyvatixDbManager> cyvatixDbManagerProvider, Provider<AppPreferences> appPreferencesProvider, Provider<CurrencyRatesRepository> currencyRatesRepositoryProvider) {
        this.module = module;
        this.cyvatixDbManagerProvider = cyvatixDbManagerProvider;
        this.appPreferencesProvider = appPreferencesProvider;
        this.currencyRatesRepositoryProvider = currencyRatesRepositoryProvider;
    }

    @Override
    public SubscriptionsDBHandler get() {
        // The providers are queried in parameter order: db manager, preferences, then currency
        // rates. One that throws stops the later ones and the module call.
        return subscriptionDatabase(module, cyvatixDbManagerProvider.get(), appPreferencesProvider.get(), currencyRatesRepositoryProvider.get());
    }

    public static DatabaseModule_SubscriptionDatabaseFactory create(DatabaseModule module, Provider<CyvatixDbManager> cyvatixDbManagerProvider, Provider<AppPreferences> appPreferencesProvider, Provider<CurrencyRatesRepository> currencyRatesRepositoryProvider) {
        // This is the same as the constructor, with all four arguments passed through unchanged.
        return new DatabaseModule_SubscriptionDatabaseFactory(module, cyvatixDbManagerProvider, appPreferencesProvider, currencyRatesRepositoryProvider);
    }

    public static SubscriptionsDBHandler subscriptionDatabase(DatabaseModule instance, CyvatixDbManager cyvatixDbManager, AppPreferences appPreferences, CurrencyRatesRepository currencyRatesRepository) {
        // A non-null handler is returned as the module built it.
        return Preconditions.checkNotNull(instance.subscriptionDatabase(cyvatixDbManager, appPreferences, currencyRatesRepository), "Cannot return null from a non-@Nullable @Provides method");
    }
}
