/*
 * Dagger generates the login-stub dialog's component from this interface. FragmentModule supplies
 * the activity provider, and AppComponent supplies the AppRouter.
 */
package ru.cyvatix.ui.dialogs.loginstub.di

import dagger.Component
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.ui.dialogs.loginstub.LoginStubDialog

/**
 * The login-stub dialog's graph: its router, on the activity the dialog is shown in.
 */
@Component(
    modules = [FragmentModule::class],
    dependencies = [AppComponent::class]
)
interface LoginStubDialogComponent {

    fun inject(dialog: LoginStubDialog)
}
