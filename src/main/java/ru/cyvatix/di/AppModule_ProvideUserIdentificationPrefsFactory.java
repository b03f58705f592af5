/*
 * Supplies UserIdentificationPrefs that AppModule builds from the Application. get() takes the
 * Application from appProvider and hands it to the static provideUserIdentificationPrefs. A null
 * result from the module throws NullPointerException with the message below.
 */
package ru.cyvatix.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.core.identification.UserIdentificationPrefs;

public final class AppModule_ProvideUserIdentificationPrefsFactory implements Factory<UserIdentificationPrefs> {
    public final AppModule module;

    /**
     * Resolved anew on each get(), before the module is called.
     */
    public final Provider<Application> appProvider;

    public AppModule_ProvideUserIdentificationPrefsFactory(AppModule module, Provider<Application> appProvider) {
        this.module = module;
        this.appProvider = appProvider;
    }

    @Override
    public UserIdentificationPrefs get() {
        // The factory caches nothing, so repeated calls ask the module each time.
        return provideUserIdentificationPrefs(module, appProvider.get());
    }

    public static AppModule_ProvideUserIdentificationPrefsFactory create(AppModule module, Provider<Application> appProvider) {
        return new AppModule_ProvideUserIdentificationPrefsFactory(module, appProvider);
    }

    public static UserIdentificationPrefs provideUserIdentificationPrefs(AppModule instance, Application app) {
        return Preconditions.checkNotNull(instance.provideUserIdentificationPrefs(app), "Cannot return null from a non-@Nullable @Provides method");
    }
}
