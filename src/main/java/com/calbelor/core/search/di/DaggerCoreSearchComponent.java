/*
 * Builds the search objects behind CoreSearchComponent. The builder requires a
 * CoreSearchDependencies, and the private constructor passes it to initialize. initialize only
 * wraps three constructor calls in DoubleCheck providers, so no dependency is read until an
 * accessor is first used. Each accessor delegates to its provider, so later calls return the first
 * object made.
 */
package com.calbelor.core.search.di;

import com.calbelor.core.search.priceformatter.CurrencySignFormatter;
import com.calbelor.core.search.priceformatter.CurrencySignFormatterImpl;
import com.calbelor.core.search.priceformatter.PriceFormatter;
import com.calbelor.core.search.priceformatter.PriceFormatterImpl;
import com.calbelor.core.search.progress.SearchProgressBarInteractor;
import com.calbelor.core.search.progress.SearchProgressBarInteractorImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * One progress bar interactor and one of each formatter per component, made on first use.
 */
@SuppressWarnings("unchecked")
public final class DaggerCoreSearchComponent implements CoreSearchComponent {
  public Provider<SearchProgressBarInteractorImpl> searchProgressBarInteractorImplProvider;

  public Provider<PriceFormatterImpl> priceFormatterImplProvider;

  public Provider<CurrencySignFormatterImpl> currencySignFormatterImplProvider;

  /**
   * Private, so a component comes only from builder().build(), which makes sure the dependencies
   * are set.
   */
  private DaggerCoreSearchComponent(CoreSearchDependencies coreSearchDependenciesParam) {
    initialize(coreSearchDependenciesParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final CoreSearchDependencies coreSearchDependenciesParam) {
    // On its first get this reads searchRepository and rxSchedulers from the dependencies, and
    // either being null throws NullPointerException there. DoubleCheck keeps no failed result, so
    // a later call tries again.
    this.searchProgressBarInteractorImplProvider = DoubleCheck.provider(new Provider<SearchProgressBarInteractorImpl>() {
      @Override
      public SearchProgressBarInteractorImpl get() {
        return new SearchProgressBarInteractorImpl(
            Preconditions.checkNotNull(coreSearchDependenciesParam.searchRepository(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(coreSearchDependenciesParam.rxSchedulers(), "Cannot return null from a non-@Nullable component method"));
      }
    });
    // The price formatter and the currency sign formatter take the same three dependencies but are
    // separate objects with separate providers. Each one calls buildInfo, profilePreferences and
    // currencyRepository on its own first get.
    this.priceFormatterImplProvider = DoubleCheck.provider(new Provider<PriceFormatterImpl>() {
      @Override
      public PriceFormatterImpl get() {
        return new PriceFormatterImpl(
            Preconditions.checkNotNull(coreSearchDependenciesParam.buildInfo(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(coreSearchDependenciesParam.profilePreferences(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(coreSearchDependenciesParam.currencyRepository(), "Cannot return null from a non-@Nullable component method"));
      }
    });
    this.currencySignFormatterImplProvider = DoubleCheck.provider(new Provider<CurrencySignFormatterImpl>() {
      @Override
      public CurrencySignFormatterImpl get() {
        return new CurrencySignFormatterImpl(
            Preconditions.checkNotNull(coreSearchDependenciesParam.buildInfo(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(coreSearchDependenciesParam.profilePreferences(), "Cannot return null from a non-@Nullable component method"),
            Preconditions.checkNotNull(coreSearchDependenciesParam.currencyRepository(), "Cannot return null from a non-@Nullable component method"));
      }
    });
  }

  /**
   * Returned through the interface, so callers never see the Impl type; the instance is the one
   * the provider built first.
   */
  @Override
  public SearchProgressBarInteractor searchProgressBarInteractor() {
    return searchProgressBarInteractorImplProvider.get();
  }

  @Override
  public PriceFormatter priceFormatter() {
    return priceFormatterImplProvider.get();
  }

  @Override
  public CurrencySignFormatter currencySignFormatter() {
    return currencySignFormatterImplProvider.get();
  }

  public static final class Builder {
    /**
     * Stays null until coreSearchDependencies is called, and that method rejects null with
     * NullPointerException.
     */
    private CoreSearchDependencies coreSearchDependencies;

    private Builder() {
    }

    public Builder coreSearchDependencies(CoreSearchDependencies coreSearchDependencies) {
      this.coreSearchDependencies = Preconditions.checkNotNull(coreSearchDependencies);
      return this;
    }

    public CoreSearchComponent build() {
      // Throws IllegalStateException when the dependencies were never set, so a component never
      // exists without them.
      Preconditions.checkBuilderRequirement(coreSearchDependencies, CoreSearchDependencies.class);
      return new DaggerCoreSearchComponent(coreSearchDependencies);
    }
  }
}
