/*
 * Implements ApplicationComponent over provider fields that initialize fills once. Builder
 * instances are wrapped with InstanceFactory, and every scoped object is wrapped in DoubleCheck,
 * so the first get builds it under a lock and later gets return that same object. The builder
 * collects and null-checks the host's instances, the constructor stores them, and initialize
 * chains the providers so that each receives providers already assigned.
 */
package com.calbelor.app.di;

import android.app.Application;
import android.content.res.Resources;
import com.calbelor.app.helper.AppLaunchTracker;
import com.calbelor.app.preferences.AppPreferences;
import com.calbelor.app.preferences.AppPreferencesImpl;
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository;
import com.ixdelia.core.remoteconfig.RemoteConfig;
import com.ixdelia.navigation.AppRouter;
import com.ixdelia.permissions.MrButler;
import com.ixdelia.permissions.PermissionsActivityDelegate;
import com.ixdelia.utils.BuildInfo;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The hotel app graph: the host's instances as given, one preferences, one launch tracker and one
 * remote config repository per component.
 */
@SuppressWarnings("unchecked")
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Kept because resources goes through the module on each call instead of through a cached
   * provider.
   */
  public final AppModule appModule;

  public final Application application;

  public final BuildInfo buildInfo;

  public final AppRouter appRouter;

  /**
   * Each provider field is assigned once, by initialize during construction, and read only by the
   * accessors below.
   */
  public Provider<Application> applicationProvider;

  public Provider<AppPreferencesImpl> appPreferencesImplProvider;

  public Provider<RemoteConfig> remoteConfigProvider;

  public Provider<HlRemoteConfigRepository> provideRemoteConfigRepositoryProvider;

  public Provider<AppLaunchTracker> provideAppLaunchTrackerProvider;

  public Provider<PermissionsActivityDelegate> providePermissionsDelegateProvider;

  public Provider<MrButler> provideMrButlerProvider;

  /**
   * Stores the four instances that the accessors return directly, then wires the providers; the
   * remote config is held only inside its provider.
   */
  private DaggerApplicationComponent(AppModule appModuleParam, Application applicationParam,
      BuildInfo buildInfoParam, AppRouter appRouterParam, RemoteConfig remoteConfigParam) {
    this.appModule = appModuleParam;
    this.application = applicationParam;
    this.buildInfo = buildInfoParam;
    this.appRouter = appRouterParam;
    initialize(appModuleParam, applicationParam, buildInfoParam, appRouterParam, remoteConfigParam);
  }

  public static ApplicationComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam, final Application applicationParam,
      final BuildInfo buildInfoParam, final AppRouter appRouterParam,
      final RemoteConfig remoteConfigParam) {
    // Wraps the given Application so the preferences provider can read it as a Provider.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // No object is built here: AppPreferencesImpl is created on the first get and reused from then
    // on.
    this.appPreferencesImplProvider = DoubleCheck.provider(new Provider<AppPreferencesImpl>() {
      @Override
      public AppPreferencesImpl get() {
        return new AppPreferencesImpl(applicationProvider.get());
      }
    });
    this.remoteConfigProvider = InstanceFactory.create(remoteConfigParam);
    // This must follow the line that assigns remoteConfigProvider, because the factory receives
    // that field's current value here.
    this.provideRemoteConfigRepositoryProvider = DoubleCheck.provider(AppModule_ProvideRemoteConfigRepositoryFactory.create(appModuleParam, remoteConfigProvider));
    this.provideAppLaunchTrackerProvider = DoubleCheck.provider(AppModule_ProvideAppLaunchTrackerFactory.create(appModuleParam));
    this.providePermissionsDelegateProvider = DoubleCheck.provider(AppModule_ProvidePermissionsDelegateFactory.create(appModuleParam));
    // The permissions delegate's provider is cached and passed in, so it has to be assigned before
    // this line; MrButler then always gets the same delegate.
    this.provideMrButlerProvider = DoubleCheck.provider(AppModule_ProvideMrButlerFactory.create(appModuleParam, providePermissionsDelegateProvider));
  }

  @Override
  public Application application() {
    return application;
  }

  @Override
  public Resources resources() {
    // Not cached: each call goes through AppModule_ProvideResFactory with the stored application.
    return AppModule_ProvideResFactory.provideRes(appModule, application);
  }

  @Override
  public BuildInfo buildInfo() {
    return buildInfo;
  }

  @Override
  public AppRouter appRouter() {
    return appRouter;
  }

  @Override
  public AppPreferences appPreferences() {
    // Callers see the AppPreferences interface, and every call returns the same
    // AppPreferencesImpl.
    return appPreferencesImplProvider.get();
  }

  @Override
  public HlRemoteConfigRepository remoteConfigRepository() {
    return provideRemoteConfigRepositoryProvider.get();
  }

  @Override
  public MrButler mrButler() {
    return provideMrButlerProvider.get();
  }

  @Override
  public AppLaunchTracker appLaunchTracker() {
    return provideAppLaunchTrackerProvider.get();
  }

  private static final class Builder implements ApplicationComponent.Builder {
    private AppModule appModule;

    private Application application;

    private BuildInfo buildInfo;

    private AppRouter appRouter;

    private RemoteConfig remoteConfig;

    @Override
    public Builder application(Application application) {
      // checkNotNull throws NullPointerException at once, so a null is caught in the setter rather
      // than at build.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder buildInfo(BuildInfo buildInfo) {
      this.buildInfo = Preconditions.checkNotNull(buildInfo);
      return this;
    }

    @Override
    public Builder appRouter(AppRouter appRouter) {
      this.appRouter = Preconditions.checkNotNull(appRouter);
      return this;
    }

    @Override
    public Builder remoteConfig(RemoteConfig remoteConfig) {
      this.remoteConfig = Preconditions.checkNotNull(remoteConfig);
      return this;
    }

    @Override
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    @Override
    public ApplicationComponent build() {
      // The module shown holds no state, so a new default is used when the host supplies none.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // Any instance still unset fails here with an IllegalStateException naming its class, before
      // any provider is wired.
      Preconditions.checkBuilderRequirement(application, Application.class);
      Preconditions.checkBuilderRequirement(buildInfo, BuildInfo.class);
      Preconditions.checkBuilderRequirement(appRouter, AppRouter.class);
      Preconditions.checkBuilderRequirement(remoteConfig, RemoteConfig.class);
      return new DaggerApplicationComponent(appModule, application, buildInfo, appRouter, remoteConfig);
    }
  }
}
