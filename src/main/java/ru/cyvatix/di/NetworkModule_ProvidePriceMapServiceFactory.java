/*
 * Supplies a PriceMapService to the dependency graph by pulling an OkHttpClient.Builder, not a
 * finished client, from its provider and handing it to the NetworkModule provision method. The
 * instance method get() does the lookup and then delegates to the static providePriceMapService,
 * which lets callers invoke the provision directly.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.price_map.PriceMapService;

public final class NetworkModule_ProvidePriceMapServiceFactory implements Factory<PriceMapService> {
    public final NetworkModule module;
    /**
     * Resolved anew on each get(); the builder it returns goes straight to the module.
     */
    public final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

    public NetworkModule_ProvidePriceMapServiceFactory(NetworkModule module, Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
        this.module = module;
        this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
    }

    @Override
    public PriceMapService get() {
        // No caching happens here, so every call asks the provider for a builder and the module
        // for a service again.
        return providePriceMapService(module, okHttpClientBuilderProvider.get());
    }

    public static NetworkModule_ProvidePriceMapServiceFactory create(NetworkModule module, Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
        return new NetworkModule_ProvidePriceMapServiceFactory(module, okHttpClientBuilderProvider);
    }

    public static PriceMapService providePriceMapService(NetworkModule instance, OkHttpClient.Builder okHttpClientBuilder) {
        // If the module returns null, checkNotNull throws a NullPointerException with this
        // message, so a null never enters the graph.
        return Preconditions.checkNotNull(instance.providePriceMapService(okHttpClientBuilder), "Cannot return null from a non-@Nullable @Provides method");
    }
}
