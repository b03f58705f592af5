/*
 * Supplies a SubscriptionsService by resolving an OkHttpClient from its provider and passing it to
 * the NetworkModule method of the same name. get() is the entry point; it looks up the client and
 * delegates to the static provideSubscriptionsService, which can also be called directly with a
 * ready client.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.subscriptions.SubscriptionsService;

public final class NetworkModule_ProvideSubscriptionsServiceFactory implements Factory<SubscriptionsService> {
    public final NetworkModule module;
    /**
     * Read on each get() call; the client it yields is not kept by the factory.
     */
    public final Provider<OkHttpClient> okHttpClientProvider;

    public NetworkModule_ProvideSubscriptionsServiceFactory(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public SubscriptionsService get() {
        // Every call runs the client lookup and the module method afresh.
        return provideSubscriptionsService(module, okHttpClientProvider.get());
    }

    public static NetworkModule_ProvideSubscriptionsServiceFactory create(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
        return new NetworkModule_ProvideSubscriptionsServiceFactory(module, okHttpClientProvider);
    }

    public static SubscriptionsService provideSubscriptionsService(NetworkModule instance, OkHttpClient okHttpClient) {
        // If the module returns null, checkNotNull throws a NullPointerException with this message
        // instead of handing null on.
        return Preconditions.checkNotNull(instance.provideSubscriptionsService(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
    }
}
