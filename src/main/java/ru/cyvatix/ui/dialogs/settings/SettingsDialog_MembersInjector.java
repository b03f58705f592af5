/*
 * Members injector for SettingsDialog. It keeps the router's provider and calls get() on it on
 * every injectMembers call. The static injectRouter assigns the field directly, so the dialog's
 * router field cannot be private. A component can call injectRouter alone.
 */
package ru.cyvatix.ui.dialogs.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsDialog_MembersInjector implements MembersInjector<SettingsDialog> {
    public final Provider<SettingsDialogRouter> routerProvider;

    public SettingsDialog_MembersInjector(Provider<SettingsDialogRouter> routerProvider) {
        this.routerProvider = routerProvider;
    }

    public static MembersInjector<SettingsDialog> create(Provider<SettingsDialogRouter> routerProvider) {
        return new SettingsDialog_MembersInjector(routerProvider);
    }

    @Override
    public void injectMembers(SettingsDialog instance) {
        injectRouter(instance, routerProvider.get());
    }

    /**
     * Assigns the value as given, with no null check.
     */
    public static void injectRouter(SettingsDialog instance, SettingsDialogRouter router) {
        instance.router = router;
    }
}
