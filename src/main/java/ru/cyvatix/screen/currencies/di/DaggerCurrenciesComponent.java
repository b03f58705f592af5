/*
 * Builds CurrenciesPresenter from a FragmentModule and an AppComponent. The presenter gets the app
 * preferences, an interactor over the app's currencies service, preferences and Rx schedulers, and
 * a router over the main-activity provider the module supplies. The builder needs both parts
 * before build, and each setter refuses null. Every value read from the app component is checked
 * for null on use.
 */
package ru.cyvatix.screen.currencies.di;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.screen.currencies.CurrenciesInteractor;
import ru.cyvatix.screen.currencies.CurrenciesPresenter;
import ru.cyvatix.screen.currencies.CurrenciesRouter;

/**
 * Nothing here is scoped: each call of getCurrenciesPresenter builds a new presenter with its own
 * interactor and router; what they share comes from the app component.
 */
public final class DaggerCurrenciesComponent implements CurrenciesComponent {
  public final FragmentModule fragmentModule;

  public final AppComponent appComponent;

  private DaggerCurrenciesComponent(FragmentModule fragmentModuleParam,
      AppComponent appComponentParam) {
    this.fragmentModule = fragmentModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A new interactor brings a new cached currency list, so every presenter loads the list afresh.
   */
  private CurrenciesInteractor getCurrenciesInteractor() {
    return new CurrenciesInteractor(Preconditions.checkNotNull(appComponent.currenciesService(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.appPreferences(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method"));
  }

  private CurrenciesRouter getCurrenciesRouter() {
    // The router takes its provider from the fragment module, the only use of fragmentModule here.
    return new CurrenciesRouter(FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule));
  }

  @Override
  public CurrenciesPresenter getCurrenciesPresenter() {
    // Interactor and router are made first and passed into the new presenter.
    return new CurrenciesPresenter(Preconditions.checkNotNull(appComponent.appPreferences(), "Cannot return null from a non-@Nullable component method"), getCurrenciesInteractor(), getCurrenciesRouter());
  }

  public static final class Builder {
    public FragmentModule fragmentModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public CurrenciesComponent build() {
      // Each requirement throws IllegalStateException when the matching setter was never called.
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerCurrenciesComponent(fragmentModule, appComponent);
    }
  }
}
