/*
 * Members injector for LoginStubDialog. It holds the router's provider and asks it for a value on
 * every injectMembers call. The static injectRouter writes the dialog's router field directly, so
 * that field cannot be private. A component can call injectRouter without building an injector.
 */
package ru.cyvatix.ui.dialogs.loginstub;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Assigns the router of a LoginStubDialog straight into its field.
 */
public final class LoginStubDialog_MembersInjector implements MembersInjector<LoginStubDialog> {
  public final Provider<LoginStubDialogRouter> routerProvider;

  public LoginStubDialog_MembersInjector(Provider<LoginStubDialogRouter> routerProvider) {
    this.routerProvider = routerProvider;
  }

  public static MembersInjector<LoginStubDialog> create(Provider<LoginStubDialogRouter> routerProvider) {
    return new LoginStubDialog_MembersInjector(routerProvider);
  }

  @Override
  public void injectMembers(LoginStubDialog instance) {
    injectRouter(instance, routerProvider.get());
  }

  public static void injectRouter(LoginStubDialog instance, LoginStubDialogRouter router) {
    instance.router = router;
  }
}
