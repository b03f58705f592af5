/*
 * Wires the search form's presenters from the AppComponent alone. Each public getter builds its
 * object from scratch, with new routers, interactors and validators every time, so the root,
 * simple and open-jaw presenters never share an interactor or router instance. Values from the
 * AppComponent go through Preconditions.checkNotNull and fail at once with a NullPointerException
 * if it returns null. historyRepository and searchParamsStorage are passed straight through.
 */
package ru.cyvatix.screen.searchform.rootsearchform.di;

import dagger.internal.Preconditions;

import ru.cyvatix.BusProvider;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.repositories.history.HistoryRepository;
import ru.cyvatix.repositories.searching.SearchParamsStorage;
import ru.cyvatix.screen.calendar.view.SearchFormValidatorState;
import ru.cyvatix.screen.searchform.openjaw.interactor.OpenJawSearchFormInteractor;
import ru.cyvatix.screen.searchform.openjaw.presenter.OpenJawSearchFormPresenter;
import ru.cyvatix.screen.searchform.openjaw.validator.OpenJawSearchParamsValidator;
import ru.cyvatix.screen.searchform.rootsearchform.interactor.CommonSearchViewInteractor;
import ru.cyvatix.screen.searchform.rootsearchform.presenter.SearchFormViewPresenter;
import ru.cyvatix.screen.searchform.rootsearchform.router.SearchFormRouter;
import ru.cyvatix.screen.searchform.simple.interactor.MinPricesInteractor;
import ru.cyvatix.screen.searchform.simple.interactor.SimpleSearchFormInteractor;
import ru.cyvatix.screen.searchform.simple.presenter.SimpleSearchFormPresenter;
import ru.cyvatix.screen.searchform.simple.validator.SimpleSearchParamsValidator;

public final class DaggerSearchFormViewComponent implements SearchFormViewComponent {
  public final AppComponent appComponent;

  private DaggerSearchFormViewComponent(AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Makes a new SearchFormRouter over the app router on every call.
   */
  private SearchFormRouter getSearchFormRouter() {
    return new SearchFormRouter(Preconditions.checkNotNull(appComponent.appRouter(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Reads search params storage and device data; each presenter that needs it gets its own
   * instance.
   */
  private CommonSearchViewInteractor getCommonSearchViewInteractor() {
    return new CommonSearchViewInteractor(Preconditions.checkNotNull(appComponent.searchParamsStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Each simple interactor gets its own new validator, built from the application.
   */
  private SimpleSearchFormInteractor getSimpleSearchFormInteractor() {
    return new SimpleSearchFormInteractor(Preconditions.checkNotNull(appComponent.searchParamsStorage(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.searchManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.deviceDataProvider(), "Cannot return null from a non-@Nullable component method"), new SimpleSearchParamsValidator(Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method")), Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The open-jaw validator gets a new SearchFormValidatorState, so two interactors never share
   * validation state.
   */
  private OpenJawSearchFormInteractor getOpenJawSearchFormInteractor() {
    return new OpenJawSearchFormInteractor(Preconditions.checkNotNull(appComponent.searchParamsStorage(), "Cannot return null from a non-@Nullable component method"), new OpenJawSearchParamsValidator(Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method"), new SearchFormValidatorState()), Preconditions.checkNotNull(appComponent.searchManager(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public SearchFormViewPresenter getSearchFormViewPresenter() {
    // The root presenter gets routing, common form data and schedulers, but no form interactor.
    return new SearchFormViewPresenter(getSearchFormRouter(), getCommonSearchViewInteractor(), Preconditions.checkNotNull(appComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public SimpleSearchFormPresenter getSimpleSearchFormPresenter() {
    // Besides its router and interactors, the simple presenter gets a MinPricesInteractor over the
    // min prices repository, the stats prefs and the bus instance from BusProvider.
    return new SimpleSearchFormPresenter(getSearchFormRouter(), getSimpleSearchFormInteractor(), getCommonSearchViewInteractor(), new MinPricesInteractor(Preconditions.checkNotNull(appComponent.minPricesRepository(), "Cannot return null from a non-@Nullable component method")), Preconditions.checkNotNull(appComponent.statsPrefsRepository(), "Cannot return null from a non-@Nullable component method"), BusProvider.getInstance());
  }

  @Override
  public OpenJawSearchFormPresenter getOpenJawSearchFormPresenter() {
    // The open-jaw presenter gets an OpenJawSearchFormInteractor that keeps the form's cached
    // builder; a second call yields a second interactor whose cache starts null.
    return new OpenJawSearchFormPresenter(getOpenJawSearchFormInteractor(), getCommonSearchViewInteractor(), getSearchFormRouter());
  }

  @Override
  public HistoryRepository historyRepository() {
    return Preconditions.checkNotNull(appComponent.historyRepository(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public SearchParamsStorage searchParamsStorage() {
    return Preconditions.checkNotNull(appComponent.searchParamsStorage(), "Cannot return null from a non-@Nullable component method");
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public SearchFormViewComponent build() {
      // build throws IllegalStateException when appComponent was never set, and the setter itself
      // rejects null.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSearchFormViewComponent(appComponent);
    }
  }
}
