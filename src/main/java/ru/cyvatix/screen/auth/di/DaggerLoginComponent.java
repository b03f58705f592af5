/*
 * Assembles the sign-in presenter from the AppComponent, a FragmentModule for the hosting
 * activity, LoginModule and the referring-screen string. The builder takes all four and build
 * checks them; the constructor stores them and sets up a presenter provider. That provider makes
 * the router, interactors and error composer only when the presenter is first requested. Each
 * getter builds fresh objects, with AppComponent values fetched and null-checked at that time.
 */
package ru.cyvatix.screen.auth.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.network.NetworkErrorStringComposer;
import ru.cyvatix.screen.auth.LoginPresenter;
import ru.cyvatix.screen.auth.LoginRouter;
import ru.cyvatix.screen.auth.LoginStatsInteractor;
import ru.cyvatix.screen.auth.interactor.LoginInteractor;
import ru.cyvatix.screen.auth.interactor.SocialNetworkInteractor;

/**
 * The presenter is MvpScope: one per built component.
 */
public final class DaggerLoginComponent implements LoginComponent {
  public final FragmentModule fragmentModule;

  public final AppComponent appComponent;

  /**
   * Bound as a plain String and handed only to LoginStatsInteractor.
   */
  public final String referringScreen;

  public Provider<LoginPresenter> provideLoginPresenterProvider;

  private DaggerLoginComponent(LoginModule loginModuleParam, FragmentModule fragmentModuleParam,
      AppComponent appComponentParam, String referringScreenParam) {
    this.fragmentModule = fragmentModuleParam;
    this.appComponent = appComponentParam;
    this.referringScreen = referringScreenParam;
    initialize(loginModuleParam);
  }

  public static LoginComponent.Builder builder() {
    return new Builder();
  }

  /**
   * The router reaches the activity through the main-activity provider that FragmentModule derives
   * from the fragment.
   */
  private LoginRouter getLoginRouter() {
    return new LoginRouter(FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule));
  }

  /**
   * Takes four AppComponent values; a null one stops construction with a NullPointerException.
   */
  private LoginInteractor getLoginInteractor() {
    return new LoginInteractor(Preconditions.checkNotNull(appComponent.authService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.profileStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.historyRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private SocialNetworkInteractor getSocialNetworkInteractor() {
    return new SocialNetworkInteractor(Preconditions.checkNotNull(appComponent.socialNetworksLocator(), "Cannot return null from a non-@Nullable component method"));
  }

  private LoginStatsInteractor getLoginStatsInteractor() {
    return new LoginStatsInteractor(Preconditions.checkNotNull(appComponent.statisticsTracker(), "Cannot return null from a non-@Nullable component method"), referringScreen);
  }

  /**
   * The composer gets only the device data provider's resources, not the provider itself.
   */
  private NetworkErrorStringComposer getNetworkErrorStringComposer() {
    return new NetworkErrorStringComposer(Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method").getResources());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final LoginModule loginModuleParam) {
    // DoubleCheck keeps the first presenter and returns it on every later get, thread-safely, so
    // the getters above run at most once per component.
    this.provideLoginPresenterProvider = DoubleCheck.provider(new Provider<LoginPresenter>() {
      @Override
      public LoginPresenter get() {
        return LoginModule_ProvideLoginPresenterFactory.provideLoginPresenter(loginModuleParam, getLoginRouter(), getLoginInteractor(), getSocialNetworkInteractor(), getLoginStatsInteractor(), getNetworkErrorStringComposer());
      }
    });
  }

  @Override
  public LoginPresenter getLoginPresenter() {
    // LoginFragment calls this once per onCreate, each time on a new component, so a recreated
    // fragment gets a new presenter.
    return provideLoginPresenterProvider.get();
  }

  private static final class Builder implements LoginComponent.Builder {
    private String referringScreen;

    private LoginModule loginModule;

    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    @Override
    public Builder referringScreen(String refScreen) {
      // Null is rejected here; the fragment passes an empty string when its argument is missing.
      this.referringScreen = Preconditions.checkNotNull(refScreen);
      return this;
    }

    @Override
    public Builder loginModule(LoginModule module) {
      this.loginModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder fragmentModule(FragmentModule module) {
      this.fragmentModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public LoginComponent build() {
      // referringScreen, fragmentModule and appComponent must be set, or build throws
      // IllegalStateException; only LoginModule gets a default.
      Preconditions.checkBuilderRequirement(referringScreen, String.class);
      if (loginModule == null) {
        this.loginModule = new LoginModule();
      }
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerLoginComponent(loginModule, fragmentModule, appComponent, referringScreen);
    }
  }
}
