/*
 * Gets a NavigatorHolder from AppModule with no further inputs. get() delegates to the static
 * provideNavigatorHolder, which throws NullPointerException on a null result.
 */
package ru.cyvatix.di;

import com.ixdelia.navigation.NavigatorHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideNavigatorHolderFactory implements Factory<NavigatorHolder> {
    public final AppModule module;

    public AppModule_ProvideNavigatorHolderFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public NavigatorHolder get() {
        // No instance is kept here. Whether callers share one holder depends only on what the
        // module returns each time.
        return provideNavigatorHolder(module);
    }

    public static AppModule_ProvideNavigatorHolderFactory create(AppModule module) {
        return new AppModule_ProvideNavigatorHolderFactory(module);
    }

    public static NavigatorHolder provideNavigatorHolder(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideNavigatorHolder(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
