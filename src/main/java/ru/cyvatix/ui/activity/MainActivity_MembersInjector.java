package ru.cyvatix.ui.activity;

import com.ixdelia.navigation.AppRouter;
import com.ixdelia.navigation.NavigatorHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Assigns the router and navigator holder of the MainActivity straight into its fields.
 */
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  public final Provider<AppRouter> appRouterProvider;

  public final Provider<NavigatorHolder> navigatorHolderProvider;

  public MainActivity_MembersInjector(Provider<AppRouter> appRouterProvider,
      Provider<NavigatorHolder> navigatorHolderProvider) {
    this.appRouterProvider = appRouterProvider;
    this.navigatorHolderProvider = navigatorHolderProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<AppRouter> appRouterProvider,
      Provider<NavigatorHolder> navigatorHolderProvider) {
    return new MainActivity_MembersInjector(appRouterProvider, navigatorHolderProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Router is set before the navigator holder; each comes from its own provider call.
    injectAppRouter(instance, appRouterProvider.get());
    injectNavigatorHolder(instance, navigatorHolderProvider.get());
  }

  public static void injectAppRouter(MainActivity instance, AppRouter appRouter) {
    instance.appRouter = appRouter;
  }

  public static void injectNavigatorHolder(MainActivity instance,
      NavigatorHolder navigatorHolder) {
    instance.navigatorHolder = navigatorHolder;
  }
}
