/*
 * Creates the results screen's presenter from a fragment module and the app component. The Builder
 * requires both before build, and every call to getPresenter wires a brand new presenter,
 * interactor, view model builder and router. App-wide objects come from the app component, each
 * checked against null. Several repositories and helpers are constructed directly with new at
 * every call. The router's activity provider comes from the fragment module.
 */
package ru.cyvatix.screen.results.di;

import dagger.internal.Preconditions;

import ru.cyvatix.core.ads.AdvertisementHolder;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.repositories.directflights.DirectFlightsRepository;
import ru.cyvatix.repositories.pricecalendar.PriceCalendarLoader;
import ru.cyvatix.repositories.smartcards.SmartCardsRepository;
import ru.cyvatix.repositories.tickettargeting.AdvertTicketRepository;
import ru.cyvatix.screen.results.ResultsInteractor;
import ru.cyvatix.screen.results.ResultsPresenter;
import ru.cyvatix.screen.results.ResultsRouter;
import ru.cyvatix.screen.results.viewmodel.ResultsViewModelBuilder;
import ru.cyvatix.screen.results.viewmodel.ResultsViewModelBuilder_Factory;
import ru.cyvatix.screen.results.viewmodel.SegmentViewModelBuilder;
import ru.cyvatix.search.CityNameProvider;
import ru.cyvatix.search.SearchInfo;

public final class DaggerResultsComponent implements ResultsComponent {
  /**
   * Set once in the constructor; the component keeps the module to build each router's activity
   * provider.
   */
  public final FragmentModule fragmentModule;

  /**
   * Source of every app-wide dependency; each accessor result is null-checked before use.
   */
  public final AppComponent appComponent;

  /**
   * Only reachable through the Builder, which has already checked both arguments.
   */
  private DaggerResultsComponent(FragmentModule fragmentModuleParam,
      AppComponent appComponentParam) {
    this.fragmentModule = fragmentModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each call creates its own SmartCardsRepository, DirectFlightsRepository, AdvertisementHolder,
   * AdvertTicketRepository, PriceCalendarLoader, SearchInfo, CityNameProvider and
   * SegmentViewModelBuilder. The app component's placesRepository is read twice, once for the
   * builder and once for the CityNameProvider. A null from any app component accessor throws
   * NullPointerException with the given message.
   */
  private ResultsViewModelBuilder getResultsViewModelBuilder() {
    return ResultsViewModelBuilder_Factory.newInstance(Preconditions.checkNotNull(appComponent.remoteConfigRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchDataRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), new SmartCardsRepository(), new DirectFlightsRepository(), Preconditions.checkNotNull(appComponent.filtersRepository(), "Cannot return null from a non-@Nullable component method"), new AdvertisementHolder(), new AdvertTicketRepository(), Preconditions.checkNotNull(appComponent.searchParamsRepository(), "Cannot return null from a non-@Nullable component method"), new PriceCalendarLoader(), new SearchInfo(), Preconditions.checkNotNull(appComponent.directionSubscriptionsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.placesRepository(), "Cannot return null from a non-@Nullable component method"), new CityNameProvider(Preconditions.checkNotNull(appComponent.placesRepository(), "Cannot return null from a non-@Nullable component method")), Preconditions.checkNotNull(appComponent.searchMetricsRepository(), "Cannot return null from a non-@Nullable component method"), new SegmentViewModelBuilder(Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method")), Preconditions.checkNotNull(appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Gets a fresh view model builder per call; the repositories passed alongside it come from the
   * app component.
   */
  private ResultsInteractor getResultsInteractor() {
    return new ResultsInteractor(Preconditions.checkNotNull(appComponent.searchDataRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchParamsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.filtersRepository(), "Cannot return null from a non-@Nullable component method"), getResultsViewModelBuilder(), Preconditions.checkNotNull(appComponent.statsPrefsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.remoteConfigRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchManager(), "Cannot return null from a non-@Nullable component method"));
  }

  private ResultsRouter getResultsRouter() {
    // The activity provider is taken from the fragment module, so the router navigates within the
    // activity that module was created for.
    return new ResultsRouter(Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule));
  }

  @Override
  public ResultsPresenter getPresenter() {
    // Nothing is cached: two calls give two presenters, each with its own interactor, router and
    // rateChecked flag.
    return new ResultsPresenter(getResultsInteractor(), getResultsRouter(), Preconditions.checkNotNull(appComponent.rateInteractor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.proposalTicketStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.directionSubscriptionsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.commonSubscriptionsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchParamsRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    public FragmentModule fragmentModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // Null is rejected here with NullPointerException, not later at build.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ResultsComponent build() {
      // Both requirements are checked in build, so a Builder missing either part throws
      // IllegalStateException instead of creating a half-wired component.
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerResultsComponent(fragmentModule, appComponent);
    }
  }
}
