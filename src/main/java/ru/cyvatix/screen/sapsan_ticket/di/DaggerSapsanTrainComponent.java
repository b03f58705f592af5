/*
 * Builds the Sapsan screen's presenter from two sources: the FragmentModule, which supplies the
 * router's activity provider, and the AppComponent, which supplies repositories, the search
 * manager and schedulers. Nothing is cached, so each getSapsanTrainPresenter call makes a new
 * presenter with its own interactor and router. Every object taken from the AppComponent goes
 * through Preconditions.checkNotNull, so a null fails at once with a NullPointerException carrying
 * the message, rather than later inside the presenter.
 */
package ru.cyvatix.screen.sapsan_ticket.di;

import dagger.internal.Preconditions;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.di.FragmentModule;
import ru.cyvatix.di.FragmentModule_ProvideMainActivityProviderFactory;
import ru.cyvatix.screen.sapsan_ticket.SapsanTrainInteractor;
import ru.cyvatix.screen.sapsan_ticket.SapsanTrainPresenter;
import ru.cyvatix.screen.sapsan_ticket.SapsanTrainRouter;
import ru.cyvatix.screen.ticketdetails.interactor.TicketSharingInteractor;

public final class DaggerSapsanTrainComponent implements SapsanTrainComponent {
  public final FragmentModule fragmentModule;

  public final AppComponent appComponent;

  private DaggerSapsanTrainComponent(FragmentModule fragmentModuleParam,
      AppComponent appComponentParam) {
    this.fragmentModule = fragmentModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Takes search data, search params, remote config, the search manager and proposal ticket
   * storage from the app graph, in the order the constructor expects them.
   */
  private SapsanTrainInteractor getSapsanTrainInteractor() {
    return new SapsanTrainInteractor(Preconditions.checkNotNull(appComponent.searchDataRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchParamsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.remoteConfigRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.proposalTicketStorage(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * This is the only place the FragmentModule is used.
   */
  private SapsanTrainRouter getSapsanTrainRouter() {
    return new SapsanTrainRouter(FragmentModule_ProvideMainActivityProviderFactory.provideMainActivityProvider(fragmentModule));
  }

  @Override
  public SapsanTrainPresenter getSapsanTrainPresenter() {
    // Proposal ticket storage and both search repositories are asked of the app graph again here,
    // in calls separate from the interactor's. A new TicketSharingInteractor is made on every
    // call.
    return new SapsanTrainPresenter(getSapsanTrainInteractor(), getSapsanTrainRouter(), new TicketSharingInteractor(), Preconditions.checkNotNull(appComponent.proposalTicketStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchDataRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchParamsRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method"));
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

    public SapsanTrainComponent build() {
      // Both parts are required; if one is missing, build throws IllegalStateException before any
      // component exists.
      Preconditions.checkBuilderRequirement(fragmentModule, FragmentModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSapsanTrainComponent(fragmentModule, appComponent);
    }
  }
}
