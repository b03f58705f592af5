/*
 * Obtains RxSchedulers from AppModule, which takes no arguments. get() delegates to the static
 * provideRxSchedulers, and a null result throws NullPointerException there.
 */
package ru.cyvatix.di;

import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideRxSchedulersFactory implements Factory<RxSchedulers> {

    public final AppModule module;

    public AppModule_ProvideRxSchedulersFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public RxSchedulers get() {
        // The factory keeps no schedulers of its own, so each get() asks the module once more.
        return provideRxSchedulers(module);
    }

    public static AppModule_ProvideRxSchedulersFactory create(AppModule module) {
        return new AppModule_ProvideRxSchedulersFactory(module);
    }

    public static RxSchedulers provideRxSchedulers(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideRxSchedulers(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
