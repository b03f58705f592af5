/*
 * Supplies a GtmManager built by StatisticsModule from the Application, the AppPreferences and the
 * AppBuildInfo. The constructor keeps one provider for each input. get() resolves them and passes
 * the values in the same order to the static provideGtmManager, which calls the module and checks
 * for null. create is the static way to build the factory, and the static provision method can be
 * used with values already resolved.
 */
package ru.cyvatix.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.analytics.GtmManager;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.utils.AppBuildInfo;

public final class StatisticsModule_ProvideGtmManagerFactory implements Factory<GtmManager> {
    public final StatisticsModule module;
    public final Provider<Application> applicationProvider;
    public final Provider<AppPreferences> appPreferencesProvider;
    /**
     * Last of the three inputs; in get() it is queried after the application and preferences
     * providers.
     */
    public final Provider<AppBuildInfo> appBuildInfoProvider;

    public StatisticsModule_ProvideGtmManagerFactory(StatisticsModule module, Provider<Application> applicationProvider, Provider<AppPreferences> appPreferencesProvider, Provider<AppBuildInfo> appBuildInfoProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.appPreferencesProvider = appPreferencesProvider;
        this.appBuildInfoProvider = appBuildInfoProvider;
    }

    @Override
    public GtmManager get() {
        // Java evaluates the arguments left to right, so the lookups happen in the order
        // Application, AppPreferences, AppBuildInfo. All three are repeated on each call, because
        // nothing is stored.
        return provideGtmManager(module, applicationProvider.get(), appPreferencesProvider.get(), appBuildInfoProvider.get());
    }

    public static StatisticsModule_ProvideGtmManagerFactory create(StatisticsModule module, Provider<Application> applicationProvider, Provider<AppPreferences> appPreferencesProvider, Provider<AppBuildInfo> appBuildInfoProvider) {
        return new StatisticsModule_ProvideGtmManagerFactory(module, applicationProvider, appPreferencesProvider, appBuildInfoProvider);
    }

    public static GtmManager provideGtmManager(StatisticsModule instance, Application application, AppPreferences appPreferences, AppBuildInfo appBuildInfo) {
        // Parameters go to the module in the same order they arrive. A null GtmManager causes a
        // NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideGtmManager(application, appPreferences, appBuildInfo), "Cannot return null from a non-@Nullable @Provides method");
    }
}
