/*
 * Dagger component that injects a LoginStubDialog with a router built from a FragmentModule and
 * the app-wide AppComponent. The Builder collects both, rejecting null in each setter, and build
 * fails if either was never set. Each inject call creates a new LoginStubDialogRouter from the
 * module's main-activity provider and the app router, then assigns it to the dialog, so no router
 * is shared between dialogs.
 */
package ru.cyvatix.ui.dialogs.loginstub.di;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.ui.dialogs.loginstub.LoginStubDialog;
import ru.cyvatix.ui.dialogs.loginstub.LoginStubDialogRouter;
import ru.cyvatix.ui.dialogs.loginstub.LoginStubDialog_MembersInjector;

@SuppressWarnings("unchecked")
public final class DaggerLoginStubDialogComponent implements LoginStubDialogComponent {
    public final LoginStubDialogRouter getLoginStubDialogRouter() {
        // checkNotNull throws a NullPointerException carrying this message if
        // appComponent.appRouter() returns null, so a missing app router fails at injection time
        // instead of later inside the dialog.
        return new LoginStubDialogRouter(FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule), Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"));
    }

    public final LoginStubDialog injectLoginStubDialog(LoginStubDialog instance) {
        LoginStubDialog_MembersInjector.injectRouter(instance, getLoginStubDialogRouter());
        return instance;
    }

    public final FragmentModule fragmentModule;

    public final AppComponent appComponent;

    private DaggerLoginStubDialogComponent(FragmentModule fragmentModuleParam,
            AppComponent appComponentParam) {
        this.fragmentModule = fragmentModuleParam;
        this.appComponent = appComponentParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(LoginStubDialog dialog) {
        injectLoginStubDialog(dialog);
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

        public LoginStubDialogComponent build() {
            // checkBuilderRequirement throws IllegalStateException naming the class whose setter
            // was not called.
            Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerLoginStubDialogComponent(fragmentModule, appComponent);
        }
    }
}
