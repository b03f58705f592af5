/*
 * Builds a LoginPresenter by delegating to LoginModule.provideLoginPresenter with five
 * dependencies taken from providers. The constructor, or create, stores the module and the
 * providers. Each get call fetches a value from every provider in this order: router, login
 * interactor, social network interactor, stats interactor, error string composer. It then passes
 * them to the static provideLoginPresenter. That method calls the module and throws if the module
 * returns null, so this factory never hands out a null presenter.
 */
package ru.cyvatix.screen.auth.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.network.NetworkErrorStringComposer;
import ru.cyvatix.screen.auth.LoginPresenter;
import ru.cyvatix.screen.auth.LoginRouter;
import ru.cyvatix.screen.auth.LoginStatsInteractor;
import ru.cyvatix.screen.auth.interactor.LoginInteractor;
import ru.cyvatix.screen.auth.interactor.SocialNetworkInteractor;

public final class LoginModule_ProvideLoginPresenterFactory implements Factory<LoginPresenter> {
  /**
   * The module whose provideLoginPresenter actually constructs the presenter; every get call uses
   * this same module instance.
   */
  public final LoginModule module;

  public final Provider<LoginRouter> loginRouterProvider;

  public final Provider<LoginInteractor> loginInteractorProvider;

  public final Provider<SocialNetworkInteractor> socialNetworkInteractorProvider;

  public final Provider<LoginStatsInteractor> statsInteractorProvider;

  public final Provider<NetworkErrorStringComposer> errorStringComposerProvider;

  public LoginModule_ProvideLoginPresenterFactory(LoginModule module,
      Provider<LoginRouter> loginRouterProvider,
      Provider<LoginInteractor> loginInteractorProvider,
      Provider<SocialNetworkInteractor> socialNetworkInteractorProvider,
      Provider<LoginStatsInteractor> statsInteractorProvider,
      Provider<NetworkErrorStringComposer> errorStringComposerProvider) {
    this.module = module;
    this.loginRouterProvider = loginRouterProvider;
    this.loginInteractorProvider = loginInteractorProvider;
    this.socialNetworkInteractorProvider = socialNetworkInteractorProvider;
    this.statsInteractorProvider = statsInteractorProvider;
    this.errorStringComposerProvider = errorStringComposerProvider;
  }

  @Override
  public LoginPresenter get() {
    // Nothing is cached here: each call runs the module method again with freshly fetched
    // dependencies, so reuse of one presenter has to be arranged outside this class.
    return provideLoginPresenter(module, loginRouterProvider.get(), loginInteractorProvider.get(), socialNetworkInteractorProvider.get(), statsInteractorProvider.get(), errorStringComposerProvider.get());
  }

  public static LoginModule_ProvideLoginPresenterFactory create(LoginModule module,
      Provider<LoginRouter> loginRouterProvider,
      Provider<LoginInteractor> loginInteractorProvider,
      Provider<SocialNetworkInteractor> socialNetworkInteractorProvider,
      Provider<LoginStatsInteractor> statsInteractorProvider,
      Provider<NetworkErrorStringComposer> errorStringComposerProvider) {
    return new LoginModule_ProvideLoginPresenterFactory(module, loginRouterProvider, loginInteractorProvider, socialNetworkInteractorProvider, statsInteractorProvider, errorStringComposerProvider);
  }

  public static LoginPresenter provideLoginPresenter(LoginModule instance, LoginRouter loginRouter,
      LoginInteractor loginInteractor, SocialNetworkInteractor socialNetworkInteractor,
      LoginStatsInteractor statsInteractor, NetworkErrorStringComposer errorStringComposer) {
    // Dagger's checkNotNull throws a NullPointerException with this message when the module
    // returns null, rather than letting null reach the injection site.
    return Preconditions.checkNotNull(instance.provideLoginPresenter(loginRouter, loginInteractor, socialNetworkInteractor, statsInteractor, errorStringComposer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
