/*
 * Provides a SocialNetworksLocator from AppModule, with no dependencies. get() forwards to the
 * static provideSocialNetworksLocator, which calls the module and throws NullPointerException if
 * the module returns null.
 */
package ru.cyvatix.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.cyvatix.screen.auth.SocialNetworksLocator;

public final class AppModule_ProvideSocialNetworksLocatorFactory implements Factory<SocialNetworksLocator> {
    public final AppModule module;

    public AppModule_ProvideSocialNetworksLocatorFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public SocialNetworksLocator get() {
        // Nothing is cached here, so each get() reaches the module again.
        return provideSocialNetworksLocator(module);
    }

    public static AppModule_ProvideSocialNetworksLocatorFactory create(AppModule module) {
        return new AppModule_ProvideSocialNetworksLocatorFactory(module);
    }

    public static SocialNetworksLocator provideSocialNetworksLocator(AppModule instance) {
        // A non-null locator passes straight through.
        return Preconditions.checkNotNull(instance.provideSocialNetworksLocator(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
