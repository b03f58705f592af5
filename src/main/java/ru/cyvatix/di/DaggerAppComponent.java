package ru.cyvatix.di;

import com.ixdelia.navigation.AppRouter;
import com.ixdelia.navigation.NavigatorHolder;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.cyvatix.ui.activity.MainActivity;
import ru.cyvatix.ui.activity.MainActivity_MembersInjector;

@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  public Provider<AppRouter> provideAppRouterProvider;

  public Provider<NavigatorHolder> provideNavigatorHolderProvider;

  private DaggerAppComponent(AppModule appModuleParam) {
    initialize(appModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Both providers are scoped, so every screen shares one router and one navigator holder.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam) {
    this.provideAppRouterProvider = DoubleCheck.provider(AppModule_ProvideAppRouterFactory.create(appModuleParam));
    this.provideNavigatorHolderProvider = DoubleCheck.provider(AppModule_ProvideNavigatorHolderFactory.create(appModuleParam));
  }

  @Override
  public AppRouter appRouter() {
    return provideAppRouterProvider.get();
  }

  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectAppRouter(instance, provideAppRouterProvider.get());
    MainActivity_MembersInjector.injectNavigatorHolder(instance, provideNavigatorHolderProvider.get());
    return instance;
  }

  public static final class Builder {
    public AppModule appModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public AppComponent build() {
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      return new DaggerAppComponent(appModule);
    }
  }
}
