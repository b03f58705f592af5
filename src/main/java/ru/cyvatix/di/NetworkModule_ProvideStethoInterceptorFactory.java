/*
 * Supplies an okhttp3 Interceptor straight from NetworkModule.provideStethoInterceptor, which
 * takes no dependencies. get() only forwards to the static method, and create wraps a module in a
 * new factory.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class NetworkModule_ProvideStethoInterceptorFactory implements Factory<Interceptor> {
    public final NetworkModule module;

    public NetworkModule_ProvideStethoInterceptorFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public Interceptor get() {
        // Asks the module again on every call, as no result is kept.
        return provideStethoInterceptor(module);
    }

    public static NetworkModule_ProvideStethoInterceptorFactory create(NetworkModule module) {
        return new NetworkModule_ProvideStethoInterceptorFactory(module);
    }

    public static Interceptor provideStethoInterceptor(NetworkModule instance) {
        // A null interceptor causes a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideStethoInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
