/*
 * Fills the appRouter and navigatorHolder fields of a BrowserActivity from two providers.
 * injectMembers takes one value from each provider, router first, and writes it through the
 * matching static setter. The setters assign the fields directly, so both fields must be visible
 * from this package.
 */
package ru.cyvatix.screen.browser;

import com.ixdelia.navigation.AppRouter;
import com.ixdelia.navigation.NavigatorHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrowserActivity_MembersInjector implements MembersInjector<BrowserActivity> {
  public final Provider<AppRouter> appRouterProvider;

  public final Provider<NavigatorHolder> navigatorHolderProvider;

  public BrowserActivity_MembersInjector(Provider<AppRouter> appRouterProvider,
      Provider<NavigatorHolder> navigatorHolderProvider) {
    this.appRouterProvider = appRouterProvider;
    this.navigatorHolderProvider = navigatorHolderProvider;
  }

  public static MembersInjector<BrowserActivity> create(Provider<AppRouter> appRouterProvider,
      Provider<NavigatorHolder> navigatorHolderProvider) {
    return new BrowserActivity_MembersInjector(appRouterProvider, navigatorHolderProvider);
  }

  @Override
  public void injectMembers(BrowserActivity instance) {
    // The fields stay at their default null until this runs, so the activity must be injected
    // before it reads appRouter or navigatorHolder.
    injectAppRouter(instance, appRouterProvider.get());
    injectNavigatorHolder(instance, navigatorHolderProvider.get());
  }

  public static void injectAppRouter(BrowserActivity instance, AppRouter appRouter) {
    instance.appRouter = appRouter;
  }

  public static void injectNavigatorHolder(BrowserActivity instance,
      NavigatorHolder navigatorHolder) {
    instance.navigatorHolder = navigatorHolder;
  }
}
