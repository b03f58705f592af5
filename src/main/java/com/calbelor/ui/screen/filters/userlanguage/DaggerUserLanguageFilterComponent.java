/*
 * Builds a user-language filter presenter from values read from a parent FiltersComponent. The
 * constructor wires the providers once. Adapters forward to the parent's filters, string-provider
 * and schedulers accessors. A cached interactor is built from the filters and strings, and a
 * cached presenter is built from that interactor and the schedulers. presenter() builds both on
 * its first call and returns the same presenter afterwards.
 */
package com.calbelor.ui.screen.filters.userlanguage;

import com.calbelor.core.filters.Filters;
import com.calbelor.ui.screen.filters.FiltersComponent;
import com.ixdelia.utils.resources.StringProvider;
import com.ixdelia.utils.rx.RxSchedulers;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerUserLanguageFilterComponent implements UserLanguageFilterComponent {
  public Provider<Filters> filtersProvider;

  public Provider<StringProvider> stringProvider;

  public Provider<UserLanguageFilterInteractor> userLanguageFilterInteractorProvider;

  public Provider<RxSchedulers> rxSchedulersProvider;

  public Provider<UserLanguageFilterPresenter> userLanguageFilterPresenterProvider;

  /**
   * Private so instances only come from Builder.build, after the parent component has been
   * checked.
   */
  private DaggerUserLanguageFilterComponent(FiltersComponent filtersComponentParam) {
    initialize(filtersComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final FiltersComponent filtersComponentParam) {
    this.filtersProvider = new com_calbelor_ui_screen_filters_FiltersComponent_filters(filtersComponentParam);
    this.stringProvider = new com_calbelor_ui_screen_filters_FiltersComponent_stringProvider(filtersComponentParam);
    // DoubleCheck makes the interactor a single lazily built instance per component, reused by the
    // presenter provider below.
    this.userLanguageFilterInteractorProvider = DoubleCheck.provider(UserLanguageFilterInteractor_Factory.create(filtersProvider, stringProvider));
    // Created after the interactor provider because only the presenter needs the schedulers.
    this.rxSchedulersProvider = new com_calbelor_ui_screen_filters_FiltersComponent_rxSchedulers(filtersComponentParam);
    // Must follow the interactor assignment, since the factory keeps the reference it receives.
    // The raw cast lets the concrete interactor provider stand in for the contract-typed one.
    this.userLanguageFilterPresenterProvider = DoubleCheck.provider(UserLanguageFilterPresenter_Factory.create((Provider) userLanguageFilterInteractorProvider, rxSchedulersProvider));
  }

  @Override
  public UserLanguageFilterPresenter presenter() {
    // Builds the interactor and presenter on the first call only; later calls return the same
    // presenter.
    return userLanguageFilterPresenterProvider.get();
  }

  public static final class Builder {
    public FiltersComponent filtersComponent;

    private Builder() {
    }

    public Builder filtersComponent(FiltersComponent filtersComponent) {
      this.filtersComponent = Preconditions.checkNotNull(filtersComponent);
      return this;
    }

    public UserLanguageFilterComponent build() {
      // Throws IllegalStateException if filtersComponent was never set; the setter itself already
      // rejects null.
      Preconditions.checkBuilderRequirement(filtersComponent, FiltersComponent.class);
      return new DaggerUserLanguageFilterComponent(filtersComponent);
    }
  }

  /**
   * Forwards to the parent's filters accessor on every get, so it always returns the parent's
   * current value.
   */
  public static class com_calbelor_ui_screen_filters_FiltersComponent_filters implements Provider<Filters> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_filters(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public Filters get() {
      // Turns a null from the parent into a NullPointerException with this message.
      return Preconditions.checkNotNull(filtersComponent.filters(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_calbelor_ui_screen_filters_FiltersComponent_stringProvider implements Provider<StringProvider> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_stringProvider(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public StringProvider get() {
      // Same null check as the other adapters, applied to the parent's string provider.
      return Preconditions.checkNotNull(filtersComponent.stringProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_calbelor_ui_screen_filters_FiltersComponent_rxSchedulers implements Provider<RxSchedulers> {
    public final FiltersComponent filtersComponent;

    public com_calbelor_ui_screen_filters_FiltersComponent_rxSchedulers(FiltersComponent filtersComponent) {
      this.filtersComponent = filtersComponent;
    }

    @Override
    public RxSchedulers get() {
      // Same null check, applied to the parent's schedulers.
      return Preconditions.checkNotNull(filtersComponent.rxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
