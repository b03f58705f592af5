/*
 * Supplies a RegulaService by resolving an OkHttpClient from its provider and passing it to the
 * NetworkModule method that builds the service. get() is the path the graph uses; create builds
 * the factory and the static provideRegulaService performs the provision on its own.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.regula.RegulaService;

public final class NetworkModule_ProvideRegulaServiceFactory implements Factory<RegulaService> {
    public final NetworkModule module;
    /**
     * Queried once per get() call; this factory holds no client of its own.
     */
    public final Provider<OkHttpClient> okHttpClientProvider;

    public NetworkModule_ProvideRegulaServiceFactory(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public RegulaService get() {
        // Each call repeats both the client lookup and the module call, because nothing is stored
        // between calls.
        return provideRegulaService(module, okHttpClientProvider.get());
    }

    public static NetworkModule_ProvideRegulaServiceFactory create(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
        return new NetworkModule_ProvideRegulaServiceFactory(module, okHttpClientProvider);
    }

    public static RegulaService provideRegulaService(NetworkModule instance, OkHttpClient okHttpClient) {
        // A null result is turned into a NullPointerException with this message rather than
        // returned.
        return Preconditions.checkNotNull(instance.provideRegulaService(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
    }
}
