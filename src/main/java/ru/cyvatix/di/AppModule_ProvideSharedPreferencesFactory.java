/*
 * Supplies SharedPreferences that AppModule builds from the Application and AppPreferences. Each
 * get() resolves both providers and passes them to the static provideSharedPreferences. That
 * method calls the module and throws NullPointerException with the message below if the module
 * returns null.
 */
package ru.cyvatix.di;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.preferences.AppPreferences;

public final class AppModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
    public final AppModule module;

    public final Provider<Application> appProvider;

    /**
     * This provider is read again on every get(), like appProvider.
     */
    public final Provider<AppPreferences> appPreferencesProvider;

    public AppModule_ProvideSharedPreferencesFactory(AppModule module, Provider<Application> appProvider, Provider<AppPreferences> appPreferencesProvider) {
        this.module = module;
        this.appProvider = appProvider;
        this.appPreferencesProvider = appPreferencesProvider;
    }

    @Override
    public SharedPreferences get() {
        // By left-to-right argument order, the Application is resolved before AppPreferences, and
        // both reach the module in one call. If either provider throws, the module is never
        // called.
        return provideSharedPreferences(module, appProvider.get(), appPreferencesProvider.get());
    }

    public static AppModule_ProvideSharedPreferencesFactory create(AppModule module, Provider<Application> appProvider, Provider<AppPreferences> appPreferencesProvider) {
        return new AppModule_ProvideSharedPreferencesFactory(module, appProvider, appPreferencesProvider);
    }

    public static SharedPreferences provideSharedPreferences(AppModule instance, Application app, AppPreferences appPreferences) {
        // The module's SharedPreferences is returned unchanged when it is non-null.
        return Preconditions.checkNotNull(instance.provideSharedPreferences(app, appPreferences), "Cannot return null from a non-@Nullable @Provides method");
    }
}
