/*
 * Supplies an okhttp3 Interceptor built by NetworkModule.provideUnauthorizedInterceptor from a
 * ProfileStorage. get() resolves the storage from its provider and delegates to the static method;
 * create builds the factory. The interceptor type matches the one returned by the Stetho factory,
 * so the graph tells the two apart by their binding, not by this class.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

import ru.cyvatix.repositories.profile.ProfileStorage;

public final class NetworkModule_ProvideUnauthorizedInterceptorFactory implements Factory<Interceptor> {
    public final NetworkModule module;
    /**
     * Looked up on each get(); the resulting storage goes straight into the module method.
     */
    public final Provider<ProfileStorage> profileStorageProvider;

    public NetworkModule_ProvideUnauthorizedInterceptorFactory(NetworkModule module, Provider<ProfileStorage> profileStorageProvider) {
        this.module = module;
        this.profileStorageProvider = profileStorageProvider;
    }

    @Override
    public Interceptor get() {
        // Nothing is cached, so each call fetches the storage and builds through the module again.
        return provideUnauthorizedInterceptor(module, profileStorageProvider.get());
    }

    public static NetworkModule_ProvideUnauthorizedInterceptorFactory create(NetworkModule module, Provider<ProfileStorage> profileStorageProvider) {
        return new NetworkModule_ProvideUnauthorizedInterceptorFactory(module, profileStorageProvider);
    }

    public static Interceptor provideUnauthorizedInterceptor(NetworkModule instance, ProfileStorage profileStorage) {
        // A null interceptor becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideUnauthorizedInterceptor(profileStorage), "Cannot return null from a non-@Nullable @Provides method");
    }
}
