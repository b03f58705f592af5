/*
 * Dagger component for RateDialog. The Builder must receive both a FragmentModule and the
 * AppComponent before build() succeeds. Each inject call takes the interactor and the remote
 * config from the app component, checking both for null, and builds a new router on the activity
 * provider that FragmentModule supplies.
 */
package ru.cyvatix.ui.dialogs.apprate.di;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.ui.dialogs.apprate.RateDialog;
import ru.cyvatix.ui.dialogs.apprate.RateDialogRouter;
import ru.cyvatix.ui.dialogs.apprate.RateDialog_MembersInjector;

/**
 * Nothing here is scoped: each injection gets a new router; the interactor and the remote config
 * come from the app component.
 */
public final class DaggerRateDialogComponent implements RateDialogComponent {
  public final FragmentModule fragmentModule;

  public final AppComponent appComponent;

  private DaggerRateDialogComponent(FragmentModule fragmentModuleParam,
      AppComponent appComponentParam) {
    this.fragmentModule = fragmentModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private RateDialogRouter getRateDialogRouter() {
    // A new router is created on every call, because nothing in this component caches it.
    return new RateDialogRouter(FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule));
  }

  @Override
  public void inject(RateDialog dialog) {
    // The instance returned by injectRateDialog is discarded, since the dialog's fields have
    // already been filled.
    injectRateDialog(dialog);
  }

  private RateDialog injectRateDialog(RateDialog instance) {
    // If the app component returns null, checkNotNull throws a NullPointerException carrying this
    // message. That happens before the router and the remote config are set.
    RateDialog_MembersInjector.injectRateInteractor(instance, Preconditions.checkNotNull(appComponent.rateInteractor(), "Cannot return null from a non-@Nullable component method"));
    RateDialog_MembersInjector.injectRateDialogRouter(instance, getRateDialogRouter());
    RateDialog_MembersInjector.injectRemoteConfigRepository(instance, Preconditions.checkNotNull(appComponent.remoteConfigRepository(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    public FragmentModule fragmentModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // Both setters reject null immediately, so a null module fails at the call site rather than
      // at build().
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public RateDialogComponent build() {
      // build() throws an IllegalStateException if either setter was never called. A
      // FragmentModule is still required even though only the router uses it.
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerRateDialogComponent(fragmentModule, appComponent);
    }
  }
}
