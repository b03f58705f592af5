/*
 * Provides a ProfileRepository that AppModule builds around a ProfileService. Each get() fetches
 * the service from its provider and passes it with the module to the static
 * provideProfileRepository. That method returns the module's repository, or throws
 * NullPointerException if it is null.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.api.profile.ProfileService;
import ru.cyvatix.repositories.profile.ProfileRepository;

public final class AppModule_ProvideProfileRepositoryFactory implements Factory<ProfileRepository> {
    public final AppModule module;

    /**
     * This is read on every get(), so each repository the module builds gets the service current
     * at that call.
     */
    public final Provider<ProfileService> profileServiceProvider;

    public AppModule_ProvideProfileRepositoryFactory(AppModule module, Provider<ProfileService> profileServiceProvider) {
        this.module = module;
        this.profileServiceProvider = profileServiceProvider;
    }

    @Override
    public ProfileRepository get() {
        // No repository is cached, so repeated calls ask the module each time.
        return provideProfileRepository(module, profileServiceProvider.get());
    }

    public static AppModule_ProvideProfileRepositoryFactory create(AppModule module,
                                                                   Provider<ProfileService> profileServiceProvider) {
        return new AppModule_ProvideProfileRepositoryFactory(module, profileServiceProvider);
    }

    public static ProfileRepository provideProfileRepository(AppModule instance, ProfileService profileService) {
        // A null from the module becomes a NullPointerException with the message below.
        return Preconditions.checkNotNull(instance.provideProfileRepository(profileService), "Cannot return null from a non-@Nullable @Provides method");
    }
}
