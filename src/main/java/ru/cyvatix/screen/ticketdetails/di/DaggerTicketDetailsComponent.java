/*
 * Builds the ticket screen's presenter from two inputs set through the builder: a FragmentModule,
 * which gives the router its main activity provider, and an AppComponent, which gives every
 * repository and service. Nothing is cached, so each ticketDetailsPresenter() call makes a new
 * composer, interactor, router and presenter, and two presenters never share them. Each value
 * taken from the AppComponent is checked for null when it is used, so a null from the app graph
 * throws a NullPointerException while the presenter is being built rather than later.
 */
package ru.cyvatix.screen.ticketdetails.di;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.screen.agencies.interactor.AgenciesViewModelComposer;
import ru.cyvatix.screen.ticketdetails.TicketDetailsPresenter;
import ru.cyvatix.screen.ticketdetails.TicketDetailsRouter;
import ru.cyvatix.screen.ticketdetails.interactor.TicketDetailsInteractor;

public final class DaggerTicketDetailsComponent implements TicketDetailsComponent {
  public final FragmentModule fragmentModule;

  public final AppComponent appComponent;

  private DaggerTicketDetailsComponent(FragmentModule fragmentModuleParam,
      AppComponent appComponentParam) {
    this.fragmentModule = fragmentModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  private AgenciesViewModelComposer getAgenciesViewModelComposer() {
    // A new composer is made for each interactor; it is not shared between presenters.
    return new AgenciesViewModelComposer(Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.autofillRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.remoteConfigRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.appBuildInfo(), "Cannot return null from a non-@Nullable component method"));
  }

  private TicketDetailsInteractor getTicketDetailsInteractor() {
    return new TicketDetailsInteractor(Preconditions.checkNotNull(appComponent.proposalTicketStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchDataRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchParamsRepository(), "Cannot return null from a non-@Nullable component method"), getAgenciesViewModelComposer(), Preconditions.checkNotNull(appComponent.commonSubscriptionsRepository(), "Cannot return null from a non-@Nullable component method"));
  }

  private TicketDetailsRouter getTicketDetailsRouter() {
    // The activity provider comes from the fragment module handed to the builder, not from the app
    // graph, so the router is tied to that fragment's activity.
    return new TicketDetailsRouter(Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"), FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule));
  }

  @Override
  public TicketDetailsPresenter ticketDetailsPresenter() {
    // The interactor and router are built first, in argument order, and only then are the
    // schedulers taken from the app graph.
    return new TicketDetailsPresenter(getTicketDetailsInteractor(), getTicketDetailsRouter(), Preconditions.checkNotNull(appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method"));
  }

  public static final class Builder {
    public FragmentModule fragmentModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // Null is rejected when the value is set, so build() only has to check that each setter was
      // called.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both setters must have been called; checkBuilderRequirement throws IllegalStateException
     * naming the class that was not set, before any component exists.
     */
    public TicketDetailsComponent build() {
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerTicketDetailsComponent(fragmentModule, appComponent);
    }
  }
}
