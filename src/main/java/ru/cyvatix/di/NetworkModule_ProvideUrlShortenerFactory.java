/*
 * Supplies a UrlShortener built by NetworkModule from two inputs, the app's AppBuildInfo and an
 * OkHttpClient. get() resolves both providers and passes their values to the static
 * provideUrlShortener. That static method can also be called with values already in hand. create
 * builds the factory from the module and the two providers.
 */
package ru.cyvatix.di;

import com.ixdelia.core.shortener.UrlShortener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.cyvatix.utils.AppBuildInfo;

public final class NetworkModule_ProvideUrlShortenerFactory implements Factory<UrlShortener> {
    public final NetworkModule module;
    public final Provider<AppBuildInfo> appBuildInfoProvider;
    /**
     * Second dependency; it is resolved after appBuildInfoProvider on each get().
     */
    public final Provider<OkHttpClient> clientProvider;

    public NetworkModule_ProvideUrlShortenerFactory(NetworkModule module, Provider<AppBuildInfo> appBuildInfoProvider, Provider<OkHttpClient> clientProvider) {
        this.module = module;
        this.appBuildInfoProvider = appBuildInfoProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public UrlShortener get() {
        // Java evaluates the arguments left to right, so the build info is fetched before the
        // client, and both are fetched again on every call.
        return provideUrlShortener(module, appBuildInfoProvider.get(), clientProvider.get());
    }

    public static NetworkModule_ProvideUrlShortenerFactory create(NetworkModule module, Provider<AppBuildInfo> appBuildInfoProvider, Provider<OkHttpClient> clientProvider) {
        return new NetworkModule_ProvideUrlShortenerFactory(module, appBuildInfoProvider, clientProvider);
    }

    public static UrlShortener provideUrlShortener(NetworkModule instance, AppBuildInfo appBuildInfo, OkHttpClient client) {
        // If the module returns null, a NullPointerException with this message is thrown instead.
        return Preconditions.checkNotNull(instance.provideUrlShortener(appBuildInfo, client), "Cannot return null from a non-@Nullable @Provides method");
    }
}
