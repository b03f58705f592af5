/*
 * Supplies a SpecialOffersService by taking an OkHttpClient from its provider and handing it to
 * the matching NetworkModule method. The graph calls get(), which resolves the client and then
 * delegates to the static provideSpecialOffersService; create is the static way to build the
 * factory from a module and a client provider.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.api.special_offers.SpecialOffersService;

public final class NetworkModule_ProvideSpecialOffersServiceFactory implements Factory<SpecialOffersService> {
    public final NetworkModule module;
    /**
     * Source of the HTTP client passed to the module; it is consulted again on every get().
     */
    public final Provider<OkHttpClient> okHttpClientProvider;

    public NetworkModule_ProvideSpecialOffersServiceFactory(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public SpecialOffersService get() {
        // Nothing is cached, so repeated calls repeat the client lookup and the module call.
        return provideSpecialOffersService(module, okHttpClientProvider.get());
    }

    public static NetworkModule_ProvideSpecialOffersServiceFactory create(NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
        return new NetworkModule_ProvideSpecialOffersServiceFactory(module, okHttpClientProvider);
    }

    public static SpecialOffersService provideSpecialOffersService(NetworkModule instance, OkHttpClient okHttpClient) {
        // A null from the module fails here with a NullPointerException carrying this message.
        return Preconditions.checkNotNull(instance.provideSpecialOffersService(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
    }
}
