/*
 * Supplies the FirebaseAnalytics instance by resolving the Android Application from its provider
 * and passing it to StatisticsModule.provideFirebaseAnalytics. get() does the lookup and delegates
 * to the static method, which can also be called directly with an Application.
 */
package ru.cyvatix.di;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class StatisticsModule_ProvideFirebaseAnalyticsFactory implements Factory<FirebaseAnalytics> {
    public final StatisticsModule module;
    /**
     * The Application passed to the module; it is fetched again on each get().
     */
    public final Provider<Application> appProvider;

    public StatisticsModule_ProvideFirebaseAnalyticsFactory(StatisticsModule module, Provider<Application> appProvider) {
        this.module = module;
        this.appProvider = appProvider;
    }

    @Override
    public FirebaseAnalytics get() {
        // No caching happens here; each call repeats the Application lookup and the module call.
        return provideFirebaseAnalytics(module, appProvider.get());
    }

    public static StatisticsModule_ProvideFirebaseAnalyticsFactory create(StatisticsModule module, Provider<Application> appProvider) {
        return new StatisticsModule_ProvideFirebaseAnalyticsFactory(module, appProvider);
    }

    public static FirebaseAnalytics provideFirebaseAnalytics(StatisticsModule instance, Application app) {
        // If the module yields null, checkNotNull throws a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideFirebaseAnalytics(app), "Cannot return null from a non-@Nullable @Provides method");
    }
}
