/*
 * Dagger component that injects a SettingsDialog with a freshly built SettingsDialogRouter on each
 * inject call. The router is made only from the FragmentModule's main-activity provider. The
 * builder demands an AppComponent, but the component does not store it. Builder setters reject
 * null, and build throws if either setter was skipped.
 */
package ru.cyvatix.ui.dialogs.settings.di;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.ui.dialogs.settings.SettingsDialog;
import ru.cyvatix.ui.dialogs.settings.SettingsDialogRouter;
import ru.cyvatix.ui.dialogs.settings.SettingsDialog_MembersInjector;

@SuppressWarnings("unchecked")
public final class DaggerSettingsDialogComponent implements SettingsDialogComponent {
    /**
     * There is no caching, so every call constructs a new router.
     */
    public final SettingsDialogRouter getSettingsDialogRouter() {
        return new SettingsDialogRouter(FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule));
    }

    public final SettingsDialog injectSettingsDialog(SettingsDialog instance) {
        SettingsDialog_MembersInjector.injectRouter(instance, getSettingsDialogRouter());
        return instance;
    }

    public final FragmentModule fragmentModule;

    /**
     * appComponent is received here but not kept, so nothing in this component reaches the app
     * graph.
     */
    private DaggerSettingsDialogComponent(FragmentModule fragmentModuleParam,
            AppComponent appComponent) {
        this.fragmentModule = fragmentModuleParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(SettingsDialog dialog) {
        injectSettingsDialog(dialog);
    }

    public static final class Builder {
        public FragmentModule fragmentModule;

        public AppComponent appComponent;

        private Builder() {}

        public Builder fragmentModule(FragmentModule module) {
            this.fragmentModule = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent component) {
            this.appComponent = Preconditions.checkNotNull(component);
            return this;
        }

        public SettingsDialogComponent build() {
            Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
            // This requirement still applies, so callers must pass an AppComponent even though
            // only fragmentModule reaches the router.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerSettingsDialogComponent(fragmentModule, appComponent);
        }
    }
}
