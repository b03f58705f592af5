/*
 * Supplies the UnitSystemFormatter that AppModule builds from the Application. get() fetches the
 * Application from its provider and hands it to the static provideUnitSystemFormatter. That method
 * calls the module and turns a null result into NullPointerException.
 */
package ru.cyvatix.di;

import android.app.Application;

import com.ixdelia.utils.distance.UnitSystemFormatter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideUnitSystemFormatterFactory implements Factory<UnitSystemFormatter> {

    public final AppModule module;

    /**
     * Queried on every get(). No Application is held between calls.
     */
    public final Provider<Application> applicationProvider;

    public AppModule_ProvideUnitSystemFormatterFactory(AppModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public UnitSystemFormatter get() {
        // Each call produces whatever the module returns right then, because the factory stores no
        // formatter.
        return provideUnitSystemFormatter(module, applicationProvider.get());
    }

    public static AppModule_ProvideUnitSystemFormatterFactory create(AppModule module, Provider<Application> applicationProvider) {
        return new AppModule_ProvideUnitSystemFormatterFactory(module, applicationProvider);
    }

    public static UnitSystemFormatter provideUnitSystemFormatter(AppModule instance, Application application) {
        return Preconditions.checkNotNull(instance.provideUnitSystemFormatter(application),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }
}
