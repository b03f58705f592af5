/*
 * Hands out the NotificationManager that AppModule derives from the Application. get() takes the
 * Application from appProvider and forwards both to the static provideNotificationManager. A null
 * from the module turns into a NullPointerException with the message below.
 */
package ru.cyvatix.di;

import android.app.Application;
import android.app.NotificationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideNotificationManagerFactory implements Factory<NotificationManager> {
    public final AppModule module;

    public final Provider<Application> appProvider;

    public AppModule_ProvideNotificationManagerFactory(AppModule module, Provider<Application> appProvider) {
        this.module = module;
        this.appProvider = appProvider;
    }

    @Override
    public NotificationManager get() {
        // The Application is fetched before the module is called, on every invocation. Nothing
        // from an earlier call is reused.
        return provideNotificationManager(module, appProvider.get());
    }

    public static AppModule_ProvideNotificationManagerFactory create(AppModule module, Provider<Application> appProvider) {
        return new AppModule_ProvideNotificationManagerFactory(module, appProvider);
    }

    public static NotificationManager provideNotificationManager(AppModule instance, Application app) {
        // The static form lets a caller that already holds an Application skip the provider.
        return Preconditions.checkNotNull(instance.provideNotificationManager(app), "Cannot return null from a non-@Nullable @Provides method");
    }
}
