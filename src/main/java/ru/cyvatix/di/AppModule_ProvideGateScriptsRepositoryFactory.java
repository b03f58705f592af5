/*
 * Builds a GateScriptsRepository through AppModule from three dependencies: the Application, a
 * MobileInfoApi.Service and the RxSchedulers. Each get() draws a fresh value from every provider
 * and hands all three to the static provideGateScriptsRepository. That method calls the module and
 * turns a null result into a NullPointerException. The factory caches nothing, so every get() asks
 * the module again.
 */
package ru.cyvatix.di;

import android.app.Application;

import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.api.mobileinfo.MobileInfoApi;
import ru.cyvatix.repositories.scripts.GateScriptsRepository;

public final class AppModule_ProvideGateScriptsRepositoryFactory implements Factory<GateScriptsRepository> {
    /**
     * This module does the actual construction. It is not null-checked here, so a null module only
     * fails once get() runs.
     */
    public final AppModule module;

    public final Provider<Application> applicationProvider;

    public final Provider<MobileInfoApi.Service> mobileInfoServiceProvider;

    public final Provider<RxSchedulers> rxSchedulersProvider;

    public AppModule_ProvideGateScriptsRepositoryFactory(AppModule module,
                                                         Provider<Application> applicationProvider,
                                                         Provider<MobileInfoApi.Service> mobileInfoServiceProvider,
                                                         Provider<RxSchedulers> rxSchedulersProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
        this.mobileInfoServiceProvider = mobileInfoServiceProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
    }

    @Override
    public GateScriptsRepository get() {
        // Java evaluates arguments left to right, so the providers are queried in the order
        // application, service, schedulers. A provider that throws stops the call before the
        // module is reached.
        return provideGateScriptsRepository(module, applicationProvider.get(), mobileInfoServiceProvider.get(), rxSchedulersProvider.get());
    }

    public static AppModule_ProvideGateScriptsRepositoryFactory create(AppModule module,
                                                                       Provider<Application> applicationProvider,
                                                                       Provider<MobileInfoApi.Service> mobileInfoServiceProvider,
                                                                       Provider<RxSchedulers> rxSchedulersProvider) {
        // This is the same as calling the constructor. It gives callers a static entry point that
        // takes the same four arguments.
        return new AppModule_ProvideGateScriptsRepositoryFactory(module, applicationProvider, mobileInfoServiceProvider, rxSchedulersProvider);
    }

    public static GateScriptsRepository provideGateScriptsRepository(AppModule instance,
                                                                     Application application,
                                                                     MobileInfoApi.Service mobileInfoService,
                                                                     RxSchedulers rxSchedulers) {
        // The module's repository is returned unchanged when it is non-null. A null becomes a
        // NullPointerException carrying this message.
        return Preconditions.checkNotNull(
                instance.provideGateScriptsRepository(application, mobileInfoService, rxSchedulers),
                "Cannot return null from a non-@Nullable @Provides method"
        );
    }
}
