/*
 * Builds the profile screen's router and presenters from a FragmentModule and an AppComponent. The
 * FragmentModule supplies the activity provider that both routers need, and every other service
 * comes from AppComponent. Each public getter assembles its whole object tree anew on every call,
 * so two calls to getProfileRouter return two different routers. The builder must get both inputs
 * before build.
 */
package ru.cyvatix.screen.profile.dependency;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.screen.auth.interactor.LoginInteractor;
import ru.cyvatix.screen.faq.FaqInteractor;
import ru.cyvatix.screen.profile.interactor.ProfileInteractor;
import ru.cyvatix.screen.profile.presenter.ProfileHeaderPresenter;
import ru.cyvatix.screen.profile.presenter.ProfilePresenter;
import ru.cyvatix.screen.profile.router.ProfileRouter;
import ru.cyvatix.screen.profile.support.SupportModule;
import ru.cyvatix.screen.profile.support.SupportModule_ProvideSupprtRepositoryFactory;
import ru.cyvatix.screen.profile.support.SupportRouter;
import ru.cyvatix.utils.ExternalIntentHelper;

/**
 * Nothing here is scoped: each presenter gets its own router and interactors; what they share
 * comes from the app component.
 */
public final class DaggerProfileComponent implements ProfileComponent {
  public final FragmentModule fragmentModule;

  /**
   * Every service read from it goes through checkNotNull, which throws NullPointerException with
   * the given message if that service is null.
   */
  public final AppComponent appComponent;

  private DaggerProfileComponent(FragmentModule fragmentModuleParam,
      AppComponent appComponentParam) {
    this.fragmentModule = fragmentModuleParam;
    this.appComponent = appComponentParam;
  }

  public static ProfileComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public ProfileRouter getProfileRouter() {
    // For each router, the activity provider is fetched from fragmentModule and a fresh
    // SupportRouter is built through getSupportRouter.
    return new ProfileRouter(FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule), Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"), getSupportRouter());
  }

  private SupportRouter getSupportRouter() {
    // A new SupportModule is created for this call alone, to build the SupportRepository over
    // appComponent's mobileInfoService.
    return new SupportRouter(FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule), SupportModule_ProvideSupprtRepositoryFactory.provideSupprtRepository(new SupportModule(), Preconditions.checkNotNull(appComponent.mobileInfoService(), "Cannot return null from a non-@Nullable component method")), Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Both presenters call this separately, so they never share one profile interactor.
   */
  private ProfileInteractor getProfileInteractor() {
    return new ProfileInteractor(Preconditions.checkNotNull(appComponent.profileStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.profileRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Only the header presenter uses the login interactor, which combines the auth service, profile
   * storage, device data and history repository.
   */
  private LoginInteractor getLoginInteractor() {
    return new LoginInteractor(Preconditions.checkNotNull(appComponent.authService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.profileStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.historyRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private FaqInteractor getFaqInteractor() {
    return new FaqInteractor(Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.cyvatixDbManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private ExternalIntentHelper getExternalIntentHelper() {
    return new ExternalIntentHelper(Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public ProfilePresenter getProfilePresenter() {
    // Builds a new router, profile interactor, FAQ interactor and intent helper for this presenter
    // alone; only the referring screen repository comes straight from AppComponent.
    return new ProfilePresenter(getProfileRouter(), getProfileInteractor(), Preconditions.checkNotNull(appComponent.referringScreenRepository(), "Cannot return null from a non-@Nullable component method"), getFaqInteractor(), getExternalIntentHelper());
  }

  @Override
  public ProfileHeaderPresenter getProfileHeaderPresenter() {
    // Shares only AppComponent services with the profile presenter; its router and profile
    // interactor are new instances.
    return new ProfileHeaderPresenter(Preconditions.checkNotNull(appComponent.profileStorage(), "Cannot return null from a non-@Nullable component method"), getLoginInteractor(), getProfileInteractor(), getProfileRouter(), Preconditions.checkNotNull(appComponent.socialNetworksLocator(), "Cannot return null from a non-@Nullable component method"));
  }

  private static final class Builder implements ProfileComponent.Builder {
    private FragmentModule fragmentModule;

    private AppComponent appComponent;

    @Override
    public Builder fragmentModule(FragmentModule module) {
      // A null module is rejected here, at once, rather than at build.
      this.fragmentModule = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public ProfileComponent build() {
      // Each requirement check throws IllegalStateException if its input was never set, and the
      // fragment module is checked first.
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerProfileComponent(fragmentModule, appComponent);
    }
  }
}
