/*
 * Dagger component that injects an OutdatedTicketsDialog with the search-parameters repository
 * taken from the AppComponent. Only the AppComponent is needed, and build checks just that one.
 * Each inject call asks it for the repository again and fails with a NullPointerException if it
 * returns null.
 */
package ru.cyvatix.ui.dialogs.tickets.di;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.ui.dialogs.tickets.OutdatedTicketsDialog;
import ru.cyvatix.ui.dialogs.tickets.OutdatedTicketsDialog_MembersInjector;

@SuppressWarnings("unchecked")
public final class DaggerOutdatedTicketDialogComponent implements OutdatedTicketDialogComponent {
    public final OutdatedTicketsDialog injectOutdatedTicketsDialog(OutdatedTicketsDialog instance) {
        OutdatedTicketsDialog_MembersInjector.injectSearchParamsRepository(instance, Preconditions.checkNotNull(appComponent.searchParamsRepository(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    public final AppComponent appComponent;

    private DaggerOutdatedTicketDialogComponent(AppComponent appComponentParam) {
        this.appComponent = appComponentParam;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(OutdatedTicketsDialog dialog) {
        injectOutdatedTicketsDialog(dialog);
    }

    public static final class Builder {
        public AppComponent appComponent;

        private Builder() {}

        /**
         * Accepts a module only to reject null. The module is then discarded and has no effect on
         * the component, while a chained call such as fragmentModule(...).appComponent(...) still
         * works.
         */
        @Deprecated
        public Builder fragmentModule(FragmentModule module) {
            Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent component) {
            this.appComponent = Preconditions.checkNotNull(component);
            return this;
        }

        public OutdatedTicketDialogComponent build() {
            // A missing appComponent makes build throw IllegalStateException.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerOutdatedTicketDialogComponent(appComponent);
        }
    }
}
