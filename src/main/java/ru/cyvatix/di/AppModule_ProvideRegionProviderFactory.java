/*
 * Supplies a RegionProvider that AppModule creates from the Application. get() pulls the
 * Application from appProvider and passes it to the static provideRegionProvider. That method
 * calls the module and throws NullPointerException rather than return null.
 */
package ru.cyvatix.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.core.locale.RegionProvider;

public final class AppModule_ProvideRegionProviderFactory implements Factory<RegionProvider> {
    public final AppModule module;

    /**
     * Resolved on each get(). A provider that throws aborts the call before the module runs.
     */
    public final Provider<Application> appProvider;

    public AppModule_ProvideRegionProviderFactory(AppModule module,
                                                  Provider<Application> appProvider) {
        this.module = module;
        this.appProvider = appProvider;
    }

    @Override
    public RegionProvider get() {
        // Nothing is stored, so every call goes through the module again.
        return provideRegionProvider(module, appProvider.get());
    }

    public static AppModule_ProvideRegionProviderFactory create(AppModule module,
                                                                Provider<Application> appProvider) {
        return new AppModule_ProvideRegionProviderFactory(module, appProvider);
    }

    public static RegionProvider provideRegionProvider(AppModule instance, Application app) {
        return Preconditions.checkNotNull(instance.provideRegionProvider(app),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
